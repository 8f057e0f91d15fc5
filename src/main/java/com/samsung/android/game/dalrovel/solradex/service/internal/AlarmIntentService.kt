/*
 * Schedules alarms that start this service with a given action, and handles those actions when
 * they arrive. The companion builds one PendingIntent shape, with request code 0 and this service
 * as target, so an alarm is told apart by its action alone. Repeating alarms use elapsed time and
 * one-shot alarms use wall-clock time. dispatchIntent starts the memory helper's smile thread for
 * ACTION_SMILE; every other action is only logged.
 */
package com.samsung.android.game.dalrovel.solradex.service.internal

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import app.action.ActionSender
import app.altanor.AltaNorContext
import app.boost.MemoryHelper
import app.log.GameLog
import app.service.LifecycleService

class AlarmIntentService : LifecycleService(true) {
    override fun dispatchIntent(intent: Intent) {
        val action = intent.action
        GameLog.infoWithTagDirect("AlarmIntentService", "$action received")
        if (action == "ACTION_SMILE") {
            GameLog.infoWithTagDirect("SmileAlarm", "received")
            try {
                MemoryHelper.INSTANCE.startSmileThread()
            } catch (e: Throwable) {
                GameLog.logThrowable(e)
            }
        } else if (action == "ACTION_LDU_RDU_REVERT") {
            // only touches the instance; no further work is done here
            val dtc = AltaNorContext.instance
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        // FLAG_IMMUTABLE, with FLAG_NO_CREATE when only looking for a pending alarm.
        private fun pendingIntent(context: Context, action: String, flags: Int): PendingIntent? = PendingIntent.getService(
            context, 0, Intent(context, AlarmIntentService::class.java).setAction(action), flags or 0x04000000
        )

        /**
         * True only when a PendingIntent for this action already exists; the lookup never creates
         * one.
         */
        @JvmStatic
        fun hasAlarm(context: Context, action: String): Boolean = pendingIntent(context, action, 0x20000000) != null

        /** Fires every intervalMs (elapsed time, waking the device) until unregisterAlarm. */
        @JvmStatic
        fun registerIntervalAlarm(context: Context, action: String, intervalMs: Long) {
            // If no PendingIntent comes back, nothing is scheduled and nothing is logged.
            val operation = pendingIntent(context, action, 0) ?: return
            // The first trigger is now plus intervalMs. With intervalMs 60000, it fires about one
            // minute from now and then about once a minute. If AlarmManager is missing, scheduling
            // is skipped but the log line is still written.
            context.getSystemService(AlarmManager::class.java)?.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + intervalMs, intervalMs, operation
            )
            GameLog.infoWithTagDirect("AlarmIntentService", "registerIntervalAlarm : $action")
        }

        /** Fires once at timeMillis (wall-clock time). */
        @JvmStatic
        fun registerDateAlarm(context: Context, action: String, timeMillis: Long) {
            val operation = pendingIntent(context, action, 0) ?: return
            // RTC does not itself wake the device, while setExactAndAllowWhileIdle still lets the
            // alarm fire in idle mode. A timeMillis already in the past fires at once.
            context.getSystemService(AlarmManager::class.java)?.setExactAndAllowWhileIdle(AlarmManager.RTC, timeMillis, operation)
            GameLog.infoWithTagDirect("AlarmIntentService", "registerDateAlarm : $action at $timeMillis")
        }

        /**
         * Only forwards the action to ActionSender.send and does not touch AlarmManager here.
         */
        @JvmStatic
        fun unregisterAlarm(context: Context, action: String) = ActionSender.send(context, action)
    }
}
