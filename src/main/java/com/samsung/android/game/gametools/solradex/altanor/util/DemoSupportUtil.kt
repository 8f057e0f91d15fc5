/*
 * Registers and cancels a repeating 30-second alarm keyed by ACTION and runs
 * checkLduRduRevertScenario when it fires.
 */
package com.samsung.android.game.gametools.solradex.altanor.util

import android.content.Context
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.dalrovel.solradex.service.internal.AlarmIntentService

object DemoSupportUtil {

    private const val LDU_RDU_INTERVAL = 30000L
    /**
     * registerAlarm and unregisterAlarm both pass this key, so they target the same alarm.
     */
    const val ACTION = "ACTION_LDU_RDU_REVERT"

    @Suppress("KotlinConstantConditions")
    fun checkLduRduRevertScenario(context: Context) {
        if (!AltaNor.IS_LDU) {
            AltaNor.isRDU
        }
    }

    fun registerAlarm(context: Context) {
        AlarmIntentService.registerIntervalAlarm(context, ACTION, LDU_RDU_INTERVAL)
    }

    fun unregisterAlarm(context: Context) {
        AlarmIntentService.unregisterAlarm(context, ACTION)
    }

    fun onReceiveAlarm(context: Context) {
        checkLduRduRevertScenario(context)
    }
}
