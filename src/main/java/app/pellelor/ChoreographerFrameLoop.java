/*
 * Holds two coroutine lambda bodies, chosen by mode, neither of which suspends. invoke builds a
 * fresh instance through create and runs its invokeSuspend with Unit. Mode 0 discards that outcome
 * and returns Unit, while the other mode returns the current thread's Choreographer.
 */
package app.pellelor;

import android.view.Choreographer;

import app.melnevo.SaveResult;

/**
 * Mode 0 takes a SaveResult and yields unit. Any other mode takes a CoroutineScope and yields the
 * Choreographer of the running thread.
 */
public final class ChoreographerFrameLoop extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Only 0 is tested, so every other value behaves as mode 1, which is the mode create gives
     * those copies.
     */
    public final int mode;

    public ChoreographerFrameLoop(int arity, kotlin.coroutines.Continuation completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        switch (mode) {
            case 0:
                {
                    // The SaveResult input is cast but not kept, so the body never reads it; a
                    // value of another type still throws ClassCastException here.
                    ChoreographerFrameLoop loop = (ChoreographerFrameLoop) create((SaveResult) input, (kotlin.coroutines.Continuation) continuation);
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    loop.invokeSuspend(unit);
                    return unit;
                }
            default:
                return ((ChoreographerFrameLoop) create((kotlinx.coroutines.CoroutineScope) input, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object result, kotlin.coroutines.Continuation completion) {
        switch (mode) {
            case 0:
                return new ChoreographerFrameLoop(2, completion, 0);
            default:
                return new ChoreographerFrameLoop(2, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0:
                {
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    // A failed Result passed in as result is rethrown here before anything is
                    // returned.
                    kotlin.ResultKt.throwOnFailure(result);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(result);
                    // Choreographer.getInstance() throws IllegalStateException on a thread that
                    // has no Looper.
                    return Choreographer.getInstance();
                }
        }
    }
}
