package com.sec.game.gamecast.common.utility;

/** Names the overlay windows of the toolkit service (which also locks keys), so that keys reach them. */
public final class KeyAllowUtil {
    private static final String KEYLOCK_SERVICE_NAME = "com.sec.game.gamecast.solradex.AlwaysPlayAppDetectorService";

    private KeyAllowUtil() {
    }

    /** The window title: this app's package, a slash, and the key-lock service's class name. */
    public static CharSequence getWindowTitle() {
        return "com.samsung.android.game.dalrovel/" + KEYLOCK_SERVICE_NAME;
    }
}
