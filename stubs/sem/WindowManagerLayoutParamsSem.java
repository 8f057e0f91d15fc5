// Stand-in for the device maker's sem* members of android.view.WindowManager.LayoutParams, called with the
// receiver first. A device without them has no extension flags, so adding them changes nothing.
package sem;

import android.view.WindowManager;

public final class WindowManagerLayoutParamsSem {
    private WindowManagerLayoutParamsSem() {
    }

    public static void semAddExtensionFlags(WindowManager.LayoutParams params, int flags) {
    }

    /** The maker's samsungFlags field of the params; a device without it ignores the value. */
    public static void setSamsungFlags(WindowManager.LayoutParams params, int flags) {
    }
}
