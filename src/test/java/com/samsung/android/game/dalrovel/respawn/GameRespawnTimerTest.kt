package com.samsung.android.game.dalrovel.respawn

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.samsung.android.game.dalrovel.solradex.receiver.GameRevivalReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameRespawnTimerTest {
    private val sgame = "com.tencent.tmgp.sgame"

    @After
    fun reset() {
        GameRespawnTimerService.revivalTime = 0
        GameRespawnTimerService.curPkg = null
    }

    private fun startService(action: String, game: String) =
        Robolectric.buildService(
            GameRespawnTimerService::class.java,
            Intent(action).putExtra("KEY_GAME_NAME", game)
        ).create().startCommand(0, 1)

    /** The game reports its respawn delay, leaves to the background (timer session) and comes back (session over). */
    @Test
    fun revivalDelayThenPauseAndResume() {
        val before = System.currentTimeMillis()
        // the game's broadcast reaches the receiver the manifest declares
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent().setClassName(app, GameRevivalReceiver::class.java.name).putExtra("game", sgame).putExtra("delay", 30_000L))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(GameRespawnTimerService.revivalTime >= before + 30_000L)

        startService("com.samsung.android.game.dalrovel.ACTION_GAME_ON_PAUSE", sgame)
        assertEquals(sgame, GameRespawnTimerService.curPkg)
        startService("com.samsung.android.game.dalrovel.ACTION_GAME_ON_RESUME", sgame)
        assertNull(GameRespawnTimerService.curPkg)
    }

    /** Only the one supported game starts a timer session, and a delay of two minutes or more is dropped. */
    @Test
    fun otherGameAndLongDelayAreIgnored() {
        startService("com.samsung.android.game.dalrovel.ACTION_GAME_ON_PAUSE", "com.example.game")
        assertNull(GameRespawnTimerService.curPkg)
        GameRevivalReceiver().onReceive(
            RuntimeEnvironment.getApplication(),
            Intent().putExtra("game", sgame).putExtra("delay", 120_000L)
        )
        assertEquals(0L, GameRespawnTimerService.revivalTime)
    }
}
