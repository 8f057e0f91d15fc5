package reflect.functions;

import app.collections.CopyOptions;
import app.collections.TypeRef;
import app.log2.ExtraLogger;

import app.metadata.PlatformLookupFilter;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl;

import metadata.fragments.ValueParameter;
import metadata.fragments.ValueParameterImpl;
import metadata.fragments.NamedDescriptor;

import app.lists.ListUtils2;
import app.lists.CollectionUtils;

import app.features.FeatureDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CopyableFunctionDescriptor extends SimpleFunctionDescriptorImpl {
    /**
     * The z flag is stored in F, and Q0 passes this instance's F on to every copy.
     */
    public CopyableFunctionDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor containingDeclaration, CopyableFunctionDescriptor original, int kind, boolean z) {
        super(containingDeclaration, original, L7.g_2.a, G8.t_2.g, kind, PlatformLookupFilter.DEFAULT);
        this.x = true;
        this.F = z;
        this.G = false;
    }

    @Override
    public final FunctionDescriptorImpl Q0(int kind, kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor newOwner, kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor original, PlatformLookupFilter platformLookupFilter, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations newAnnotations, kotlin.reflect.jvm.internal.impl.name.Name name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        ExtraLogger.requireNonNegative("kind", kind);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newAnnotations, "annotations");
        // The original must be a CopyableFunctionDescriptor or the cast throws.
        return new CopyableFunctionDescriptor(newOwner, (CopyableFunctionDescriptor) original, kind, this.F);
    }

    @Override
    public final FunctionDescriptorImpl R0(kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl.CopyConfiguration copyBuilder) {
        CopyableFunctionDescriptor functionDescriptor = (CopyableFunctionDescriptor) super.R0(copyBuilder);
        // A null result from the superclass is passed through unchanged.
        if (functionDescriptor == null) {
            return null;
        }
        List list = functionDescriptor.x0();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "getValueParameters(...)");
        Iterable valueParameters = (Iterable) list;
        // A descriptor with no parameters is returned as it is.
        if ((valueParameters instanceof Collection) && ((Collection) valueParameters).isEmpty()) {
            return functionDescriptor;
        }
        Iterator it = valueParameters.iterator();
        while (it.hasNext()) {
            TypeRef type = ((ValueParameterImpl) ((ValueParameter) it.next())).getType();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            // The parameters are rebuilt only if E gives a non-null value for at least one
            // parameter type.
            if (com.bumptech.glide.c_2.E(type) != null) {
                List list2 = functionDescriptor.x0();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list2, "getValueParameters(...)");
                Iterable iterable = (Iterable) list2;
                // One entry per parameter, nulls included, so entry positions line up with
                // parameter positions.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    TypeRef type2 = ((ValueParameterImpl) ((ValueParameter) it2.next())).getType();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type2, "getType(...)");
                    arrayList.add(com.bumptech.glide.c_2.E(type2));
                }
                // Counts parameters that have no entry; with one entry per parameter this is 0, so
                // each position maps to the same entry.
                int size = functionDescriptor.x0().size() - arrayList.size();
                // When the counts agree and every entry equals the current parameter name, the
                // descriptor is returned unchanged; a null entry never matches.
                if (size == 0) {
                    List list3 = functionDescriptor.x0();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list3, "getValueParameters(...)");
                    ArrayList plus = ListUtils2.plus((Iterable) arrayList, (Iterable) list3);
                    if (plus.isEmpty()) {
                        return functionDescriptor;
                    }
                    // Nothing to rename when every parameter already has its resolved name
                    boolean namesMatch = true;
                    Iterator it3 = plus.iterator();
                    while (it3.hasNext()) {
                        FeatureDefinition featureDefinition = (FeatureDefinition) it3.next();
                        if (!kotlin.jvm.internal.Intrinsics.areEqual((kotlin.reflect.jvm.internal.impl.name.Name) featureDefinition.first, ((NamedDescriptor) ((ValueParameter) featureDefinition.second)).getName())) {
                            namesMatch = false;
                            break;
                        }
                    }
                    if (namesMatch) {
                        return functionDescriptor;
                    }
                }
                List list4 = functionDescriptor.x0();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list4, "getValueParameters(...)");
                Iterable<ValueParameter> iterable2 = (Iterable) list4;
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable2, 10));
                for (ValueParameter valueParameter : iterable2) {
                    kotlin.reflect.jvm.internal.impl.name.Name name = ((NamedDescriptor) valueParameter).getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    int position = valueParameter.index;
                    // For example, with size 1, position 0 gives -1 and keeps its own name, while
                    // position 2 reads entry 1.
                    int index = position - size;
                    if (index >= 0) {
                        kotlin.reflect.jvm.internal.impl.name.Name name2 = (kotlin.reflect.jvm.internal.impl.name.Name) arrayList.get(index);
                        // A null entry keeps the parameter's existing name.
                        if (name2 != null) {
                            name = name2;
                        }
                    }
                    arrayList2.add(valueParameter.createCallableMemberDescriptor(functionDescriptor, name, position));
                }
                kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl.CopyConfiguration newCopyBuilder = functionDescriptor.U0(CopyOptions.DEFAULT);
                boolean z = false;
                // The builder's F is set to true when at least one entry is null.
                if (!arrayList.isEmpty()) {
                    Iterator it4 = arrayList.iterator();
                    while (it4.hasNext()) {
                        if (((kotlin.reflect.jvm.internal.impl.name.Name) it4.next()) == null) {
                            z = true;
                            break;
                        }
                    }
                }
                newCopyBuilder.F = z;
                newCopyBuilder.q = arrayList2;
                newCopyBuilder.o = functionDescriptor.N0_3();
                FunctionDescriptorImpl substitute = functionDescriptor.callSuperR0(newCopyBuilder);
                // The rebuilt descriptor must not be null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(substitute);
                return substitute;
            }
        }
        return functionDescriptor;
    }

    @Override
    public final boolean f0() {
        return false;
    }

    @Override
    public final boolean o() {
        return false;
    }

    @Override
    public final boolean x() {
        return false;
    }

    // Runs the superclass R0 with this instance as receiver, so it can be applied to another descriptor
    private FunctionDescriptorImpl callSuperR0(kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl.CopyConfiguration copyBuilder) {
        return super.R0(copyBuilder);
    }
}
