/*
 * Suspension state for GOSBindingManager.request: it carries two callbacks, a name and a JSON
 * object beside the resumed result. invokeSuspend re-enters request with null arguments and itself
 * as the continuation.
 */
package app.device;

import com.samsung.android.game.dalrovel.data.GOSBindingManager;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Function1 first;
    public String name;
    public JSONObject json;
    public final GOSBindingManager manager;
    public Object result;
    public int label;
    public Function1 second;

    public RequestContinuation(GOSBindingManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added and the lower bits are kept, so label 3 becomes 0x80000003.
        int i = label | 0x80000000;
        label = i;
        return this.manager.request(null, null, null, null, this);
    }
}
