/*
 * Runs a job on a newly started thread and passes its result to an optional callback. The callback
 * runs either on that same worker thread or is handed to the runOnUiThread extension, as chosen by
 * callbackThread.
 */
package com.samsung.android.game.gametools.common.utility

import com.samsung.android.game.gametools.common.extenstions.runOnUiThread
import com.samsung.android.game.gametools.common.logger.TLog

class SimpleTask(
    private val job: () -> Any?,
    private val callback: ((Any?) -> Unit)?,
    private val callbackThread: Int = WORKER_THREAD // 0: worker thread, 1: main thread
) {
    companion object {
        const val WORKER_THREAD = 0
        const val UI_THREAD = 1
    }

    fun run() {
        try {
            Thread(Runnable {
                val result: Any? = try {
                    job()
                } catch (e: Throwable) {
                    postExecute(null)
                    return@Runnable
                }
                postExecute(result)
            }).start()
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    private fun postExecute(result: Any?) {
        // Any value other than WORKER_THREAD or UI_THREAD invokes no callback.
        if (callbackThread == WORKER_THREAD) {
            try {
                callback?.invoke(result)
            } catch (e: Throwable) {
                TLog.e(e)
            }
        } else if (callbackThread == UI_THREAD) {
            Runnable {
                try {
                    callback?.invoke(result)
                } catch (e: Throwable) {
                    TLog.e(e)
                }
            }.runOnUiThread()
        }
    }

}
