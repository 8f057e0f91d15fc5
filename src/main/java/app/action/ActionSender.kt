package app.action

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.samsung.android.game.dalrovel.common.extenstions.alarmManager
import com.samsung.android.game.dalrovel.solradex.service.internal.AlarmIntentService

/**
 * Withdraws the alarm that SolteZoService registers for AlarmIntentService under this action
 * (ACTION_SMILE, ACTION_LDU_RDU_REVERT): a game start or an app stop no longer wants it.
 */
object ActionSender {
    @JvmStatic
    fun send(context: Context, action: String) {
        val intent = Intent(context, AlarmIntentService::class.java).setAction(action)
        // FLAG_NO_CREATE | FLAG_IMMUTABLE: null when no such alarm is pending.
        val pendingIntent = PendingIntent.getService(context, 0, intent, 0x24000000) ?: return
        context.alarmManager?.cancel(pendingIntent)
        pendingIntent.cancel()
    }
}
