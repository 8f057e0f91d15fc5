package app.floatingmenu2;

public final class StateContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final IgnitePresenter presenter;

    public StateContinuation2(IgnitePresenter ignitePresenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.presenter = ignitePresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Saves the resumed value and sets label's top bit, then re-enters collectFirstSource. It
        // reports whatever collectFirstSource returns.
        this.label |= Integer.MIN_VALUE;
        return IgnitePresenter.collectFirstSource(this.presenter, this);
    }
}
