/*
 * Supplies a member scope whose only declared function is a synthesized clone for the class given
 * to the constructor. computeDeclaredFunctions creates that descriptor and fills in its receiver,
 * return type, modality and visibility. It returns the descriptor in a one-element list, so the
 * scope declares exactly one function.
 */
package builtins.mapping;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;


import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl;
import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptyList;

public final class CloneFunctionsProvider extends kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope {
    public static final kotlin.reflect.jvm.internal.impl.name.Name CLONE_NAME = kotlin.reflect.jvm.internal.impl.name.Name.identifier("clone");

    /**
     * The ClassDescriptor passed here becomes the containing class that computeDeclaredFunctions
     * reads through getContainingClass() for the owner, the receiver and the built-ins.
     */
    public CloneFunctionsProvider(kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager storageManager, kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor moduleDescriptor) {
        super(storageManager, moduleDescriptor);
    }

    @Override
    public final List computeDeclaredFunctions() {
        SimpleFunctionDescriptorImpl cloneFunction = SimpleFunctionDescriptorImpl.create(getContainingClass(), Annotations.Companion.getEMPTY(), CLONE_NAME, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE);
        ReceiverParameterDescriptor type = getContainingClass().getThisAsReceiverParameter();
        SimpleType type2 = DescriptorUtilsKt.getBuiltIns(getContainingClass()).getAnyType();
        Modality modality = Modality.OPEN;
        kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility annotations = DescriptorVisibilities.PROTECTED;
        EmptyList emptyList = EmptyList.INSTANCE;
        // The function is dispatched on the class's own this-receiver, returns the built-in Any
        // type, and is OPEN and PROTECTED. The local named annotations holds the visibility, not
        // annotations.
        cloneFunction.initialize(null, type, emptyList, emptyList, emptyList, type2, modality, annotations);
        return CollectionsKt.listOf(cloneFunction);
    }
}
