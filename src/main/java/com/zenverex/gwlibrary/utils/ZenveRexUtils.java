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

    /** Closes the notification shade. */
    public static void collapseStatusBar(Context context) {
        context.getSystemService(android.app.StatusBarManager.class).collapsePanels();
    }

    /** Whether the developer options are switched on. */
    public static boolean isOpenDevelopmentSetting(Context context) {
        return android.provider.Settings.Global.getInt(context.getContentResolver(),
                android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /** Whether USB debugging is switched on. */
    public static boolean isUSBDebugSetting(Context context) {
        return android.provider.Settings.Global.getInt(context.getContentResolver(),
                android.provider.Settings.Global.ADB_ENABLED, 0) != 0;
    }

    /** Shows the status and navigation bars again over the window. */
    public static void showSystemUI(android.view.Window window) {
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
