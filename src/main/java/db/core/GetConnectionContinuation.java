/*
 * Keeps the state of a suspended TriggerSource.acquire call, namely the DefaultPrefs block and the
 * StatementHolder in use. Resuming records the result, sets the label's sign bit and calls acquire
 * again with null and itself.
 */
package db.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sqlaccess.StatementHolder;

public final class GetConnectionContinuation extends ContinuationImpl {
    public final TriggerSource owner;
    public int label;
    public Object result;
    public DefaultPrefs block;
    public StatementHolder holder;

    public GetConnectionContinuation(TriggerSource owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.acquire(null, this);
    }
}
