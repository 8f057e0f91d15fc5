/*
 * Broadcast receiver that starts one background task when a specific package is reported
 * uninstalled. The version check, the action and the package extra must all match. It then binds
 * through GosQueryUtil on the shared background handler and passes a GppStateTask to run when
 * binding ends. Any throwable is logged and not rethrown.
 */
package com.samsung.android.game.dalrovel.setting.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.boost.BackgroundHandler
import app.boost.SepAvailability
import app.game.setting.GppStateTask
import app.log.GameLog
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil

class PackageChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        try {
            run {

                // All three tests must pass. A null intent gives a null action and a null extra,
                // so nothing happens.
                if (
                    SepAvailability.INSTANCE.isVersionSupported("12.1")
                    && "com.samsung.android.game.gos.MONITORED_APP_UNINSTALLED" == action
                    && intent?.getStringExtra("pkgName") == "com.samsung.android.game.gamelab"
                ) {
                    // The application context is used. A null context skips the bind without
                    // error.
                    context?.applicationContext?.let { ctx  ->
                        GosQueryUtil.bindWithEndAction(ctx, BackgroundHandler.INSTANCE.handler, GppStateTask(GosQueryUtil, 1))
                    }
                }
            }
        } catch (throwable: Throwable) {
            GameLog.logThrowable(throwable)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
