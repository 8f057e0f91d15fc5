package com.samsung.android.game.gametools.common.eventbus

import com.samsung.android.game.gametools.common.logger.TLog

/**
 * BusEvent is an event that carries out a job in AbstractSerialEventBus.
 *
 * @param thread_type thread type for the job, see AbstractSerialEventBus
 * @param jobRunnable job content
 * @param requestID just an id for tracking, not related to this class
 */
class BusEvent(val thread_type: Int, private val jobRunnable: Runnable, val requestID: Int) {
    var sequentialID: Int = 0
    var tag: String? = null
    private var finishedCallback: Runnable? = null

    /**
     * addEvent sets this and replaces any earlier callback.
     */
    fun setOnFinishedCallback(callback: Runnable) {
        finishedCallback = callback
    }

    /**
     * Lazy, so every access returns the same Runnable instance that the handlers post.
     */
    val eventRunnable by lazy {
        Runnable {
            // Job failures are caught and logged, so the finish callback still runs and the bus
            // keeps moving.
            try {
                jobRunnable.run()
            }catch (t: Throwable) {TLog.e(t)}

            try {
                finishedCallback?.run()
            }catch (t: Throwable) {TLog.e(t)}
        }
    }
}
