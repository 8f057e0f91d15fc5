// Stand-in for the maker's SemDesktopModeManager (system service "desktopmode"); a device without desktop mode.
package com.samsung.android.desktopmode;

public class SemDesktopModeManager {
    public static boolean isDesktopMode() {
        return false;
    }

    public SemDesktopModeState getDesktopModeState() {
        return new SemDesktopModeState();
    }

    public static boolean isDesktopDockConnected() {
        return false;
    }
}
