/*
 * Feeds the volume receiver volume-changed intents directly. With muteState 1, a ring-stream
 * change leaves it at 1, and a music-stream change to 4 sets it to 0.
 */
package com.samsung.android.game.dalrovel.mute

import android.content.Intent
import android.media.AudioManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VolumeChangeReceiverTest {
    /**
     * Builds the intent with the stream-type and stream-value extras that the volume-changed
     * broadcast carries.
     */
    private fun volumeChanged(stream: Int, value: Int) = Intent("android.media.VOLUME_CHANGED_ACTION")
        .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream)
        .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", value)

    @Test
    fun onlyTurningTheMediaVolumeUpEndsTheMute() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the muted state directly, without a game resume.
        MuteManager.muteState = 1
        VolumeChangeReceiver().onReceive(app, volumeChanged(AudioManager.STREAM_RING, 5))
        assertEquals(1, MuteManager.muteState)
        VolumeChangeReceiver().onReceive(app, volumeChanged(AudioManager.STREAM_MUSIC, 4))
        assertEquals(0, MuteManager.muteState)
    }
}
