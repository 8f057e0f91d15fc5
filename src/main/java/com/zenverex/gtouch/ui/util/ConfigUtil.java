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

    /** Recorded touch gestures of the mapped buttons (the gesture log text), kept while the process lives. */
    private static final java.util.Map<com.zenverex.gtouch.ui.em.ButtonProvider, String> gestures = java.util.Collections.synchronizedMap(new java.util.HashMap<>());

    /** Stores the button's gesture log; an empty log clears it. */
    public static void saveGesture(com.zenverex.gtouch.ui.em.ButtonProvider button, String log) {
        if (log == null || log.isEmpty()) {
            gestures.remove(button);
        } else {
            gestures.put(button, log);
        }
    }

    /** The button's stored gesture log, or an empty one. */
    public static String getGesture(com.zenverex.gtouch.ui.em.ButtonProvider button) {
        String log = gestures.get(button);
        return log == null ? "" : log;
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
