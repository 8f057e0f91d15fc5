/*
 * Watches how long the device has been motion-idle and raises event 4060 on the owner's event
 * manager once that idle time reaches a period taken from settings. start computes the period,
 * posts the check to a background handler and sets the owner's status flag. The check re-posts
 * itself until idle time is long enough, and waits a full period again while a remote presentation
 * display exists. stop removes any pending check and clears the flag.
 */
package com.samsung.android.game.gametools.solradex.altanor.util

import android.content.Context
import android.os.Handler
import com.samsung.android.game.gametools.common.extenstions.hasRemotePresentationDisplay
import com.samsung.android.game.gametools.common.extenstions.semMotionIdleTimeMillis
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.BackgroundHandler
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel

class AutoScreenTouchLockEventChecker(val altaNor: AbstractDalroVel) {
    private val tag = "AutoScreenTouchLockEventChecker"
    private val handler: Handler = BackgroundHandler.get()
    /**
     * The cast throws ClassCastException if the owner passed in is not also a Context.
     */
    private val context: Context = altaNor as Context

    /**
     * Delay in milliseconds that start sets; the check compares idle time against it.
     */
    private var reservedPeriod = 0L

    private val autoScreenTouchLockRunnable: Runnable = object : Runnable {
        override fun run() {
            synchronized(this) {
                val idle = context.semMotionIdleTimeMillis
                TLog.u(
                    tag,
                    "check idle time: $idle, reserved: $reservedPeriod"
                )

                // Example: with reservedPeriod 8500 and idle 3000, the next check runs after 5500
                // ms; with idle 9000 the lock path is taken.
                if (idle >= reservedPeriod) {
                    if (context.hasRemotePresentationDisplay) {
                        TLog.e(tag, "postpone auto screen lock. using remote display")
                        // Waits a whole period before checking again rather than only the
                        // remaining time.
                        handler.postDelayed(this, reservedPeriod)
                    } else {
                        // Not re-posted here, so checking ends until start is called again.
                        altaNor.eventMgr().addEvent(4060)
                    }
                } else {
                    // not idle long enough yet; check again when the remaining time has passed
                    handler.postDelayed(this, reservedPeriod - idle)
                }
            }
        }
    }

    @Synchronized
    fun start() {
        if (SettingData.isAutoScreenTouchLockOn(context)) {
            // Example: a setting of 10 gives 10 * 1000 - 1500 = 8500 ms.
            reservedPeriod = SettingData.getAutoScreenTouchLockTime(context) * 1_000L - 1_500L
            handler.postDelayed(autoScreenTouchLockRunnable, reservedPeriod)
            altaNor.status().isAutoScreenTouchLockOn = true
            TLog.u(tag, "startCheckAutoScreenTouchLock: $reservedPeriod")
        }
    }

    @Synchronized
    fun stop() {
        TLog.u(tag, "stopCheckAutoScreenTouchLock")
        // Only drops checks that are still queued on the handler.
        handler.removeCallbacks(autoScreenTouchLockRunnable)
        altaNor.status().isAutoScreenTouchLockOn = false
    }
}
