/*
 * Saved state for a suspended ModeState.execute call, holding the SQL string and callback.
 * Resuming records the result, flags the label's sign bit and re-enters execute with nulls and
 * itself.
 */
package db.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class QueryContinuation extends ContinuationImpl {
    public final ModeState owner;
    public int label;
    public Object result;
    public Function1 block;
    public String sql;

    public QueryContinuation(ModeState owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
