// Stand-in for the maker's SemMultiWindowManager. A device without it: no multi-window mode is active
// (mode 0) and no activity supports a maker's multi-window mode (0).
package com.samsung.android.app;

import android.content.pm.ResolveInfo;

public class SemMultiWindowManager {
    public int getMode() {
        return 0;
    }

    public int getSupportedModes(ResolveInfo info) {
        return 0;
    }
}
