/*
 * Resumption record for IgnitePresenter.refreshInstalledPackages: resuming stores the value in
 * result, flags label with its sign bit and calls that method again.
 */
package app.floatingmenu2;

public final class SaveContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Starts null; nothing in this class assigns it.
     */
    public kotlinx.coroutines.sync.Mutex mutex;

    public SaveContinuation(IgnitePresenter presenter, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.presenter = presenter;
    }

    public final IgnitePresenter presenter;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return IgnitePresenter.refreshInstalledPackages(this.presenter, this);
    }
}
