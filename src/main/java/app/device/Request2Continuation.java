/*
 * Suspension state for GOSBindingManager.request2: on resume it records the value in result and
 * re-enters request2 with null arguments and itself as the continuation.
 */
package app.device;

import com.samsung.android.game.dalrovel.data.GOSBindingManager;

import kotlin.coroutines.Continuation;

public final class Request2Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final GOSBindingManager manager;
    public Object result;
    public int label;

    public Request2Continuation(GOSBindingManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added and the lower bits are kept, so label 2 becomes 0x80000002.
        int i = label | 0x80000000;
        label = i;
        return this.manager.request2(null, null, this);
    }
}
