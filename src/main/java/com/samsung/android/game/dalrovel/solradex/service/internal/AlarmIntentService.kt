package com.samsung.android.game.dalrovel.solradex.service.internal

import android.content.Intent
import app.altanor.AltaNorContext
import app.boost.MemoryHelper
import app.log.GameLog
import app.service.LifecycleService

class AlarmIntentService : LifecycleService(true) {
    override fun dispatchIntent(intent: Intent) {
        val action = intent.action
        GameLog.infoWithTagDirect("AlarmIntentService", "$action received")
        // Actions other than the two below are only logged.
        if (action == "ACTION_SMILE") {
            GameLog.infoWithTagDirect("SmileAlarm", "received")
            // A failure to post is logged and swallowed, so dispatchIntent always returns
            // normally.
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
    }
}
