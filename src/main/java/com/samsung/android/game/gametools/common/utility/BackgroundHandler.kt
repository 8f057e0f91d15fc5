/*
 * Runs work on one lazily created worker HandlerThread shared by the whole process. post,
 * postDelayed and get each call initialize first, which starts the thread and builds its Handler
 * once. Each of them throws IllegalStateException when that start did not succeed.
 */
package com.samsung.android.game.gametools.common.utility

import android.os.Handler
import android.os.HandlerThread
import com.samsung.android.game.gametools.common.logger.TLog

object BackgroundHandler {
    private val TAG by lazy {
        BackgroundHandler::class.java.simpleName
    }

    private val handlerThread: HandlerThread by lazy {
        HandlerThread("[GB]Worker")
    }

    /**
     * Null until start succeeds, and then set together with isStarted under the object's lock.
     */
    private var backgroundHandler: Handler? = null
    @Volatile
    private var isStarted = false

    @Throws(IllegalStateException::class)
    fun post(runnable: Runnable) {
        if (initialize() == false) {
            throw IllegalStateException("unable to start background thread")
        }
        backgroundHandler?.post(runnable)
    }

    @Throws(IllegalStateException::class, Throwable::class)
    fun postDelayed(runnable: Runnable, ms: Long) {
        if (initialize() == false) {
            throw IllegalStateException("unable to start background thread")
        }
        backgroundHandler?.postDelayed(runnable, ms)
    }

    @Synchronized
    fun initialize(): Boolean {
        // Also calls start when the handler is missing, but start does nothing once isStarted is
        // true.
        if (isStarted == false || backgroundHandler == null) {
            start()
        }
        return isStarted && backgroundHandler != null
    }

    @Synchronized
    private fun start() {
        if (isStarted == false) {
            try {
                // A HandlerThread can be started only once, so a second start attempt throws
                // IllegalThreadStateException, which is logged and leaves isStarted false.
                handlerThread.start()
                backgroundHandler = Handler(handlerThread.looper)
                isStarted = true
            } catch (e: IllegalThreadStateException) {
                TLog.e(TAG, "the thread was already started")
            } catch (e: Exception) {
                TLog.e(TAG, e)
            }
        }
    }

    @Throws(IllegalStateException::class)
    fun get(): Handler {
        if (initialize() == false) {
            throw IllegalStateException("unable to start background thread")
        }
        return backgroundHandler ?: throw IllegalStateException("unable to start background thread")
    }
}
