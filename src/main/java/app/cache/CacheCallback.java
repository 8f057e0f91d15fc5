package app.cache;

import app.device.DeviceEnvironments;
import app.log.GameLog;

/**
 * DeviceEnvironments' consumer of the gesture-key stream (navigation_bar_gesture_while_hidden, as
 * DeviceConditionManager.displayChangeFlow sends it): each value becomes the environments'
 * navigationBarGestureHidden state. Only kind 9 is built.
 */
public final class CacheCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final Object target;

    public CacheCallback(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        Boolean enabled = (Boolean) value;
        GameLog.debugWithTag("DeviceEnvironments", "isGestureKeyEnabled: Received: " + enabled);
        ((DeviceEnvironments) target).navigationBarGestureHidden.setValue(enabled);
    }
}
