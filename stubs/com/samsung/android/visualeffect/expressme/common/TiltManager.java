/* Stand-in for the maker's tilt tracker of the pattern effects (framework, not in the tree): the tilt is the
 * sideways share of gravity in an accelerometer event, -1..1, passed to the listener. */
package com.samsung.android.visualeffect.expressme.common;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;

public class TiltManager {
    public interface TiltChangedListener {
        void onTiltChanged(float tilt);
    }

    private TiltChangedListener listener;

    public void registerTiltChangedListener(TiltChangedListener listener) {
        this.listener = listener;
    }

    public void handleSensorEvent(SensorEvent event) {
        if (listener != null) {
            float tilt = event.values[0] / SensorManager.GRAVITY_EARTH;
            listener.onTiltChanged(Math.max(-1f, Math.min(1f, tilt)));
        }
    }
}
