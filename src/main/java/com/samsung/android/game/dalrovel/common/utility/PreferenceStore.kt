package com.samsung.android.game.dalrovel.common.utility

import android.content.Context
import android.content.SharedPreferences
import app.boost.SharedPrefs

/**
 * Values of the in-game tools kept across sessions. The voice changer's mode lives in its own
 * "voice_changer" file (the package-replaced migration moves it there); every other key stays in
 * the app's default preferences.
 */
object PreferenceStore {

    private fun prefs(context: Context, key: String): SharedPreferences =
        if (key == "dalrovel_voice_changer_mode") context.getSharedPreferences("voice_changer", Context.MODE_PRIVATE)
        else SharedPrefs.getPrefs(context)

    @JvmStatic
    fun getInt(context: Context, key: String, defValue: Int): Int = prefs(context, key).getInt(key, defValue)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) = prefs(context, key).edit().putInt(key, value).apply()

    @JvmStatic
    fun putString(context: Context, key: String, value: String) = prefs(context, key).edit().putString(key, value).apply()
}
