/*
 * Times in milliseconds with one process-wide timer. start() sets both marks, lap() measures since
 * the previous lap or start, and stop() measures since start without resetting.
 */
package com.samsung.android.game.gametools.common.utility

import java.util.concurrent.TimeUnit

object StopWatch {
    private var startTime: Long = 0
    private var lapTime: Long = 0

    fun start() {
        lapTime = System.nanoTime()
        startTime = lapTime
    }

    fun lap(): Long {
        val beforeLaping = lapTime
        lapTime = System.nanoTime()
        val lap = lapTime - beforeLaping
        // toMillis truncates, so 1,999,999 ns gives 1.
        return TimeUnit.NANOSECONDS.toMillis(lap)
    }

    fun stop(): Long {
        val elapse = System.nanoTime() - startTime
        return TimeUnit.NANOSECONDS.toMillis(elapse)
    }
}
