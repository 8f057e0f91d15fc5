package com.sec.game.gamecast.common.utility;

import android.content.ComponentName;
import android.content.Context;
import android.view.KeyEvent;

import com.samsung.android.view.SemWindowManager;

/** Names the overlay windows of the toolkit service (which also locks keys), so that keys reach them. */
public final class KeyAllowUtil {
    private static final String KEYLOCK_SERVICE_NAME = "com.sec.game.gamecast.solradex.AlwaysPlayAppDetectorService";

    private KeyAllowUtil() {
    }

    /** The window title: this app's package, a slash, and the key-lock service's class name. */
    public static CharSequence getWindowTitle() {
        return "com.samsung.android.game.dalrovel/" + KEYLOCK_SERVICE_NAME;
    }

    /** The recent-apps key code, read from KeyEvent by name. */
    public static int getAppSwitchKeyCode() throws NoSuchFieldException, IllegalAccessException {
        return KeyEvent.class.getField("KEYCODE_APP_SWITCH").getInt(null);
    }

    /** Asks that the recent-apps key go to the key-lock service (allow) or back to the system. */
    public static void setRecentKeyAllow(boolean allow, Context service) {
        try {
            SemWindowManager.getInstance().requestSystemKeyEvent(getAppSwitchKeyCode(),
                    new ComponentName(service, KEYLOCK_SERVICE_NAME), allow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
