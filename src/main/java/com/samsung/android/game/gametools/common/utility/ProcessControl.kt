/*
 * Asks the system activity manager, through a platform call, to mark the process with the given
 * pid as important or not, always passing the same binder token; any failure is only logged.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.os.Binder
import android.os.IBinder
import com.samsung.android.game.gametools.common.extenstions.getActivityManager
import com.samsung.android.game.gametools.common.logger.TLog

object ProcessControl {

    private val token: IBinder = Binder()

    fun setProcessImportant(context: Context, pid: Int, isForeground: Boolean) {
        try {
            sem.ActivityManagerSem.semSetProcessImportant(context.getActivityManager(), token, pid, isForeground)
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }
}
