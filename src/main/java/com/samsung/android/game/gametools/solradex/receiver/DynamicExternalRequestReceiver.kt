/*
 * Listens, between onResume and onPause, for a toggle-menu broadcast that only senders holding
 * PERMISSION can deliver. When the swipe floating icon is hidden, it turns that broadcast into an
 * AltaNor event plus an SA event. Every entry point is synchronized on the object, so the
 * isRegistered flag and the registration call stay in step.
 */
package com.samsung.android.game.gametools.solradex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon

object DynamicExternalRequestReceiver {
    private const val TAG = "DynamicExternalRequestReceiver"
    
    private const val PERMISSION = "com.samsung.android.game.gametools.permission.UI_REQUEST"

    private const val ACTION_TOGGLE_MENU = "com.samsung.android.game.gametools.action.togglemenu"
    private const val EXTRA_CALLER_PACKAGE = "package"

    @Synchronized
    private fun isToggleAllowed(): Boolean {
        return !SwipeFloatingIcon.isVisible
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Broadcasts without the caller package extra are ignored.
            if(intent?.action == ACTION_TOGGLE_MENU) {
                intent?.getStringExtra(EXTRA_CALLER_PACKAGE)?.let { caller ->
                    TLog.u(TAG, "ACTION_TOGGLE_MENU from $caller")
                    if(isToggleAllowed()) {
                        AltaNor.get().eventMgr().addEvent(3010)
                        SAToolsUtil.sendEventToSA("401", "DV40", caller)
                    } else {
                        TLog.u(TAG, "!isToggleAllowed")
                    }
                }
            }
        }
    }

    private var isRegistered: Boolean = false

    @Synchronized
    fun onResume(context: Context) {
        // Guards against registering the same receiver twice on repeated resumes.
        if(!isRegistered) {
            // The null scheduler makes onReceive run on the main thread.
            context.registerReceiver(receiver, IntentFilter(ACTION_TOGGLE_MENU), PERMISSION, null)
            isRegistered = true
            TLog.u(TAG, "receiver registered")
        }
    }

    @Synchronized
    fun onPause(context: Context) {
        try {
            if(isRegistered) {
                context.unregisterReceiver(receiver)
                TLog.u(TAG, "receiver unregistered")
            }
        } catch (t: Throwable) {
            TLog.e(t)
        }
        // Cleared even when unregistering throws, so the next onResume registers again.
        isRegistered = false
    }
}
