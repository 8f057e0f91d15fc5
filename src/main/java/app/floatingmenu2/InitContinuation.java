package app.floatingmenu2;

public final class InitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final FloatingPresenterModel presenter;

    public InitContinuation(FloatingPresenterModel floatingPresenterModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.presenter = floatingPresenterModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Saves the result and sets label's top bit, then re-enters waitForSettings. Its return
        // value is passed back to the caller.
        return this.presenter.waitForSettings(this);
    }
}
