// Stand-in for the maker's SemDesktopModeManager (system service "desktopmode"); a device without desktop mode.
package com.samsung.android.desktopmode;

public class SemDesktopModeManager {
    public static boolean isDesktopMode() {
        return false;
    }

    public static boolean isDesktopDockConnected() {
        return false;
    }
}
