/*
 * Supplies the declared members of a function-type class descriptor. For the plain and suspend
 * function kinds it creates one invoke descriptor with the matching suspend flag and wraps it in a
 * list through ContextUtils.singletonListOf. For any other kind it declares no functions.
 */
package reflect.functions;


import java.util.List;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope;

import app.util.ContextUtils;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class FunctionMemberScope extends GivenFunctionsMemberScope {
    public FunctionMemberScope(StorageManager storageManager, FunctionClassDescriptor moduleDescriptor) {
        super(storageManager, moduleDescriptor);
    }

    @Override
    public final List computeDeclaredFunctions() {
        // The containing class is cast to FunctionClassDescriptor, the type the constructor
        // accepts; any other class type here would throw ClassCastException.
        FunctionClassDescriptor functionClassDescriptor = (FunctionClassDescriptor) getContainingClass();
        FunctionTypeKind kind = functionClassDescriptor.getFunctionTypeKind();
        // Function builds members with false and SuspendFunction with true; every other kind
        // returns emptyList().
        if (Intrinsics.areEqual(kind, FunctionTypeKind.Function.INSTANCE)) {
            return ContextUtils.singletonListOf(FunctionInvokeDescriptor.Factory.create(functionClassDescriptor, false));
        }
        if (Intrinsics.areEqual(kind, FunctionTypeKind.SuspendFunction.INSTANCE)) {
            return ContextUtils.singletonListOf(FunctionInvokeDescriptor.Factory.create(functionClassDescriptor, true));
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }
}
