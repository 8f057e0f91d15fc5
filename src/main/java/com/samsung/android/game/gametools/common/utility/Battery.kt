/*
 * Reads the battery level and charging state from the sticky battery-changed broadcast. getState
 * fetches that intent by registering a null receiver, which returns the current sticky intent, and
 * hands it to getStateWithBatteryChangedIntent for parsing.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object Battery {
    class State(val percent: Int, val isCharging: Boolean)

    /**
     * Permission the sender of the battery broadcast has to hold.
     */
    private const val ALLOW_BROADCAST_PERMISSION = "permission.ALLOW_BROADCAST"

    @Throws(IllegalStateException::class)
    fun getState(context: Context): State {
        val batteryStatus = context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            ALLOW_BROADCAST_PERMISSION,
            null
        )
        return getStateWithBatteryChangedIntent(batteryStatus)
    }

    @Throws(IllegalStateException::class)
    fun getStateWithBatteryChangedIntent(batteryStatus: Intent?): State {
        // A null intent throws IllegalStateException instead of producing a state.
        batteryStatus ?: throw IllegalStateException("failed to get battery status")

        val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Integer division truncates downward: level 45 with scale 50 gives 90, and level 1 with
        // scale 3 gives 33.
        val percent = level * 100 / scale

        val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A full battery counts as charging. A missing status reads as -1 and gives false.
        val isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL)

        return State(percent, isCharging)
    }
}
