/*
 * Suspension state for GosQuery.setApSettings: on resume it records the value in result and
 * re-enters setApSettings with null arguments and itself as the continuation.
 */
package app.device;

import kotlin.coroutines.Continuation;

public final class QueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final GosQuery owner;
    public Object result;
    public int label;

    public QueryContinuation(GosQuery owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added, so label 2 becomes 0x80000002.
        int i = label | 0x80000000;
        label = i;
        return this.owner.setApSettings(null, null, null, this);
    }
}
