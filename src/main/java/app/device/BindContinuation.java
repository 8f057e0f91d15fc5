/*
 * Suspension state for GOSBindingManager.bind: invokeSuspend stores the resumed value in result
 * and re-enters bind with this object, while binding holds a manager reference beside it.
 */
package app.device;

import com.samsung.android.game.dalrovel.data.GOSBindingManager;

import kotlin.coroutines.Continuation;

public final class BindContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GOSBindingManager binding;
    public final GOSBindingManager manager;
    public Object result;
    public int label;

    public BindContinuation(GOSBindingManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added, so label 1 becomes 0x80000001.
        int i = label | 0x80000000;
        label = i;
        return this.manager.bind(this);
    }
}
