/*
 * Kotlin reflection descriptor for an invoke operator function. Its copies stay of this class and
 * keep its suspend flag, because createSubstitutedCopy builds each copy through this constructor.
 * doSubstitute runs the base substitution, then renames the value parameters after names carried
 * in their function-type arguments. callSuperR0 lets it rerun the base substitution on the renamed
 * result.
 */
package reflect.functions;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.builtins.FunctionTypesKt;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.util.OperatorNameConventions;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl;

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CopyableFunctionDescriptor extends SimpleFunctionDescriptorImpl {
    /**
     * The z flag is stored as isSuspend, and createSubstitutedCopy passes this instance's flag on to every copy.
     */
    public CopyableFunctionDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor containingDeclaration, CopyableFunctionDescriptor original, CallableMemberDescriptor.Kind kind, boolean z) {
        // The name is set to invoke and the source to NO_SOURCE for every instance, including
        // copies, whatever name and source createSubstitutedCopy is given.
        super(containingDeclaration, original, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.Companion.getEMPTY(), OperatorNameConventions.INVOKE, kind, SourceElement.NO_SOURCE);
        setOperator(true);
        setSuspend(z);
        setHasStableParameterNames(false);
    }

    @Override
    public final FunctionDescriptorImpl createSubstitutedCopy(kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor newOwner, kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor original, CallableMemberDescriptor.Kind kind, kotlin.reflect.jvm.internal.impl.name.Name name, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations newAnnotations, SourceElement platformLookupFilter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kind, "kind");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newAnnotations, "annotations");
        // The name and source arguments are ignored; original must be a CopyableFunctionDescriptor
        // or null, or the cast throws ClassCastException.
        return new CopyableFunctionDescriptor(newOwner, (CopyableFunctionDescriptor) original, kind, isSuspend());
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor doSubstitute(kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl.CopyConfiguration copyBuilder) {
        // The cast assumes the base substitution built its copy through createSubstitutedCopy; a
        // null result is passed straight back.
        CopyableFunctionDescriptor functionDescriptor = (CopyableFunctionDescriptor) super.doSubstitute(copyBuilder);
        if (functionDescriptor == null) {
            return null;
        }
        List list = functionDescriptor.getValueParameters();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "getValueParameters(...)");
        Iterable valueParameters = (Iterable) list;
        // With no parameters there is nothing to rename, so the descriptor is returned as is.
        if ((valueParameters instanceof Collection) && ((Collection) valueParameters).isEmpty()) {
            return functionDescriptor;
        }
        Iterator it = valueParameters.iterator();
        // The scan stops at the first parameter whose type carries a name; if no type does, the
        // loop ends and the descriptor is returned unchanged.
        while (it.hasNext()) {
            KotlinType type = ((ValueParameterDescriptor) it.next()).getType();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            // The parameters are rebuilt only if extractParameterNameFromFunctionTypeArgument gives a non-null value for at least one
            // parameter type.
            if (FunctionTypesKt.extractParameterNameFromFunctionTypeArgument(type) != null) {
                List list2 = functionDescriptor.getValueParameters();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list2, "getValueParameters(...)");
                Iterable iterable = (Iterable) list2;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    KotlinType type2 = ((ValueParameterDescriptor) it2.next()).getType();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type2, "getType(...)");
                    // One entry per parameter, in order, with null where the type carries no name.
                    arrayList.add(FunctionTypesKt.extractParameterNameFromFunctionTypeArgument(type2));
                }
                // size counts the leading parameters that have no entry in the name list, so the
                // name at index i applies to the parameter at position i plus size.
                int size = functionDescriptor.getValueParameters().size() - arrayList.size();
                if (size == 0) {
                    List list3 = functionDescriptor.getValueParameters();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list3, "getValueParameters(...)");
                    // Pairs each name with its parameter; zip stops at the end of the shorter
                    // list.
                    List plus = CollectionsKt.zip((Iterable) arrayList, (Iterable) list3);
                    if (plus.isEmpty()) {
                        return functionDescriptor;
                    }
                    // Nothing to rename when every parameter already has its resolved name
                    boolean namesMatch = true;
                    Iterator it3 = plus.iterator();
                    while (it3.hasNext()) {
                        Pair featureDefinition = (Pair) it3.next();
                        // A null name never equals a parameter's name, so any null entry forces a
                        // rebuild.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual((kotlin.reflect.jvm.internal.impl.name.Name) featureDefinition.getFirst(), ((ValueParameterDescriptor) featureDefinition.getSecond()).getName())) {
                            namesMatch = false;
                            break;
                        }
                    }
                    if (namesMatch) {
                        return functionDescriptor;
                    }
                }
                List list4 = functionDescriptor.getValueParameters();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list4, "getValueParameters(...)");
                Iterable<ValueParameterDescriptor> iterable2 = (Iterable) list4;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (ValueParameterDescriptor valueParameter : iterable2) {
                    kotlin.reflect.jvm.internal.impl.name.Name name = valueParameter.getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    int position = valueParameter.getIndex();
                    // Example: names [x, null], parameters a and b and a size of 0 give a renamed
                    // to x and b unchanged, because a null entry keeps the old name; positions
                    // below size also keep theirs.
                    int index = position - size;
                    if (index >= 0) {
                        kotlin.reflect.jvm.internal.impl.name.Name name2 = (kotlin.reflect.jvm.internal.impl.name.Name) arrayList.get(index);
                        if (name2 != null) {
                            name = name2;
                        }
                    }
                    // Each parameter is copied at the same position under the chosen name, with
                    // the substituted descriptor as owner.
                    arrayList2.add(valueParameter.copy(functionDescriptor, name, position));
                }
                // TypeSubstitutor.EMPTY leaves the types alone, so the second pass applies only
                // the settings made below.
                kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl.CopyConfiguration newCopyBuilder = functionDescriptor.newCopyBuilder(TypeSubstitutor.EMPTY);
                boolean z = false;
                // The builder's synthesized-names flag is set to true when at least one entry is null.
                if (!arrayList.isEmpty()) {
                    Iterator it4 = arrayList.iterator();
                    while (it4.hasNext()) {
                        if (((kotlin.reflect.jvm.internal.impl.name.Name) it4.next()) == null) {
                            z = true;
                            break;
                        }
                    }
                }
                // Example: names [x, null] set the flag to true, while [x, y] leave it false.
                newCopyBuilder.setHasSynthesizedParameterNames(z);
                newCopyBuilder.setValueParameters(arrayList2);
                // Keeping the original link makes the rebuilt descriptor report the same original
                // as the descriptor it replaces.
                newCopyBuilder.setOriginal(functionDescriptor.getOriginal());
                // Calling the superclass method, not doSubstitute, keeps this renaming pass from
                // running again on the rebuilt descriptor.
                kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor substitute = functionDescriptor.callSuperR0(newCopyBuilder);
                // checkNotNull throws if the second substitution yields null, so this method
                // returns null only when the first pass does.
                kotlin.jvm.internal.Intrinsics.checkNotNull(substitute);
                return substitute;
            }
        }
        return functionDescriptor;
    }

    /**
     * This descriptor is never reported as external, inline or tailrec.
     */
    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isTailrec() {
        return false;
    }

    // Runs the superclass doSubstitute with this instance as receiver, so it can be applied to another descriptor
    private kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor callSuperR0(kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl.CopyConfiguration copyBuilder) {
        return super.doSubstitute(copyBuilder);
    }
}
