/*
 * Base descriptor for a package fragment in the reflection descriptor model. It is named by the
 * last segment of its FqName, or by the special root name when that FqName is the root, and it has
 * no annotations and no source element. The module is its containing declaration, and visitors
 * reach it through their package-fragment method.
 */
package metadata.fragments

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.SpecialNames
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorNonRootImpl

abstract class PackageFragmentBase(module: ModuleDescriptor, fqName: FqName) :
    DeclarationDescriptorNonRootImpl(
        module,
        AnnotationsImpl(emptyList()),
        if (fqName.toUnsafe().isRoot()) SpecialNames.ROOT_PACKAGE else fqName.toUnsafe().shortName(),
        SourceElement.NO_SOURCE
    ), PackageFragmentDescriptor {

    final override fun getContainingDeclaration(): ModuleDescriptor =
        super.getContainingDeclaration() as ModuleDescriptor

    @JvmField
    val fqName: FqName
    /**
     * Built from the constructor parameters, so it does not depend on the fqName field being
     * assigned first; toString returns it.
     */
    @JvmField
    val packageName: String = "package $fqName of $module"
    override fun getSource(): SourceElement =
        SourceElement.NO_SOURCE

    init {
        this.fqName = fqName
    }

    override fun getFqName(): FqName = fqName

    override fun toString(): String {
        return packageName;
    }

    final override fun <R, D> accept(visitor: DeclarationDescriptorVisitor<R, D>, data: D): R {
        return visitor.visitPackageFragmentDescriptor(this, data);
    }
}
