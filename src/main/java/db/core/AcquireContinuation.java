/*
 * Holds the suspended state of ConnectionManager.acquire (owner, state label, last result), and on
 * resumption re-enters acquire with itself as the only argument.
 */
package db.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AcquireContinuation extends ContinuationImpl {
    public final ConnectionManager owner;
    public int label;
    public Object result;

    public AcquireContinuation(ConnectionManager db, ContinuationImpl continuation) {
        super(continuation);
        this.owner = db;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.acquire(this);
    }
}
