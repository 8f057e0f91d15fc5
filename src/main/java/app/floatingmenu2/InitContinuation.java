package app.floatingmenu2;

public final class InitContinuation extends m7.c_2 {
    public int label;
    public Object result;
    public final FloatingPresenterModel presenter;

    public InitContinuation(FloatingPresenterModel floatingPresenterModel, m7.c_2 continuation) {
        super(continuation);
        this.presenter = floatingPresenterModel;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Saves the result and sets label's top bit, then re-enters waitForSettings. Its return
        // value is dropped and COROUTINE_SUSPENDED is always reported.
        this.presenter.waitForSettings(this);
        return l7.a_2.COROUTINE_SUSPENDED;
    }
}
