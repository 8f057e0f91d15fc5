package com.samsung.android.game.dalrovel

import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.samsung.android.game.dalrovel.common.utility.GameStateUtil
import com.samsung.android.game.dalrovel.mute.MuteManager
import com.samsung.android.game.dalrovel.mute.ScreenRecordService
import com.samsung.android.game.dalrovel.respawn.GameRespawnTimerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class SolteZoCHNBroadcastReceiverTest {
    /** A game coming to the front, sent as the launcher sends it, reaches the respawn timer service and marks the game running. */
    @Test
    fun gameResumeReachesRespawnTimer() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("com.samsung.android.game.dalrovel.ACTION_GAME_ON_RESUME").setPackage(app.packageName).putExtra("KEY_GAME_NAME", "com.tencent.tmgp.sgame")
        val receivers = app.packageManager.queryBroadcastReceivers(intent, 0)
        assertEquals(listOf(SolteZoCHNBroadcastReceiver::class.java.name), receivers.map { it.activityInfo.name })

        SolteZoCHNBroadcastReceiver().onReceive(app, intent)

        val started = shadowOf(app).nextStartedService
        assertEquals(GameRespawnTimerService::class.java.name, started.component?.className)
        assertEquals("com.samsung.android.game.dalrovel.ACTION_GAME_ON_RESUME", started.action)
        assertEquals("com.tencent.tmgp.sgame", started.getStringExtra("KEY_GAME_NAME"))
        assertTrue(GameStateUtil.isGameRunning)
    }

    /** An update to this build (7.0.50 or later, as the manifest says) moves the voice changer's mode out of the default preferences into its own file. */
    @Test
    fun appUpdateMovesTheVoiceChangerModeToItsOwnFile() {
        val app = RuntimeEnvironment.getApplication()
        val defaults = app.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", 0)
        defaults.edit().putInt("dalrovel_voice_changer_mode", 3).commit()

        // the host's broadcast after the update reaches the receiver the manifest declares
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, app.getSharedPreferences("voice_changer", 0).getInt("dalrovel_voice_changer_mode", 0))
        assertFalse(defaults.contains("dalrovel_voice_changer_mode"))
    }

    /** The game sound chosen on the Game sound screen applies when a game resumes: mute (1) and AI mute (2) turn the media sound off and show the toast, AI mute also starts the screen reader, the pause gives the sound back; sound on (0) changes nothing. */
    @Test
    fun gameSoundModeAppliesWhenAGameResumes() {
        val app = RuntimeEnvironment.getApplication()
        val audio = app.getSystemService(AudioManager::class.java)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        fun game(action: String) {
            app.sendBroadcast(Intent("com.samsung.android.game.dalrovel.$action").setPackage(app.packageName).putExtra("KEY_GAME_NAME", "com.tencent.tmgp.sgame"))
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun screenRecordIn(services: () -> Intent?) = ScreenRecordService::class.java.name in generateSequence(services).map { it.component?.className }
        for (mode in 0..2) {
            MuteManager.setGameSoundMode(app, mode)
            game("ACTION_GAME_ON_RESUME")
            val muted = mode != 0
            assertEquals(muted, audio.isStreamMute(AudioManager.STREAM_MUSIC))
            assertEquals(if (muted) 1 else 0, MuteManager.muteState)
            assertEquals(muted, MuteManager.volumeChangeReceiver != null)
            assertEquals(muted, windows.views.any { it.findViewById<View>(R.id.game_mute_toast_text) != null })
            assertEquals(mode == 2, screenRecordIn { shadowOf(app).nextStartedService })

            game("ACTION_GAME_ON_PAUSE")
            assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
            assertEquals(0, MuteManager.muteState)
            assertTrue(screenRecordIn { shadowOf(app).nextStoppedService })
            ShadowWindowManagerImpl.reset()
        }
    }
}
