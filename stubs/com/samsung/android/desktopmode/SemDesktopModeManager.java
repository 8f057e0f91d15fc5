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

    /** The desktop-mode state never changes on this device, so a listener is never called. */
    public void registerListener(DesktopModeListener listener) {
    }

    public interface DesktopModeListener {
        void onDesktopModeStateChanged(SemDesktopModeState state);
    }
}
