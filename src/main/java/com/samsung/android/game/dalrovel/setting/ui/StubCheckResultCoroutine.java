/*
 * Suspend lambda that reports a result code to a view model. The constructor captures the code and
 * the model, and invoke builds a fresh copy with create and runs its body once. The body passes
 * the code with a label to s7.a_2.o and then updates the model's stateLiveData.
 */
package com.samsung.android.game.dalrovel.setting.ui;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.B_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class StubCheckResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingAboutActivity.UpdateViewModel holder;
    public final int resultCode;

    public StubCheckResultCoroutine(int i10, SettingAboutActivity.UpdateViewModel updateViewModel, Continuation continuation) {
        // Arity 2 matches the two arguments that invoke takes.
        super(2, continuation);
        this.resultCode = i10;
        this.holder = updateViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StubCheckResultCoroutine coroutine = (StubCheckResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body contains no suspension point, so invoke returns Unit directly rather than a
        // suspension marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StubCheckResultCoroutine(this.resultCode, this.holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        s7.a_2.o("postStubCheckResult: ", this.resultCode, "SettingAboutActivity");
        this.holder.stateLiveData.j(new Integer(this.resultCode));
        B_2 stateLiveData = this.holder.stateLiveData;
        // e is read after j has been given the boxed code; the B_2.k sentinel is turned into null
        // before the value is passed to h.
        Object obj2 = stateLiveData.e;
        if (obj2 == B_2.k) {
            obj2 = null;
        }
        stateLiveData.h(obj2);
        return Unit.INSTANCE;
    }
}
