package com.samsung.android.game.dalrovel.mute

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * Watches android.media.VOLUME_CHANGED_ACTION while a muted game runs: when the player turns the
 * media volume up, the game is no longer muted.
 */
class VolumeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val stream = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
        val volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0)
        if (stream == AudioManager.STREAM_MUSIC && volume > 0) {
            MuteManager.muteState = 0
        }
    }
}
