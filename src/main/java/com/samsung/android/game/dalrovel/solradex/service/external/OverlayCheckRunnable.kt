package com.samsung.android.game.dalrovel.solradex.service.external

import android.content.Context
import app.boost.SharedPrefs
import app.log.GameLog
import app.tasks.NotificationBuilder
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager

/**
 * Posted 1000 ms after a start without the overlay permission: asks for the permission with a
 * notification whose buttons NotificationIntentService handles, unless the user dismissed it
 * before.
 */
class OverlayCheckRunnable(private val context: Context, @Suppress("unused") private val service: SolteZoService) : Runnable {
    override fun run() {
        if (SharedPrefs.getBoolean(context, "floating_permission_denied", false)) {
            GameLog.errorWithTag("SolteZoService", "canDrawOverLays denied by user")
            return
        }
        val builder = NotificationBuilder(context, true)
        builder.applyDefaultStyle()
        builder.setTitle(context.getString(R.string.overlay_permission_title))
        builder.setText(context.getString(R.string.overlay_permission_text))
        builder.holder.setContentIntent(builder.createClickIntent("CLICK_NOTIFICATION_FLOATING_PERMISSION_SETTING"))
        builder.addActions(
            arrayOf("CLICK_NOTIFICATION_FLOATING_PERMISSION_DISMISS", "CLICK_NOTIFICATION_FLOATING_PERMISSION_SETTING"),
            arrayOf(context.getString(R.string.dismiss), context.getString(R.string.settings))
        )
        // The same id that NotificationIntentService cancels.
        context.notificationManager?.notify(2131362610, builder.build())
    }
}
