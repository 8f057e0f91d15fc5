/*
 * Suspension state for GosQuery.setPackageData: it keeps name and flag beside the resumed result,
 * and invokeSuspend re-enters setPackageData with this object as the continuation and every other
 * argument null.
 */
package app.device;

import kotlin.coroutines.Continuation;

public final class ApplyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean flag;
    public String name;
    public final GosQuery owner;
    public Object result;
    public int label;

    public ApplyContinuation(GosQuery owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added and the lower bits are kept, so label 2 becomes 0x80000002.
        int i = label | 0x80000000;
        label = i;
        return this.owner.setPackageData(null, null, null, null, null, null, null, null, false, this);
    }
}
