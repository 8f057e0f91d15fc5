/*
 * Resume point for the model's suspending initManualRoutineList. When resumed, it stores the
 * result and sets label's top bit, then calls initManualRoutineList again with itself, so that
 * method continues from its saved state and does not start over.
 */
package app.floatingmenu2;

public final class LoadContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final FloatingPresenterModel presenter;

    public LoadContinuation2(FloatingPresenterModel floatingPresenterModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.presenter = floatingPresenterModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.presenter.initManualRoutineList(this);
    }
}
