// Stand-in for the device maker's sem* members of android.hardware.input.InputManager, called with the
// receiver first. A device without them has no such method: the call fails as it would there.
package sem;

import android.hardware.input.InputManager;

public final class InputManagerSem {
    private InputManagerSem() {
    }

    public static long semGetMotionIdleTimeMillis(InputManager inputManager) {
        throw new UnsupportedOperationException("semGetMotionIdleTimeMillis");
    }
}
