package app.tasks

import android.os.Handler
import android.os.Looper
import app.events.DispatchRunnable
import app.log.GameLog

/**
 * Runs job on a new thread and hands its result to callback, on that thread (callbackThread 0)
 * or on the main thread (1); any other value calls nothing. A job that throws gives null, so a
 * null result and a failure look the same.
 */
class HttpRequestTask(val job: Function0<Any?>, val callback: Function1<Any?, Any?>?, val callbackThread: Int) {
    fun execute() {
        try {
            Thread {
                val result = try {
                    job.invoke()
                } catch (e: Throwable) {
                    null
                }
                postExecute(result)
            }.start()
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }
    }

    /** Callback failures are logged, not rethrown (on the main thread DispatchRunnable kind 3 does this). */
    private fun postExecute(result: Any?) {
        if (callbackThread == 0) {
            try {
                callback?.invoke(result)
            } catch (e: Throwable) {
                GameLog.logThrowable(e)
            }
        } else if (callbackThread == 1) {
            Handler(Looper.getMainLooper()).post(DispatchRunnable(this, 3, result))
        }
    }
}
