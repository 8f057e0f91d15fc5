/*
 * Keeps the state of a suspended TriggerSource.begin call, including a started flag and a
 * DefaultPrefs block. On resumption it sets the label's sign bit and re-enters begin with false
 * and itself.
 */
package db.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public final TriggerSource owner;
    public int label;
    public boolean started;
    public Object result;
    public DefaultPrefs block;

    public ExecuteContinuation(TriggerSource owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.begin(false, this);
    }
}
