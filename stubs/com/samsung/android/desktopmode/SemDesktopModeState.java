// Stand-in for the maker's SemDesktopModeState (state of desktop mode); a device without desktop mode: disabled.
package com.samsung.android.desktopmode;

public class SemDesktopModeState {
    public int enabled = 0;

    public int getDisplayType() {
        return 0;
    }
}
