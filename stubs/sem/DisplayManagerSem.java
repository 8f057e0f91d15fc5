// Stand-in for the device maker's sem* members of android.hardware.display.DisplayManager, called with
// the receiver first. A device without Smart View reports no Wi-Fi display status.
package sem;

import android.hardware.display.DisplayManager;
import android.hardware.display.WifiDisplayStatus;

public final class DisplayManagerSem {
    private DisplayManagerSem() {
    }

    public static WifiDisplayStatus semGetWifiDisplayStatus(DisplayManager displayManager) {
        return null;
    }

    /** Whether the mirrored output fits the active display; without Smart View it always fits. */
    public static boolean semIsFitToActiveDisplay(DisplayManager displayManager) {
        return true;
    }
}
