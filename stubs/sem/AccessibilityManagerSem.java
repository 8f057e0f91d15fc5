// Stand-in for the device maker's sem* members of android.view.accessibility.AccessibilityManager, called with
// the receiver first. A device without them reports no screen reader through this call.
package sem;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityManagerSem {
    private AccessibilityManagerSem() {
    }

    public static boolean semIsScreenReaderEnabled(AccessibilityManager manager) {
        return false;
    }
}
