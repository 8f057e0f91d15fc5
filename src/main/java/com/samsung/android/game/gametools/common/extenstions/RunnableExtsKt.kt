/*
 * Sends Runnables either to the UI handler or to the background handler. Only the undelayed UI
 * variant can run the Runnable at once, when it is already on the main looper.
 */
package com.samsung.android.game.gametools.common.extenstions

import android.os.Looper

import com.samsung.android.game.gametools.common.utility.BackgroundHandler
import com.samsung.android.game.gametools.common.utility.UIHandler

/**
 * Runnable's extension
 *
 */

/**
 * runs runnable on UI thread
 *
 */
fun Runnable.runOnUiThread() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        this.run()
    } else {
        UIHandler.post(this)
    }
}

fun Runnable.runOnUiThread(delayMs: Long) {
    // This always posts, even from the main thread, so the Runnable never runs synchronously.
    UIHandler.postDelayed(this, delayMs)
}

/**
 * runs runnable on Background thread
 *
 */
fun Runnable.runOnBackground() {
    BackgroundHandler.post(this)
}

fun Runnable.runOnBackground(delayMs: Long) {
    BackgroundHandler.postDelayed(this, delayMs)
}
