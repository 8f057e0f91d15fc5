/*
 * Wraps a NotificationCompat.Builder and picks one of two channels from isHUN. Each setter
 * forwards its value to that builder and returns this, so calls can be chained. Every tap target
 * (content, swipe, button and full-screen) is a PendingIntent to NotificationIntentService that
 * carries the given action string. build() falls back to an expanded style made from the content
 * text, so the text setters must be called before build().
 */
package com.samsung.android.game.gametools.common.utility

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import androidx.core.app.NotificationCompat

import com.samsung.android.game.dalrovel.solradex.service.internal.NotificationIntentService
import com.samsung.android.graphics.spr.SemPathRenderingDrawable

/**
 * Custom notification builder
 */
class DalroVelNotificationBuilder(private val context: Context, isHUN: Boolean) {
    /**
     * Kept only so build() can reuse the content text as expanded text when setBigText was never
     * called.
     */
    private var contextText: String? = null
    /**
     * A non-null value tells build() that an explicit expanded style already exists and must not
     * be replaced.
     */
    private var bigText: String? = null
    val notificationBuilder: NotificationCompat.Builder

    /**
     * With isHUN true, the notification goes to the ".max" channel as a message with no timestamp,
     * cancels itself when tapped, and gets a full-screen intent whose service Intent has no
     * action; otherwise it uses the plain ".low" channel.
     */
    init {
        notificationBuilder = if (isHUN) {
            NotificationCompat.Builder(context, "com.samsung.android.game.gametools.notificationchannel.max")
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setShowWhen(false)
                .setAutoCancel(true)
                .setFullScreenIntent(getPendingIntent(null), true)

        } else {
            NotificationCompat.Builder(context, "com.samsung.android.game.gametools.notificationchannel.low")
        }
    }

    fun build(): Notification {
        // For example, setContentText("a") alone yields a BigTextStyle showing "a", but after
        // setBigText("b") the "b" style stays. If neither text was set, no style is added.
        if (bigText == null) {
            contextText?.let {
                notificationBuilder
                    .setStyle(NotificationCompat.BigTextStyle().bigText(it))
            }
        }
        return notificationBuilder.build()
    }

    fun setSmallIcon(smallIcon: Int): DalroVelNotificationBuilder {
        notificationBuilder.setSmallIcon(smallIcon)
        return this
    }

    fun setLargeIcon(large_Icon: Int): DalroVelNotificationBuilder {
        // A SemPathRenderingDrawable supplies its own bitmap; any other non-null drawable is cast
        // to BitmapDrawable. A null drawable leaves the large icon unset.
        val originDrawable = context.resources.getDrawable(large_Icon, null)
        if (originDrawable != null) {
            var mBitmap: Bitmap = if (originDrawable is SemPathRenderingDrawable)
                (originDrawable as (SemPathRenderingDrawable)).bitmap
            else
                (originDrawable as BitmapDrawable).bitmap
            notificationBuilder.setLargeIcon(mBitmap)
        }
        return this
    }

    fun setContentTitle(title: String): DalroVelNotificationBuilder {
        notificationBuilder.setContentTitle(title)
        return this
    }

    fun setContentText(text: String): DalroVelNotificationBuilder {
        contextText = text
        notificationBuilder.setContentText(text)
        return this
    }

    fun setBigText(text: String): DalroVelNotificationBuilder {
        bigText = text
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
        return this
    }

    fun setContentAction(action: String): DalroVelNotificationBuilder {
        notificationBuilder.setContentIntent(getPendingIntent(action))
        return this
    }

    fun setSwipeAction(action: String): DalroVelNotificationBuilder {
        notificationBuilder.setDeleteIntent(getPendingIntent(action))
        return this
    }

    fun setShowWhen(show: Boolean): DalroVelNotificationBuilder {
        notificationBuilder.setShowWhen(show)
        return this
    }

    fun setButtonArrays(
        actions: Array<String>?,
        texts: Array<String>?
    ): DalroVelNotificationBuilder {
        // Buttons are added only when both arrays are non-null and the same length, otherwise
        // nothing is added. Entries pair by index, so texts[1] labels the button that sends
        // actions[1].
        if (actions != null && texts != null && actions.size == texts.size) {
            for (i in actions.indices) {
                notificationBuilder.addAction(
                    getNotificationAction(
                        texts[i],
                        getPendingIntent(actions[i])
                    )
                )
            }
        }
        return this
    }

    /**
     * Every PendingIntent uses request code 0 and FLAG_UPDATE_CURRENT, so only the action string
     * tells them apart. Two targets with the same action resolve to one shared PendingIntent.
     */
    private fun getPendingIntent(action: String?): PendingIntent {
        val intent = Intent(
            context,
            NotificationIntentService::class.java
        )
        action?.let { intent.action = it }
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun getNotificationAction(text: String, pendingIntent: PendingIntent): NotificationCompat.Action {
        // Icon id 0 builds the button with a text label only.
        return NotificationCompat.Action.Builder(0, text, pendingIntent).build()
    }
}
