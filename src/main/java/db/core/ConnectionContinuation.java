/*
 * Saved state for a suspended ModeState.acquire call, including a started counter. Resuming stores
 * the result, sets the label's sign bit as a resume flag and re-enters acquire with null
 * arguments.
 */
package db.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectionContinuation extends ContinuationImpl {
    public int started;
    public final ModeState owner;
    public int label;
    public Object result;

    public ConnectionContinuation(ModeState db, ContinuationImpl continuation) {
        super(continuation);
        this.owner = db;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.acquire(null, null, this);
    }
}
