package com.zenverex.gwlibrary.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Screen helpers of the SDK's overlay views: dp to px as DensityUtil. */
public class ZenveRexUtils extends DensityUtil {
    /** Hides the navigation bar over the given window's view until the user swipes it back (immersive). */
    public static void hideNavigationBar(android.view.View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Class name of the activity on top of the current task, or null when there is none. */
    public static String getTopPackageName(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks = context.getSystemService(ActivityManager.class).getRunningTasks(1);
        return tasks.isEmpty() || tasks.get(0).topActivity == null ? null : tasks.get(0).topActivity.getClassName();
    }
}
