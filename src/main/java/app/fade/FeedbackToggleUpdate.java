/*
 * Coroutine body run with a new enabled flag. It calls the callback if an earlier flag was
 * recorded, stores the new flag, clears the pressed state and passes a target alpha to the
 * function held in alphaState. invoke makes a fresh copy through create and runs it at once, since
 * nothing here suspends.
 */
package app.fade;

public final class FeedbackToggleUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final task.Task callback;
    public final boolean enabled;
    public final androidx.compose.runtime.MutableState pressedState;
    public final androidx.compose.runtime.MutableState alphaState;
    public final androidx.compose.runtime.MutableState enabledState;

    public FeedbackToggleUpdate(task.Task callback, boolean enabled, androidx.compose.runtime.MutableState enabledState, androidx.compose.runtime.MutableState pressedState, androidx.compose.runtime.MutableState alphaState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.enabled = enabled;
        this.enabledState = enabledState;
        this.pressedState = pressedState;
        this.alphaState = alphaState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FeedbackToggleUpdate update = (FeedbackToggleUpdate) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FeedbackToggleUpdate(this.callback, this.enabled, this.enabledState, this.pressedState, this.alphaState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.compose.runtime.MutableState state = this.enabledState;
        // The callback only runs once a previous value has been recorded.
        if ((Boolean) state.getValue() != null) {
            // So the first run, with the state still null, skips this: null to true only records
            // true, while true to false calls it.
            this.callback.run();
        }
        boolean enabled = this.enabled;
        // The flag is stored only after the check, so the check sees the earlier value.
        state.setValue(enabled);
        this.pressedState.setValue(Boolean.FALSE);
        // An enabled flag sends 1 and a disabled one sends 0 to the Function1 held in alphaState,
        // which holds a function rather than a number.
        float target = enabled ? 1.0f : 0.0f;
        ((kotlin.jvm.functions.Function1) this.alphaState.getValue()).invoke(new Float(target));
        return kotlin.Unit.INSTANCE;
    }
}
