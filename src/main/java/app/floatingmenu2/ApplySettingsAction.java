/*
 * Coroutine body that pushes per-package settings to the presenter's remote controller, for the
 * package in the presenter's applied state. The presenter and six nullable values are captured at
 * construction. Each launch runs invoke, then create for a fresh copy bound to the new completion,
 * then invokeSuspend, which makes the one call and returns without suspending.
 */
package app.floatingmenu2;

import app.device.RemoteRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ApplySettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Boolean boolFlag1;
    public final Integer intValue1;
    public final Boolean boolFlag2;
    public final Boolean boolFlag3;
    public final Boolean boolFlag4;
    public final Integer intValue2;

    public ApplySettingsAction(IgnitePresenter presenter, Boolean boolFlag1, Integer intValue1, Boolean boolFlag2, Boolean boolFlag3, Boolean boolFlag4, Integer intValue2, Continuation $completion) {
        // Arity 2 matches Function2: the scope receiver and the completion.
        super(2, $completion);
        this.presenter = presenter;
        this.boolFlag1 = boolFlag1;
        this.intValue1 = intValue1;
        this.boolFlag2 = boolFlag2;
        this.boolFlag3 = boolFlag3;
        this.boolFlag4 = boolFlag4;
        this.intValue2 = intValue2;
    }

    public final IgnitePresenter presenter;

    @Override
    public final Object invoke(Object $this$launch, Object $completion) {
        // Returns whatever invokeSuspend returns, which is Unit.INSTANCE unless throwOnFailure
        // throws.
        return ((ApplySettingsAction) this.create((CoroutineScope) $this$launch, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object $this$launch, Continuation $completion) {
        ApplySettingsAction action = new ApplySettingsAction(this.presenter, this.boolFlag1, this.intValue1, this.boolFlag2, this.boolFlag3, this.boolFlag4, this.intValue2, $completion);
        return action;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        IgnitePresenter ignitePresenter = this.presenter;
        RemoteRepository remoteRepository = ignitePresenter.getController();
        // The package is read from the applied state when the coroutine runs, not when the action
        // is built, so a change in between targets the newer package.
        String packageName = ignitePresenter.getAppliedState().packageName;
        Integer intValue2 = this.intValue2;
        // The six captured values pass through unchanged and may be null; the second argument is
        // always null on this path.
        remoteRepository.setPackageData(packageName, null, this.boolFlag1, this.intValue1, this.boolFlag2, this.boolFlag3, this.boolFlag4, intValue2);
        return Unit.INSTANCE;
    }
}
