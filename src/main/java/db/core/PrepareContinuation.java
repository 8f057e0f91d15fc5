/*
 * Holds the SQL string, callback and DefaultPrefs statement for a suspended TriggerSource.execute
 * call. On resumption it keeps the result, sets the label's sign bit and calls execute again with
 * null arguments and itself.
 */
package db.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class PrepareContinuation extends ContinuationImpl {
    public final TriggerSource owner;
    public int label;
    public Object result;
    public String sql;
    public Function1 block;
    public DefaultPrefs statement;

    public PrepareContinuation(TriggerSource owner, ContinuationImpl continuation) {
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
