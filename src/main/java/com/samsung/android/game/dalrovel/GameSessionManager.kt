package com.samsung.android.game.dalrovel

import android.content.Context
import android.content.Intent
import com.samsung.android.game.dalrovel.respawn.GameRespawnTimerService

/**
 * Passes a game's resume or pause on to the respawn timer service, the component that handles
 * these actions with the game's package (it checks the game and its own setting itself).
 */
object GameSessionManager {
    @JvmStatic
    fun onGameStateChanged(context: Context, packageName: String, resumed: Boolean) {
        val action = if (resumed) "com.samsung.android.game.dalrovel.ACTION_GAME_ON_RESUME" else "com.samsung.android.game.dalrovel.ACTION_GAME_ON_PAUSE"
        context.startService(Intent(context, GameRespawnTimerService::class.java).setAction(action).putExtra("KEY_GAME_NAME", packageName))
    }
}
