/*
 * Resumption record for IgnitePresenter.emitToolsData: it stores the resumed value, flags label
 * and re-enters that static method with the presenter and itself.
 */
package app.floatingmenu2;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public final IgnitePresenter presenter;
    /**
     * Not set by this class; the constructor leaves it null.
     */
    public kotlinx.coroutines.sync.Mutex lock;

    public LoadContinuation(IgnitePresenter presenter, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return IgnitePresenter.emitToolsData(presenter, this);
    }
}
