package com.samsung.android.game.gametools.solradex.service.internal

import android.app.AlarmManager
import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.floatingui.altanor.util.KTAlarmUtil
import com.samsung.android.game.gametools.solradex.altanor.util.DemoSupportUtil
import com.samsung.android.game.gametools.solradex.altanor.util.SuicideAlarm

/**
 * Receives the tools' alarms (the smile alarm, the demo-device revert and the carrier free-data
 * alarms) and hands each to its owner.
 */
@Suppress("DEPRECATION")
class AlarmIntentService : IntentService("AlarmIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        val action = intent?.action
        TLog.u(TAG, "$action received")
        when (action) {
            SuicideAlarm.ACTION -> SuicideAlarm.onReceive(this)
            DemoSupportUtil.ACTION -> DemoSupportUtil.onReceiveAlarm(this)
            else -> if (action?.contains(KTAlarmUtil.ACTION_KT) == true) KTAlarmUtil.onReceiveAlarm(this, action)
        }
    }

    companion object {
        private const val TAG = "AlarmIntentService"

        private fun pendingIntent(context: Context, action: String, flags: Int): PendingIntent? =
            PendingIntent.getService(
                context, 0, Intent(context, AlarmIntentService::class.java).setAction(action),
                flags or PendingIntent.FLAG_IMMUTABLE
            )

        fun hasAlarm(context: Context, action: String): Boolean =
            pendingIntent(context, action, PendingIntent.FLAG_NO_CREATE) != null

        /** Fires every intervalMs (elapsed time, waking the device) until unregisterAlarm. */
        fun registerIntervalAlarm(context: Context, action: String, intervalMs: Long) {
            val operation = pendingIntent(context, action, PendingIntent.FLAG_UPDATE_CURRENT) ?: return
            context.getSystemService(AlarmManager::class.java)?.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + intervalMs, intervalMs, operation
            )
            TLog.u(TAG, "registerIntervalAlarm : $action")
        }

        /** Fires once at timeMillis (wall-clock time). */
        @JvmStatic
        fun registerDateAlarm(context: Context, action: String, timeMillis: Long) {
            val operation = pendingIntent(context, action, PendingIntent.FLAG_UPDATE_CURRENT) ?: return
            // A wall-clock alarm that wakes the device, inexact like the interval alarm
            context.getSystemService(AlarmManager::class.java)?.set(AlarmManager.RTC_WAKEUP, timeMillis, operation)
            TLog.u(TAG, "registerDateAlarm : $action at $timeMillis")
        }

        @JvmStatic
        fun unregisterAlarm(context: Context, action: String) {
            val operation = pendingIntent(context, action, PendingIntent.FLAG_NO_CREATE) ?: return
            context.getSystemService(AlarmManager::class.java)?.cancel(operation)
            operation.cancel()
            TLog.u(TAG, "unregisterAlarm : $action")
        }
    }
}
