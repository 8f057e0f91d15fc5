package app.floatingmenu2;

public final class RefreshContinuation2 extends m7.c_2 {
    public int label;
    public Object result;
    public final IgnitePresenter presenter;

    public RefreshContinuation2(IgnitePresenter ignitePresenter, m7.c_2 continuation) {
        super(continuation);
        this.presenter = ignitePresenter;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Saves the resumed value and sets label's top bit, then re-enters collectSecondSource. It
        // always reports COROUTINE_SUSPENDED.
        IgnitePresenter.collectSecondSource(this.presenter, this);
        return l7.a_2.COROUTINE_SUSPENDED;
    }
}
