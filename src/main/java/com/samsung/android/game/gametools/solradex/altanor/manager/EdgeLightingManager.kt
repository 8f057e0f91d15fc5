/*
 * Queues requests to show an edge-effect dialog and runs them one at a time on a dedicated handler
 * thread. request starts the thread if needed and dispatches at once when nothing is running. Each
 * runnable posts the dialog to the UI thread, sleeps for the duration plus 3 seconds on the
 * worker, then pulls the next request. currentRequest marks whether a chain is active, and the
 * queue is touched through synchronized members of this object. clear empties the queue, quits the
 * thread and broadcasts a cancel to open dialogs.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.Context
import android.os.Handler
import android.os.HandlerThread

import com.samsung.android.game.gametools.common.logger.TLog
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog
import com.samsung.android.game.gametools.common.utility.UIHandler
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorStatus

import java.util.ArrayDeque

object EdgeLightingManager {
    private const val TAG = "EdgeLightingManager"
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * Pending requests in arrival order, taken one at a time by doNextRequestInQueue.
     */
    private val requestQueue = ArrayDeque<EdgeRequestRunnable>()
    /**
     * Non-null while a request is posted or sleeping; request starts a chain only when this is
     * null, and it becomes null again when the queue runs dry.
     */
    private var currentRequest: EdgeRequestRunnable? = null

    @Synchronized
    fun request(context: Context, duration: Long = 5000) {
        startThread()
        requestQueue.offer(EdgeRequestRunnable(context, duration))
        if (currentRequest == null) {
            doNextRequestInQueue()
        }
    }

    @Synchronized
    fun clear(context: Context) {
        requestQueue.clear()
        stopThread()
        // The current dialog closes every shown one on its cancel action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ControlEdgeEffectDialog.ACTION_REQUEST_CANCEL_CONTROL_EDGE))
    }

    @Synchronized
    private fun startThread() {
        // Created lazily, so the thread exists only once a request arrives.
        if (handlerThread == null) {
            handlerThread = HandlerThread("[GB]EdgeLight").also { handlerThread ->
                handlerThread.start()
                handler = Handler(handlerThread.looper)
            }
        }
    }

    /**
     * Called from clear, which holds the lock; quitSafely lets messages already due run before the
     * looper stops.
     */
    private fun stopThread() {
        try {
            handlerThread?.let {
                if (it.isAlive) {
                    it.quitSafely()
                }
                handlerThread = null
            }
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }

    @Synchronized
    private fun doNextRequestInQueue() {
        // Polling an empty queue yields null, which ends the chain by clearing currentRequest.
        currentRequest = requestQueue.poll()?.also { request ->
            try {
                handler?.post(request)
            } catch (t: Throwable) {
                TLog.e(t)
            }
        }
    }

    private class EdgeRequestRunnable(val context: Context, val duration: Long) : Runnable {
        override fun run() {
            UIHandler.post(object : Runnable {
                override fun run() {
                    try {
                        val status: AltaNorStatus = AltaNor.get().status()
                        // The dialog shows only while the status reports resumed and not
                        // recording; otherwise the request is dropped, but the wait below still
                        // happens.
                        if (status.isOnResume && !status.isRecording) {
                            ControlEdgeEffectDialog(context).setDuration(duration).show()
                        } else {
                            TLog.e(TAG, "wrong status arguments. ignore edge light")
                        }
                    } catch (e: Exception) {
                        TLog.e(TAG, "exception occurred. ignore edge light")
                    }
                }
            })
            try {
                // Blocks the worker for the dialog time plus a 3 second gap, so requests never
                // overlap.
                Thread.sleep(duration + 3000)
            } catch (t: Throwable) {
                TLog.e(t)
            }
            // Runs on the worker thread and takes the object lock to hand off to the next queued
            // request.
            doNextRequestInQueue()
        }
    }
}
