package app.floatingmenu2;

public final class RefreshContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final IgnitePresenter presenter;

    public RefreshContinuation2(IgnitePresenter ignitePresenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.presenter = ignitePresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Saves the resumed value and sets label's top bit, then re-enters collectSecondSource. It
        // reports whatever collectSecondSource returns.
        return IgnitePresenter.collectSecondSource(this.presenter, this);
    }
}
