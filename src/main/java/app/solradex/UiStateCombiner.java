/*
 * A three-argument suspend lambda that merges two Boolean flags into a UiState. invoke unboxes
 * both flags, stores them on a new instance bound to the given continuation, and runs that
 * instance's invokeSuspend. invokeSuspend returns the new UiState without suspending.
 */
package app.solradex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class UiStateCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * These hold the inputs of one call. Because invoke builds a fresh instance for every call,
     * calls never share them.
     */
    public boolean mainPanelOpen;
    public boolean perfMonitorEnabled;

    public UiStateCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object perfMonitorFlag, Object mainPanelFlag, Object completion) {
        // The first argument is the performance monitor flag and the second is the main panel
        // flag, so swapping the inputs would swap the fields of the result. A non-Boolean argument
        // throws ClassCastException.
        boolean perfMonitorEnabled = ((Boolean) perfMonitorFlag).booleanValue();
        boolean mainPanelOpen = ((Boolean) mainPanelFlag).booleanValue();
        // Arity 3 covers the two flags plus the continuation.
        UiStateCombiner uiStateCombiner = new UiStateCombiner(3, (Continuation) completion);
        uiStateCombiner.perfMonitorEnabled = perfMonitorEnabled;
        uiStateCombiner.mainPanelOpen = mainPanelOpen;
        return uiStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new UiState(this.perfMonitorEnabled, this.mainPanelOpen);
    }
}
