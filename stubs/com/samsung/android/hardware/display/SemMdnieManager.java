// Stand-in for the maker's SemMdnieManager (system service "mDNIe", screen colour modes). A device without
// it has no night mode: not supported, and enabling or disabling fails (false).
package com.samsung.android.hardware.display;

public class SemMdnieManager {
    public boolean isNightModeSupported() {
        return false;
    }

    public boolean enableNightMode(int index) {
        return false;
    }

    public boolean disableNightMode() {
        return false;
    }
}
