package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import android.content.Context
import app.boost.CoreHolder
import app.boost.PrefsCipher
import app.log.GameLog
import app.soltezo.feature.IdentifiedPackageLogger
import app.soltezo.feature.QueueTypeToken

/**
 * The interruptions that IdentifiedPackageLogger records (its queue, stored under "key_gid_log_key").
 */
object SuspectStore {
    /** Reloads the queue from its stored copy; without one, or when it does not parse, the queue stays. */
    fun refresh() {
        val saved = PrefsCipher.getSecureString(IdentifiedPackageLogger.contextLazy.value as Context, "key_gid_log_key") ?: return
        try {
            IdentifiedPackageLogger.gidQueue = CoreHolder.getInstance().fromJson(saved, QueueTypeToken().type)
        } catch (throwable: Throwable) {
            GameLog.logThrowable(throwable)
        }
    }
}
