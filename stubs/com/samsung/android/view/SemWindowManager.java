// Stand-in for the maker's SemWindowManager (com.samsung.android.view); a device without it grants no system-key
// requests and takes no screenshot.
package com.samsung.android.view;

import android.content.ComponentName;

public class SemWindowManager {
    private static final SemWindowManager INSTANCE = new SemWindowManager();

    public static SemWindowManager getInstance() {
        return INSTANCE;
    }

    /** A device without it leaves the point as given. */
    public void getInitialDisplaySize(android.graphics.Point size) {
    }

    public boolean requestSystemKeyEvent(int keyCode, ComponentName componentName, boolean request) {
        return false;
    }

    public android.graphics.Bitmap screenshot(int displayId, int targetWindowType, boolean includeTarget,
            android.graphics.Rect sourceCrop, int width, int height, boolean useIdentityTransform) {
        return null;
    }
}
