/*
 * Runs the on-screen recording animation through numbered states. init creates and prepares a
 * NoneRecordAnimation. startRecordingAnimation plays its start cue. requestStopGUI passes the stop
 * work to the UI thread. clearAll tears everything down and ends at STATE_FINISHED. The
 * state-changing methods synchronize on this manager.
 */
package com.samsung.android.game.gametools.solradex.recording

import android.content.Context

import com.samsung.android.game.gametools.common.extenstions.runOnUiThread
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.solradex.recording.animation.NoneRecordAnimation
import com.samsung.android.game.gametools.solradex.recording.animation.RecordingAnimation

class RecordingAnimationManager(val context: Context, private val recordingModule: RecordingModule) {
    /**
     * requestStopGUI compares states by number, so any state from STATE_STOP up counts as already
     * stopping.
     */
    companion object {
        const val STATE_INIT = 0
        const val STATE_CREATING = 1
        const val STATE_CREATED = 2
        const val STATE_STOP = 3
        const val STATE_CLEARING = 4
        const val STATE_FINISHED = 5
    }

    private val tag = "RecordingAnimationManager"
    private var recordingAnimation: RecordingAnimation? = null
    /**
     * Reads lock on the manager, as the synchronized writers do, and every change is logged.
     */
    @get:Synchronized
    var state = 0
        private set(value) {
            field = value
            TLog.u(tag,"state : $state")
        }

    init {
        TLog.u(tag,"onCreate")

    }

    @Synchronized
    fun init() {
        // Only the first call does anything. A repeat call, or a call after stopping, just logs
        // the current state.
        if(state != STATE_INIT) {
            TLog.e(tag,"state: $state")
            return
        }
        state = STATE_CREATING
        val recordingAnimation = NoneRecordAnimation(this)
        recordingAnimation.init()
        this.recordingAnimation = recordingAnimation
        // The state moves to STATE_CREATED only if it is still STATE_CREATING once the animation's
        // init has returned.
        if(state == STATE_CREATING) {
            state = STATE_CREATED
        }
    }

    @Synchronized
    fun startRecordingAnimation() {
        // Does nothing until init has finished, or once a stop has been requested. If starting
        // throws, clearAll tears everything down.
        if (state == STATE_CREATED) { // State Check
            try {
                recordingAnimation?.startAnimation(RecordingAnimation.ANIMATION_START)
            }
            catch (e: Exception) {
                TLog.e(tag,e)
                clearAll()
            }
        }
    }

    @Synchronized
    fun requestStopGUI(withAnimation: Boolean): Int {
        TLog.u(tag,"requestStopGUI : $withAnimation")
        // Returns -1 once a stop or clear is under way, so only the first request schedules the
        // stop work.
        if(state >= STATE_STOP) {
            TLog.u(tag,"abort requestStopGUI : finishing")
            return -1
        }
        state = STATE_STOP
        RequestStopGUIRunnable(withAnimation).runOnUiThread()
        // Returns 0 when no animation exists. NoneRecordAnimation always reports 0.
        return recordingAnimation?.floatingMoveCount ?: 0
    }


    fun onRecordingStartAnimEnd() {
        recordingModule.onRecordingStartAnimEnd()
    }

    /**
     * With animation, the end cue plays and the animation must call clearAll itself, which
     * NoneRecordAnimation does. Without animation, or if the cue throws, clearAll runs at once.
     */
    private inner class RequestStopGUIRunnable(private val animation: Boolean) : Runnable {
        override fun run() {
            recordingAnimation?.onRequestStop()
            if(animation) {
                try {
                    recordingAnimation?.startAnimation(RecordingAnimation.ANIMATION_END)
                }
                catch (e: Exception) {
                    clearAll()
                }
            }
            else {
                clearAll()
            }
        }
    }

    @Synchronized
    fun clearAll() {
        TLog.u(tag,"clearAll")
        state = STATE_CLEARING
        // Cleanup errors are logged and swallowed so the state still reaches STATE_FINISHED.
        try {
            recordingAnimation?.clearAll()
        }
        catch (e : Throwable) {
            TLog.e(e)
        }
        state = STATE_FINISHED
    }

    fun onMuxerStarted() {
        recordingAnimation?.onMuxerStarted()
    }
}
