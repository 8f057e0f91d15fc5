/*
 * Implements RecordingAnimation with no floating view, using RecordingTopToast for the start and
 * end cues. When a toast callback reports state 1, the start cue calls the manager's
 * onRecordingStartAnimEnd and the end cue calls its clearAll. init, onRequestStop and clearAll
 * each only reset RecordingTopToast.
 */
package com.samsung.android.game.gametools.solradex.recording.animation

import android.content.Context

import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.solradex.recording.RecordingAnimationManager
import com.samsung.android.game.gametools.solradex.recording.toast.RecordingTopToast

class NoneRecordAnimation(private val animationManager: RecordingAnimationManager) : RecordingAnimation {
    private val tag = "NoneRecordAnimation"
    private val context: Context = animationManager.context

    override fun init() {
        RecordingTopToast.reset()
    }

    override fun startAnimation(type: Int) {
        // Any type other than ANIMATION_START or ANIMATION_END is ignored.
        when(type) {
            RecordingAnimation.ANIMATION_START -> { startNoneRecordStartAnimation()}
            RecordingAnimation.ANIMATION_END -> { startNoneRecordEndAnimation() }
        }
    }

    override fun onRequestStop() {
        RecordingTopToast.reset()
    }

    override fun clearAll() {
        TLog.u(tag,"clearAll")
        RecordingTopToast.reset()
    }

    private fun startNoneRecordStartAnimation() {
        TLog.u(tag,"startNoneRecordStartAnimation")
        RecordingTopToast.showRecordStartAnim(context) { state: Int ->
            if(state == 1) { animationManager.onRecordingStartAnimEnd() }
        }
    }

    private fun startNoneRecordEndAnimation() {
        TLog.u(tag,"startNoneRecordEndAnimation")
        // Finishing this cue is what completes an animated stop. Callback states other than 1
        // leave the manager uncleared.
        RecordingTopToast.showRecordEndAnim(context) { state: Int ->
            if(state == 1) {
                animationManager.clearAll()
            }
        }
    }

    override fun onMuxerStarted() {

    }

    /**
     * No view moves here, so requestStopGUI returns 0 for this animation.
     */
    override val floatingMoveCount: Int
        get() = 0
}
