package com.zenverex.gtouch.ui.util;

/** Key-mapping configuration state of the SDK. */
public class ConfigUtil {
    /** True while one of the SDK's screens is in the foreground. */
    private static volatile boolean foreground;

    public static void setForeground(boolean value) {
        foreground = value;
    }
}
