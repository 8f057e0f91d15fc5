/*
 * Holds the start-animation view created by getView and animates its red camera image. getView
 * must be called before startAnim, or startAnim throws IllegalStateException.
 */
package com.samsung.android.game.gametools.solradex.recording.toast

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.layoutInflater

object RecordingStartAnim {
    private var mainView: View? = null
    private var redCameraView: ImageView? = null
    /**
     * Each call inflates a new view and replaces both stored references, so startAnim acts on the
     * latest view.
     */
    fun getView(context: Context): View {
        return context.layoutInflater.inflate(R.layout.layout_record_start_anim, null).apply {
            mainView = this
            redCameraView = findViewById<View>(R.id.rec_camera_red) as ImageView
        }
    }

    @SuppressLint("CheckResult")
    fun startAnim() {
        val mainView = mainView
        if (mainView == null) {
            throw IllegalStateException("startAnim : getView First")
        }
        // Resets the image to half scale and hides it. A 1 ms fade to alpha 0 then runs, and its
        // end action starts RecordingStartAnimRunnable.
        redCameraView?.apply {
            this.scaleX = 0.5f; this.scaleY = 0.5f; this.visibility = View.GONE
            this.animate().scaleX(0.5f).scaleY(0.5f).alpha(0f).setDuration(1)
                    .withEndAction(RecordingStartAnimRunnable(this))
        }
    }
}
