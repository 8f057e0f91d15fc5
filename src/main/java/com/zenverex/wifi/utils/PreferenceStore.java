/*
 * Wraps the private adb_pairing SharedPreferences file in a process-wide singleton that init
 * creates once.
 */
package com.zenverex.wifi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The wireless-debugging screens' own preferences; init once with a context before getInstance. */
public class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("adb_pairing", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // Later init calls keep the first instance; the application context avoids holding an
            // activity.
            instance = new PreferenceStore(context.getApplicationContext());
        }
    }

    public static PreferenceStore getInstance() {
        // Returns null until init has run.
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background; the value is readable at once.
        preferences.edit().putInt(key, value).apply();
    }
}
