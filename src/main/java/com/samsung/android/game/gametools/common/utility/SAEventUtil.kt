/*
 * Tracks how long priority mode is in use and sends that duration, as a bucket, through
 * SAToolsUtil. Resume records a start time in memory. Pause adds the elapsed seconds to a total
 * kept in SettingData. Turn-off sends that total plus the current session, but only if a resume
 * came after the last pause. Turning on, or a pause or turn-off without a prior resume, resets the
 * stored total to zero.
 */
package com.samsung.android.game.gametools.common.utility

import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import android.content.Context
import com.samsung.android.game.gametools.common.logger.TLog

object SAEventUtil {

    private const val TAG = "SAEventUtil"
    private var resumeTime = 0L
    private var isResumedBefore = false

    fun checkUsageTimeWhenPriorityModeTurnOn(context: Context) {
        TLog.d(TAG, "checkUsageTimeTurnOn: initialize")
        this.resumeTime = 0L
        this.isResumedBefore = false
        clearUsageTime(context)
    }

    fun checkUsageTimeWhenPriorityModeTurnOff(context: Context) {
        TLog.d(TAG, "checkUsage")
        if (this.isResumedBefore) {
            // For example, resuming at 1000 s, turning off at 1040 s, with 100 s already stored,
            // gives 140. That falls in 60..179 and is sent as 3. The stored total is left
            // unchanged here.
            val totalUsageTime = currentTimeSeconds() - this.resumeTime + SettingData.restorePriorityModeUsageTimeSeconds(context)
            TLog.d(TAG, "send event: usage time: $totalUsageTime, detail: ${getSAEventUsageTimeDetail(totalUsageTime)}")
            SAToolsUtil.sendEventToSA("500", "500PR2", getSAEventUsageTimeDetail(totalUsageTime).toString())
            this.isResumedBefore = false
        } else {
            TLog.d(TAG, "not resumed before turn off.")
            clearUsageTime(context)
        }
    }

    fun checkUsageTimeWhenPriorityModeResume() {
        TLog.d(TAG, "checkUsageTimeResume:")
        this.isResumedBefore = true
        this.resumeTime = currentTimeSeconds()
    }

    fun checkUsageTimeWhenPriorityModePause(context: Context) {
        TLog.d(TAG, "checkUsageTimePause:")

        if (this.isResumedBefore) {
            // For example, resuming at 1000 s and pausing at 1030 s, with 50 s stored, saves 80.
            val usageTime = (currentTimeSeconds() - this.resumeTime)
            val restoredUsageTime = SettingData.restorePriorityModeUsageTimeSeconds(context)
            SettingData.backUpPriorityModeUsageTimeSeconds(context, usageTime + restoredUsageTime)
            TLog.d(TAG,"save usage time: $usageTime restored usage time: $restoredUsageTime")

            this.isResumedBefore = false
        } else {
            TLog.d(TAG, "not resumed before turn off.")
            clearUsageTime(context)
        }
    }

    /**
     * Whole seconds since the epoch; integer division drops the milliseconds.
     */
    private fun currentTimeSeconds() = (System.currentTimeMillis() / 1000)

    private fun clearUsageTime(context: Context) {
        TLog.d(TAG, "clearUsageTime:")
        SettingData.backUpPriorityModeUsageTimeSeconds(context, 0L)
    }

    /**
     * Maps seconds to a bucket from 1 to 8. Values of 3600 and above, and any negative value, fall
     * through to 8.
     */
    private fun getSAEventUsageTimeDetail(time: Long) = when (time) {
        in 0..9 -> {
            1L
        }
        in 10..59 -> {
            2L
        }
        in 60..179 -> {
            3L
        }
        in 180..299 -> {
            4L
        }
        in 300..899 -> {
            5L
        }
        in 900..1799 -> {
            6L
        }
        in 1800..3599 -> {
            7L
        }
        else -> {
            8L
        }
    }
}
