/*
 * Suspend function of three Boolean arguments that ignores them and yields the BaseFeature it was
 * built with.
 */
package app.settings;

import game.feature.BaseFeature;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function4;

public final class ConstantFlowCoroutine extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public final BaseFeature value;

    public ConstantFlowCoroutine(BaseFeature baseFeature, Continuation continuation) {
        super(4, continuation);
        this.value = baseFeature;
    }

    /**
     * The three arguments are unboxed only as a type check, so a non-Boolean argument fails with
     * ClassCastException and a null one with NullPointerException. A fresh instance then runs the
     * body with the given continuation.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object first, Object second, Object third, Object completion) {
        ((Boolean) first).booleanValue();
        ((Boolean) second).booleanValue();
        ((Boolean) third).booleanValue();
        Continuation continuation = (Continuation) completion;
        return new ConstantFlowCoroutine(this.value, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The body never suspends, so the stored value is returned directly as the result.
        return this.value;
    }
}
