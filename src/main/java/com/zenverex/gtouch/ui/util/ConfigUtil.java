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

    /** The mapping configuration is locked while a screen reads the raw controller input. */
    public static boolean isConfigLocked() {
        return !enabled;
    }
}
