/*
 * Schedules an alarm under ACTION with a 180000 ms interval and, on each delivery, stops the
 * application on a background task when allowed. A delivery is skipped while ResumeStatusHolder
 * reports a resume. When AltaNor.canStopApplication returns a non-zero code, or when stopping
 * throws, the alarm is registered again so it retries later.
 */
package com.samsung.android.game.gametools.solradex.altanor.util

import android.content.Context

import com.samsung.android.game.gametools.common.extenstions.runOnBackground
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.service.external.ResumeStatusHolder
import com.samsung.android.game.dalrovel.solradex.service.internal.AlarmIntentService

object SuicideAlarm {
    const val TAG = "SmileAlarm"
    const val ACTION = "ACTION_SMILE"
    private const val SUICIDE_INTERVAL_MS = 180000L //3 minutes

    /**
     * Delegates to AlarmIntentService keyed by ACTION; register and unregister use the same key.
     */
    fun isRegistered(context: Context): Boolean {
        return AlarmIntentService.hasAlarm(context, ACTION)
    }

    fun register(context: Context) {
        AlarmIntentService.registerIntervalAlarm(context, ACTION, SUICIDE_INTERVAL_MS)
    }

    fun unregister(context: Context) {
        AlarmIntentService.unregisterAlarm(context, ACTION)
    }

    fun onReceive(context: Context) {
        TLog.u(TAG, "received")

        try {
            runOnBackground {
                // Returns without registering again, so this delivery schedules no retry.
                if (ResumeStatusHolder.isOnResume) {
                    TLog.e(TAG, "DalroVelIntentService is onResume during receiving alarm")
                    return@runOnBackground
                }

                val errorCode = AltaNor.canStopApplication()
                // Zero is the only code that allows stopping, and status logging runs before the
                // stop.
                if (errorCode == 0) {
                    try {
                        SAToolsUtil.saStatusLogging(context)
                        AltaNor.get().stopApplication()
                    } catch (e: Exception) {
                        TLog.e(TAG, e)
                        register(context)
                    }
                } else {
                    TLog.u(TAG, "postpone smile alarm : reason : $errorCode")
                    register(context)
                }
            }
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }

}
