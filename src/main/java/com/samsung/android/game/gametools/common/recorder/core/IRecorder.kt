/*
 * Contract for a recorder: give it a RecordingContext and a listener, then call start and stop;
 * the listener reports muxer start and finish.
 */
package com.samsung.android.game.gametools.common.recorder.core

import com.samsung.android.game.gametools.common.recorder.RecordingContext

interface IRecorder {
    interface OnGameRecorderStateChangedListener{
        fun onMuxerStart()
        fun onFinished()
    }

    fun setRecordingContext(rc: RecordingContext)
    fun setGameRecordingStateChangedListener(listener: OnGameRecorderStateChangedListener)
    fun start()
    fun stop()
}
