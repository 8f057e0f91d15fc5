/*
 * Sends a connected-pad intent with vendor id 1 and product id 2 through GamePadIntentService. It
 * checks that, once the shared background handler's looper has run, GamePadListener is not
 * running.
 */
package com.samsung.android.game.dalrovel.solradex.service.external

import android.content.Intent
import app.boost.BackgroundHandler
import app.boost.GamePadListener
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GamePadIntentServiceTest {
    @Test
    fun connectedPadWithNoKnownPackageEndsTheJob() {
        val intent = Intent().putExtra("DEVICE_ACTION", "CONNECTED").putExtra("DEVICE_VID", 0x1).putExtra("DEVICE_PID", 0x2)
        val service = Robolectric.buildService(GamePadIntentService::class.java, intent).create().get()

        service.dispatchIntent(intent)
        // The dispatched work runs on BackgroundHandler's looper, not the main one, so that looper
        // is drained before the check.
        shadowOf(BackgroundHandler.INSTANCE.handler.looper).idle()

        // No SCPM provider and no built-in row for pad 1/2: the package is blank, so it counts as unsupported.
        assertFalse(GamePadListener.isRunning)
    }
}
