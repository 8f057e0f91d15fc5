package com.zenverex.gwlibrary.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Screen helpers of the SDK's overlay views: dp to px as DensityUtil. */
public class ZenveRexUtils extends DensityUtil {
    /** Class name of the activity on top of the current task, or null when there is none. */
    public static String getTopPackageName(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks = context.getSystemService(ActivityManager.class).getRunningTasks(1);
        return tasks.isEmpty() || tasks.get(0).topActivity == null ? null : tasks.get(0).topActivity.getClassName();
    }
}
