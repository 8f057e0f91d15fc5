/*
 * Shares one Handler on the main Looper, so any thread can post, delay or cancel work on the UI
 * thread.
 */
package com.samsung.android.game.gametools.common.utility

import android.os.Handler
import android.os.Looper

object UIHandler {
    /**
     * Created on first access, then reused for every call.
     */
    private val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(runnable: Runnable) {
        uiHandler.post(runnable)
    }

    fun postDelayed(runnable: Runnable, ms: Long) {
        uiHandler.postDelayed(runnable, ms)
    }

    fun removeCallbacks(runnable: Runnable) {
        uiHandler.removeCallbacks(runnable)
    }

    fun get(): Handler {
        return uiHandler
    }
}
