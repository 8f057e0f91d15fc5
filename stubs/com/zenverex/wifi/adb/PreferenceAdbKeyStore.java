/* Stand-in for the gamepad SDK's adb key store in shared preferences; nothing of it is called. */
package com.zenverex.wifi.adb;

import android.content.SharedPreferences;

public class PreferenceAdbKeyStore {
    public PreferenceAdbKeyStore(SharedPreferences preferences) { }
}
