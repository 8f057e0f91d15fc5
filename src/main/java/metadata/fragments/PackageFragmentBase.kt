package metadata.fragments

import metadata.annotations.Annotations
import metadata.descriptors.DeclarationDescriptorVisitor
import metadata.descriptors.ModuleDescriptor
import metadata.descriptors.PackageViewDescriptor
import metadata.descriptors.PlatformLookupFilter
import metadata.name.FqName
import metadata.name.FqNameUnsafe

abstract class PackageFragmentBase(module: ModuleDescriptor, fqName: FqName) :
    BasePreferenceController(
        module,
        Annotations.Empty,
        if (fqName.unsafe.isRoot()) FqNameUnsafe.ROOT_NAME else fqName.unsafe.shortName(),
        PlatformLookupFilter.SOURCE
    ), PackageViewDescriptor {

    final override val containingDeclaration: ModuleDescriptor
        get() = super.containingDeclaration as ModuleDescriptor

    @JvmField
    val fqName: FqName
    @JvmField
    val packageName: String = "package $fqName of $module"
    override val source: PlatformLookupFilter
        get() = PlatformLookupFilter.SOURCE

    init {
        this.fqName = fqName
    }

    override fun toString(): String {
        return packageName;
    }

    final override fun <R, D> accept(visitor: DeclarationDescriptorVisitor<R, D>, data: D): R {
        // Package fragments visit as package fragments, and subclasses cannot change this.
        return visitor.visitPackageFragmentDescriptor(this, data);
    }
}
