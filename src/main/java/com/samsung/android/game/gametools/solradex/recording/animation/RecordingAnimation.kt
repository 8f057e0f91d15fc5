package com.samsung.android.game.gametools.solradex.recording.animation

/**
 * Contract the manager drives: startAnimation takes ANIMATION_START or ANIMATION_END, and
 * requestStopGUI returns floatingMoveCount.
 */
interface RecordingAnimation {
    companion object {
        const val ANIMATION_START = 2001
        const val ANIMATION_END = 2002
    }
    fun init()
    fun startAnimation(type: Int)
    fun onMuxerStarted()
    fun onRequestStop()
    fun clearAll()
    val floatingMoveCount : Int
}
