/*
 * Keeps state for a suspended TriggerSource.release call, including a pending Throwable. Resuming
 * writes the result into value and flags label2, not label, before calling release again with
 * nulls.
 */
package db.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReleaseContinuation extends ContinuationImpl {
    public final TriggerSource owner;
    public int label;
    public Object value;
    public Object result;
    public Throwable error;
    public int label2;

    public ReleaseContinuation(TriggerSource owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label2 |= Integer.MIN_VALUE;
        return this.owner.release(null, null, this);
    }
}
