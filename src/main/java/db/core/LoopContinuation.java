/*
 * Saved state for a suspended ConnectionManager.acquireWithDelay loop: the delay in milliseconds,
 * the statement Supplier and an ObjectRef block carried across suspensions. Resuming stores the
 * result, sets the label's sign bit and re-enters acquireWithDelay with zero, null and itself.
 */
package db.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import functions.Supplier;
import kotlin.jvm.internal.Ref;

public final class LoopContinuation extends ContinuationImpl {
    public final ConnectionManager owner;
    public int label;
    public long delayMillis;
    public Object result;
    public Supplier statement;
    public Ref.ObjectRef block;

    public LoopContinuation(ConnectionManager db, ContinuationImpl continuation) {
        super(continuation);
        this.owner = db;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.acquireWithDelay(0L, null, this);
    }
}
