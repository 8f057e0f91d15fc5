/*
 * Resizes a floating window as a square while a handle is dragged. Growth is measured from the
 * width at touch-down, then the window is laid out again and the owner is told to react to the new
 * size.
 */
package com.samsung.android.game.dalrovel.vibration.ui

import android.view.MotionEvent
import android.view.View
import kotlin.math.min

/** Resizes the floating view as a square, kept between the minimum and maximum size. */
class ResizeTouchListener(
    private val outer: FourDVibrationAreaFloatingView
) : View.OnTouchListener {
    private var lastViewR = 0f
    private var lastX = 0f
    private var lastY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastX = event.rawX
            lastY = event.rawY
            // This start point is not updated on move, so each size is measured from the initial
            // touch.
            lastViewR = outer.layoutParams.width.toFloat()

            outer.callback.onPress()
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // For example, a start width of 300, dx +50 and dy +20 give min(350, 320) = 320, which
            // is then clamped to the range minSize to maxSize.
            val size = min(lastViewR + event.rawX - lastX, lastViewR + event.rawY - lastY).toInt().coerceIn(
                outer.minSize,
                outer.maxSize
            )
            with(outer.layoutParams){
                width = size
                height = size
            }

            outer.windowManager.updateViewLayout(outer.binding.root, outer.layoutParams)
            // This runs after updateViewLayout, so the owner sees the new params.
            outer.onResize()
        } else if (event.action == MotionEvent.ACTION_UP) {
            outer.callback.onRelease()
        }

        return true
    }
}
