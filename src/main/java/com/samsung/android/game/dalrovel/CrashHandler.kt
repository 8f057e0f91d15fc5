package com.samsung.android.game.dalrovel

import android.content.Context
import app.log.GameLog

/**
 * The process-wide handler of uncaught exceptions that SolteZoCHNInitProvider installs: it logs the
 * exception and then hands it to the handler that was installed before it.
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    var context: Context? = null
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        GameLog.errorWithThrowable("CrashHandler", throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmStatic
        val instance = CrashHandler()
    }
}
