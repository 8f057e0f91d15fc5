/*
 * Makes the target visible, then animates it back to full scale and full opacity from the hidden
 * half-size state RecordingStartAnim set.
 */
package com.samsung.android.game.gametools.solradex.recording.toast

import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

internal class RecordingStartAnimRunnable(private val target: ImageView) : Runnable {
    override fun run() {
        target.visibility = View.VISIBLE
        target.animate().scaleX(1f).scaleY(1f).setDuration(500)
        target.animate().alpha(1f).setDuration(333).setInterpolator(LinearInterpolator())
    }
}
