package app.fade;

/**
 * Coroutine body that records the new enabled flag, clears the pressed flag and passes the
 * matching alpha target to the function held in alphaState.
 */
public final class FeedbackToggleUpdate extends coroutine.impl.SuspendLambda implements function.Function2 {
    public final task.Task callback;
    public final boolean enabled;
    public final runtime.MutableFloatState pressedState;
    public final runtime.MutableFloatState alphaState;
    public final runtime.MutableFloatState enabledState;

    public FeedbackToggleUpdate(task.Task callback, boolean enabled, runtime.MutableFloatState enabledState, runtime.MutableFloatState pressedState, runtime.MutableFloatState alphaState, coroutine.core.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.enabled = enabled;
        this.enabledState = enabledState;
        this.pressedState = pressedState;
        this.alphaState = alphaState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy is built through create and run at once; the body never suspends, so Unit
        // is always returned.
        FeedbackToggleUpdate update = (FeedbackToggleUpdate) create((coroutine.scope.CoroutineScope) obj, (coroutine.core.Continuation) obj2);
        lang.Unit unit = lang.Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final coroutine.core.Continuation create(Object obj, coroutine.core.Continuation continuation) {
        return new FeedbackToggleUpdate(this.callback, this.enabled, this.enabledState, this.pressedState, this.alphaState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        result.ResultUtils.throwOnFailure(obj);
        runtime.MutableFloatState state = this.enabledState;
        // The callback only runs once a previous value has been recorded.
        if ((Boolean) state.getValue() != null) {
            this.callback.run();
        }
        boolean enabled = this.enabled;
        // The flag is written only after the null check, so the very first run records it without
        // firing the callback.
        state.setValue(enabled);
        this.pressedState.setValue(Boolean.FALSE);
        // Enabled maps to full alpha 1.0; disabled maps to 0.0.
        float target = enabled ? 1.0f : 0.0f;
        ((function.Function1) this.alphaState.getValue()).invoke(new Float(target));
        return lang.Unit.INSTANCE;
    }
}
