/*
 * Checks that the manifest sends the lock-screen frame-rate broadcast to OverHeatReceiver alone,
 * then delivers a rate of 4 and a rate of 30 and expects exactly two errors, in this order: the
 * invalid-value error, then the GOS-unavailable error.
 */
package com.samsung.android.game.dalrovel.ssrm

import android.content.Intent
import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OverHeatReceiverTest {
    @Test
    fun lockFpsBelowFiveIsRejectedAndWithoutGosTheRequestFails() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("com.samsung.intent.action.CONTROL_FPS_DURING_LOCK").setPackage(app.packageName)
        val receivers = app.packageManager.queryBroadcastReceivers(intent, 0)
        // Exactly one receiver must match, so a missing or a second registration fails here.
        assertEquals(listOf(OverHeatReceiver::class.java.name), receivers.map { it.activityInfo.name })

        OverHeatReceiver().onReceive(app, Intent(intent).putExtra("screen_lock_fps", 4))
        OverHeatReceiver().onReceive(app, Intent(intent).putExtra("screen_lock_fps", 30))
        // Only this receiver's error lines under that tag are kept, in logging order.
        val errors = ShadowLog.getLogsForTag("DalroVel")
            .filter { it.type == Log.ERROR && it.msg.startsWith("OverHeatReceiver") }.map { it.msg }
        assertEquals(listOf("OverHeatReceiver: screen lock fps invalid value", "OverHeatReceiver: GOS is unavailable"), errors)
    }
}
