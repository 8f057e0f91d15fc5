package com.samsung.android.game.dalrovel

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.samsung.android.game.dalrovel.mute.GameMuteToast
import com.samsung.android.game.dalrovel.mute.MuteManager
import com.samsung.android.game.dalrovel.mute.ScreenRecordService
import com.samsung.android.game.dalrovel.respawn.GameRespawnTimerService

/**
 * Passes a game's resume or pause on to the respawn timer service, the component that handles
 * these actions with the game's package (it checks the game and its own setting itself).
 * With the game sound set to mute (1) or AI mute (2), a resume mutes the media stream and shows
 * the mute toast; AI mute also starts ScreenRecordService, which gives the sound back once the
 * game's screen is known. A pause stops that service and gives back the sound if still muted.
 */
object GameSessionManager {
    @JvmStatic
    fun onGameStateChanged(context: Context, packageName: String, resumed: Boolean) {
        val action = if (resumed) "com.samsung.android.game.dalrovel.ACTION_GAME_ON_RESUME" else "com.samsung.android.game.dalrovel.ACTION_GAME_ON_PAUSE"
        context.startService(Intent(context, GameRespawnTimerService::class.java).setAction(action).putExtra("KEY_GAME_NAME", packageName))
        val audioManager = context.getSystemService(AudioManager::class.java)
        val screenRecord = Intent(context, ScreenRecordService::class.java)
        if (resumed) {
            val mode = MuteManager.getGameSoundMode(context)
            if (mode == 1 || mode == 2) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
                MuteManager.muteState = 1
                GameMuteToast(context) {}.show()
                if (mode == 2) {
                    context.startService(screenRecord)
                }
            }
        } else {
            context.stopService(screenRecord)
            if (MuteManager.muteState == 1) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
                MuteManager.muteState = 0
            }
        }
    }
}
