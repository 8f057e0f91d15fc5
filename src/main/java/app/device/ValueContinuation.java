package app.device;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for GosQuery.getGpuControlSetting: it holds a name beside the resumed result
 * and re-enters getGpuControlSetting with itself as the continuation.
 */
public final class ValueContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String name;
    public final GosQuery owner;
    public Object result;
    public int label;

    public ValueContinuation(GosQuery owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added, so label 1 becomes 0x80000001.
        int i = label | 0x80000000;
        label = i;
        return this.owner.getGpuControlSetting(null, this);
    }
}
