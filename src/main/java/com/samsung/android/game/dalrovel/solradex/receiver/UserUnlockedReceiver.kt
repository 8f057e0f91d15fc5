package com.samsung.android.game.dalrovel.solradex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.altanor.AltaNorContext
import app.log.GameLog

/**
 * The dynamic receiver a locked boot leaves behind: on the first unlock it removes itself and runs
 * the boot handling that had to wait for the unlock.
 */
class UserUnlockedReceiver(private val owner: SolteZoBootCompleteReceiver) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != Intent.ACTION_USER_UNLOCKED) return
        GameLog.infoWithTagDirect(owner.tag, "onReceive: Intent.ACTION_USER_UNLOCKED")
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            GameLog.logThrowable(e)
        }
        SolteZoBootCompleteReceiver.handleBootCompleted(AltaNorContext.instance!!)
    }
}
