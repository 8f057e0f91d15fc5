/*
 * A one-argument callback that takes a String key and launches a RefreshRateEmitter coroutine on
 * the owner's scope, passing the key and the owner along. Kind 0 launches emitter kind 0, and any
 * other kind launches kind 1. It returns Unit at once without waiting for the launched work.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KeyChangeHandler implements Function1 {
    public final int kind;
    public final DeviceConditionManager owner;
    public KeyChangeHandler(DeviceConditionManager conditionManager, int i) {
        this.kind = i;
        this.owner = conditionManager;
    }
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument is cast to String, so a value of any other type throws ClassCastException
        // before a coroutine is launched.
        String str = (String) obj;
        DeviceConditionManager conditionManager;
        switch (kind) {
            case 0:
                conditionManager = this.owner;
                kotlinx.coroutines.BuildersKt.launch(conditionManager.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshRateEmitter(str, conditionManager, null, 0));
                break;
            default:
                conditionManager = this.owner;
                kotlinx.coroutines.BuildersKt.launch(conditionManager.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshRateEmitter(str, conditionManager, null, 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
