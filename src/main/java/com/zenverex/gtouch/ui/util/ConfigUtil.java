package com.zenverex.gtouch.ui.util;

/** Key-mapping configuration state of the SDK. */
public class ConfigUtil {
    /** True while one of the SDK's screens is in the foreground. */
    private static volatile boolean foreground;

    /** False while a screen reads the raw controller input (key mapping off). */
    private static volatile boolean enabled = true;

    public static void setForeground(boolean value) {
        foreground = value;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /** Width of the display in pixels, as it is now rotated. */
    public static int getScreenWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Height of the display in pixels, as it is now rotated. */
    public static int getScreenHeight() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The mapping configuration is locked while a screen reads the raw controller input. */
    public static boolean isConfigLocked() {
        return !enabled;
    }
}
