package reflect.functions;


import java.util.List;

import app.providers.FunctionProvider;

import app.util.ContextUtils;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import N7.b_2;

import app.lock.StateBase;

public final class FunctionMemberScope extends FunctionProvider {
    public FunctionMemberScope(StateBase storageManager, b_2 moduleDescriptor) {
        super(storageManager, moduleDescriptor);
    }

    @Override // app.providers.FunctionProvider
    public final List getFunctionNames() {
        // The owner must be a FunctionClassDescriptor; any other owner makes the cast throw.
        FunctionClassDescriptor functionClassDescriptor = (FunctionClassDescriptor) this.owner;
        FunctionClassBase kind = functionClassDescriptor.functionClass;
        // Function builds members with false and FlaggedFunctionClass with true; every other kind
        // returns emptyList().
        if (Intrinsics.areEqual(kind, FunctionClass.function)) {
            return ContextUtils.singletonListOf(LazyFactory.createFunctionMembers(functionClassDescriptor, false));
        }
        if (Intrinsics.areEqual(kind, FlaggedFunctionClass.instance)) {
            return ContextUtils.singletonListOf(LazyFactory.createFunctionMembers(functionClassDescriptor, true));
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }
}
