package com.samsung.android.game.dalrovel.setting.ui;

import O8.x_2;

import androidx.lifecycle.B_2;

import g7.q_2;

import coroutine.core.c_2;

import m7.i_2;

import u7.n_2;

/**
 * Coroutine that publishes resultCode to the view model's stateLiveData.
 */
public final class StubCheckResultCoroutine extends i_2 implements n_2 {
    public final SettingAboutActivity.UpdateViewModel holder;
    public final int resultCode;

    public StubCheckResultCoroutine(int i10, SettingAboutActivity.UpdateViewModel updateViewModel, c_2 continuation) {
        super(2, continuation);
        this.resultCode = i10;
        this.holder = updateViewModel;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // Builds a fresh instance for the new continuation and runs its body at once; the body
        // never suspends, so it always returns Unit.
        StubCheckResultCoroutine coroutine = (StubCheckResultCoroutine) n((x_2) obj, (c_2) obj2);
        q_2 unit = q_2.a;
        coroutine.q(unit);
        return unit;
    }

    @Override
    public final c_2 n(Object obj, c_2 continuation) {
        return new StubCheckResultCoroutine(this.resultCode, this.holder, continuation);
    }

    @Override
    public final Object q(Object obj) {
        l7.a_2 suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        s7.a_2.o("postStubCheckResult: ", this.resultCode, "SettingAboutActivity");
        this.holder.stateLiveData.j(new Integer(this.resultCode));
        B_2 stateLiveData = this.holder.stateLiveData;
        Object obj2 = stateLiveData.e;
        // B_2.k is replaced with null before the stored value is passed to h.
        if (obj2 == B_2.k) {
            obj2 = null;
        }
        stateLiveData.h(obj2);
        return q_2.a;
    }
}
