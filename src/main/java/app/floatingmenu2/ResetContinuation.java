/*
 * Resumption record for IgnitePresenter.requestPackageOperation, re-entering that static method
 * with the owner, a null argument and itself whenever it is resumed.
 */
package app.floatingmenu2;

public final class ResetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public final IgnitePresenter owner;

    public ResetContinuation(IgnitePresenter owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return IgnitePresenter.requestPackageOperation(this.owner, null, this);
    }
}
