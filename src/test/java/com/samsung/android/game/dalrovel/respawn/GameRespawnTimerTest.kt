/*
 * Robolectric tests of the respawn-timer flow. A revival broadcast sets
 * GameRespawnTimerService.revivalTime to the current time plus the reported delay. A pause intent
 * for the supported game records the game in curPkg and shows a floating countdown, and a resume
 * intent clears curPkg. Both values are statics on the service, shared by every test in the
 * process, so reset() restores them after each test.
 */
package com.samsung.android.game.dalrovel.respawn

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import com.samsung.android.game.dalrovel.R
import org.robolectric.RuntimeEnvironment
import com.samsung.android.game.dalrovel.solradex.receiver.GameRevivalReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameRespawnTimerTest {
    /**
     * The one package that starts a timer session; otherGameAndLongDelayAreIgnored checks that a
     * different package does not.
     */
    private val sgame = "com.tencent.tmgp.sgame"

    @After
    fun reset() {
        // Without this reset, a value left by one test would carry into the next, such as the
        // exact 0 that otherGameAndLongDelayAreIgnored expects.
        GameRespawnTimerService.revivalTime = 0
        GameRespawnTimerService.curPkg = null
    }

    /**
     * Runs onCreate and then onStartCommand with flags 0 and start id 1, on an intent that carries
     * the action and the game under KEY_GAME_NAME. Callers get() the service instance from the
     * returned controller.
     */
    private fun startService(action: String, game: String) =
        Robolectric.buildService(
            GameRespawnTimerService::class.java,
            Intent(action).putExtra("KEY_GAME_NAME", game)
        ).create().startCommand(0, 1)

    /** The game reports its respawn delay, leaves to the background (timer session) and comes back (session over). */
    @Test
    fun revivalDelayThenPauseAndResume() {
        // Read before the broadcast, so a revival time of "now plus 30000 ms" can be no less than
        // before + 30000.
        val before = System.currentTimeMillis()
        // the game's broadcast reaches the receiver the manifest declares
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent().setClassName(app, GameRevivalReceiver::class.java.name).putExtra("game", sgame).putExtra("delay", 30_000L))
        // The broadcast is delivered through the main looper, so the looper is drained before
        // revivalTime is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(GameRespawnTimerService.revivalTime >= before + 30_000L)

        // the game is installed with its icon and launcher entry; overlays may be drawn
        val game = ComponentName(sgame, "$sgame.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        // The MAIN/LAUNCHER filter lets a launch intent for the package resolve to game, the
        // component that the tap is later expected to start.
        shadowOf(app.packageManager).addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        shadowOf(app.packageManager).setApplicationIcon(sgame, BitmapDrawable(app.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        ShadowSettings.setCanDrawOverlays(true)
        val service = startService("com.samsung.android.game.dalrovel.ACTION_GAME_ON_PAUSE", sgame).get()
        assertEquals(sgame, GameRespawnTimerService.curPkg)
        // the floating countdown shows and counts down; a tap on it brings the game back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(service.floatingView.isAttachedToWindow)
        val shown = service.countDownNum.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The text has the form "28s". With the "s" stripped, the number must fall over two more
        // seconds, for example from 28 to 26. A failure message shows both readings.
        assertTrue("$shown then ${service.countDownNum.text}", service.countDownNum.text.toString().removeSuffix("s").toInt() < shown.removeSuffix("s").toInt())
        // A down at time 0 and an up 10 ms later at the same point make a tap rather than a drag.
        service.floatingView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        service.floatingView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(game, shadowOf(app).nextStartedActivity.component)
        // A resume for the same game ends the session, and curPkg goes back to null.
        startService("com.samsung.android.game.dalrovel.ACTION_GAME_ON_RESUME", sgame)
        assertNull(GameRespawnTimerService.curPkg)
    }

    /** A game whose launcher icon is adaptive, as most are, still gets the floating countdown with its icon. */
    @Test
    fun pausedGameWithAnAdaptiveIconShowsTheCountdown() {
        val app = RuntimeEnvironment.getApplication()
        // Set directly rather than through the receiver, 30 s ahead, so the countdown has time
        // left when it shows.
        GameRespawnTimerService.revivalTime = System.currentTimeMillis() + 30_000L
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(sgame, "$sgame.Main"))
        // Only an adaptive icon made of two color layers, and no launcher filter; the icon view
        // must still receive a drawable.
        shadowOf(app.packageManager).setApplicationIcon(sgame, AdaptiveIconDrawable(ColorDrawable(Color.WHITE), ColorDrawable(Color.BLUE)))
        ShadowSettings.setCanDrawOverlays(true)

        val service = startService("com.samsung.android.game.dalrovel.ACTION_GAME_ON_PAUSE", sgame).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(service.floatingView.isAttachedToWindow)
        assertNotNull(service.floatingView.findViewById<ImageView>(R.id.remind_imageView).drawable)
    }

    /** Only the one supported game starts a timer session, and a delay of two minutes or more is dropped. */
    @Test
    fun otherGameAndLongDelayAreIgnored() {
        startService("com.samsung.android.game.dalrovel.ACTION_GAME_ON_PAUSE", "com.example.game")
        assertNull(GameRespawnTimerService.curPkg)
        // onReceive is called directly, so no looper idle is needed. A delay of 120000 ms, exactly
        // two minutes, leaves revivalTime at 0.
        GameRevivalReceiver().onReceive(
            RuntimeEnvironment.getApplication(),
            Intent().putExtra("game", sgame).putExtra("delay", 120_000L)
        )
        assertEquals(0L, GameRespawnTimerService.revivalTime)
    }
}
