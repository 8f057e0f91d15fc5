/*
 * Stores the keypad's update-required flag in the private "game_keypad" preferences; apply()
 * writes it to disk in the background.
 */
package com.samsung.android.game.gametools.gamekeypad.utils

import android.content.Context

/**
 * Game keypad flags kept in the app's shared preferences.
 */
object GameKeypadUtils {
    private const val PREF_NAME = "game_keypad"
    private const val KEY_UPDATE_REQUIRED = "update_required"

    fun setUpdateRequired(context: Context, required: Boolean) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_UPDATE_REQUIRED, required).apply()
    }
}
