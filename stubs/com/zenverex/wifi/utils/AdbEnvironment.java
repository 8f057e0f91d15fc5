/* Stand-in for the gamepad SDK's adb environment (its preferences, set up by the SDK's wireless-debugging setup that
 * the tree lacks): never set up, so asking for them fails. */
package com.zenverex.wifi.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdbEnvironment {
    /** The tutorial screen's set-up call: this stand-in keeps nothing, so the preferences stay unavailable. */
    public static void init(Context context) {
    }

    public static SharedPreferences getPreferences() {
        throw new IllegalStateException("adb environment not set up");
    }
}
