/*
 * Carries the locals of a suspended ValueProvider.transact call across suspension points: saved
 * owner, context, block, transactor reference, values and a started flag. Resuming keeps the
 * result, sets the label's sign bit and re-enters transact with false, a null block and itself.
 */
package db.core;

import androidx.lifecycle.Y_2;
import coroutine.core.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class TransactorContinuation extends ContinuationImpl {
    public Y_2 savedOwner;
    public Ref.ObjectRef savedContext;
    public CoroutineContext savedBlock;
    public Ref.ObjectRef savedTransactor;
    public Object savedValue;
    public Object savedResult;
    public Object tempValue;
    public int label;
    public boolean started;
    public final ValueProvider transactor;

    public TransactorContinuation(ValueProvider transactor, ContinuationImpl continuation) {
        super(continuation);
        this.transactor = transactor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.transactor.transact(false, null, this);
    }
}
