package app.tasks

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.constant.NOTIFICATION_CHANNEL_HUN
import com.samsung.android.game.dalrovel.common.constant.NOTIFICATION_CHANNEL_SILENT
import com.samsung.android.game.dalrovel.solradex.service.internal.NotificationIntentService

/**
 * The app's notifications: a silent one, or a heads-up one (isHUN) that cancels on tap. Taps and
 * buttons go to NotificationIntentService with the given action.
 */
class NotificationBuilder(private val context: Context, isHUN: Boolean) {
    val holder: NotificationCompat.Builder = if (isHUN) {
        NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_HUN)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setShowWhen(false)
            .setAutoCancel(true)
            .setFullScreenIntent(createClickIntent(null), true)
    } else {
        NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_SILENT)
    }

    // the names the callers read the same builder under
    val builder get() = holder
    val compatBuilder get() = holder

    /** The app's defaults: its small icon. */
    fun reset() {
        holder.setSmallIcon(R.drawable.dalrovel_noti)
    }

    fun initialize() = reset()

    fun applyDefaultStyle() = reset()

    fun setTitle(title: String) {
        holder.setContentTitle(title)
    }

    /** The text also shows in full when the notification is expanded. */
    fun setText(text: String) {
        holder.setContentText(text).setStyle(NotificationCompat.BigTextStyle().bigText(text))
    }

    /** Every intent has request code 0, so only the action tells them apart. */
    fun createClickIntent(action: String?): PendingIntent {
        val intent = Intent(context, NotificationIntentService::class.java)
        action?.let { intent.action = it }
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun createPendingIntent(action: String?) = createClickIntent(action)

    /** One button per action; arrays of different lengths add none. */
    fun addActions(actions: Array<String>, texts: Array<String>) {
        if (actions.size == texts.size) {
            for (i in actions.indices) {
                holder.addAction(NotificationCompat.Action.Builder(0, texts[i], createClickIntent(actions[i])).build())
            }
        }
    }

    fun build(): Notification = holder.build()

    fun createNotification() = build()
}
