// Stand-in for the maker's multi-window SDK (SMultiWindowManager), which no registry serves.
// A device without multi-window scaling: nothing is minimized and no scaled window runs.
package com.samsung.android.sdk.multiwindow;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;

public class SMultiWindowManager {
    private static final SMultiWindowManager INSTANCE = new SMultiWindowManager();

    public static SMultiWindowManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean minimizeTask(int taskId, Point point, boolean animate) {
        return false;
    }

    public ArrayList<ComponentName> getRunningScaleWindows() {
        return new ArrayList<>();
    }
}
