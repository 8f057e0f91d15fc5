/*
 * Clears the RecordingEndAnim animating flag, then notifies its listener with state 1.
 */
package com.samsung.android.game.gametools.solradex.recording.toast

private object RecordingEndAnimRunnable : Runnable{
    override fun run() {
        RecordingEndAnim.animating = false
        RecordingEndAnim.listener?.invoke(1)
    }
}
