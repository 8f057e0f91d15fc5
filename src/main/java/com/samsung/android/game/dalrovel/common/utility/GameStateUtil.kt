package com.samsung.android.game.dalrovel.common.utility

import java.util.concurrent.ConcurrentHashMap

/**
 * The game state this process keeps: whether a game is running (set by the resume and pause
 * broadcasts, cleared at every process start) and the feature states saved as JSON strings,
 * e.g. "enable_game_video_speedy" -> {"value_bool_1":true}.
 */
object GameStateUtil {
    @Volatile
    var isGameRunning = false
        private set

    private val states = ConcurrentHashMap<String, String>()

    /** Saved states and the running flag live in this process only, so the store is always there. */
    @JvmStatic
    fun isSupported(): Boolean = true

    @JvmStatic
    fun setGameRunning(running: Boolean) {
        isGameRunning = running
    }

    @JvmStatic
    fun saveState(key: String, json: String) {
        states[key] = json
    }
}
