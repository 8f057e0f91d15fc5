/*
 * Resumption record for IgnitePresenter.sendOptimizationUpdate: it saves the resumed value and
 * calls that static method again with the presenter, null, false and itself.
 */
package app.floatingmenu2;

public final class PresenterContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final IgnitePresenter owner;

    public PresenterContinuation(IgnitePresenter owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return IgnitePresenter.sendOptimizationUpdate(this.owner, null, false, this);
    }
}
