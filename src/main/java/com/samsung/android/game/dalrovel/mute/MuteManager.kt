package com.samsung.android.game.dalrovel.mute

import android.content.Context

/**
 * Game sound setting (0 sound, 1 mute, 2 AI mute) and the mute state of the running game.
 */
object MuteManager {
    private const val PREFS = "game_sound"
    private const val KEY_MODE = "game_sound_mode"

    /** 1 while the running game is muted. */
    @JvmField
    var muteState = 0

    /** Registered while a muted game runs, so a volume change by the player is seen. */
    @JvmField
    var volumeChangeReceiver: VolumeChangeReceiver? = null

    fun getGameSoundMode(context: Context): Int = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_MODE, 0)

    fun setGameSoundMode(context: Context, mode: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_MODE, mode).apply()
    }

    /** The chosen game sound mode, shown as the setting's summary. */
    fun getMuteState(context: Context): Int = getGameSoundMode(context)
}
