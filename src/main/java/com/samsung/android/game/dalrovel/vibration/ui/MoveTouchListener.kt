/*
 * Drags a floating window by the finger's raw screen movement on each move event. It clamps the
 * window's top-left corner so the whole window stays on screen, and it reports press and release
 * to the owner's callback.
 */
package com.samsung.android.game.dalrovel.vibration.ui

import android.view.MotionEvent
import android.view.View

/** Drags the floating view and keeps it inside the screen bounds. */
class MoveTouchListener(
    private val outer: FourDVibrationAreaFloatingView
) : View.OnTouchListener {
    private var lastX = 0f
    private var lastY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Raw screen coordinates are stored here so the first move measures from the touch point.
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastX = event.rawX
            lastY = event.rawY

            outer.callback.onPress()
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            outer.layoutParams.x += (event.rawX - lastX).toInt()
            outer.layoutParams.y += (event.rawY - lastY).toInt()
            // For example, with screenWidth 1080 and width 200, x stays within 0 to 880.
            outer.layoutParams.x = outer.layoutParams.x.coerceIn(0, outer.screenWidth - outer.layoutParams.width)
            outer.layoutParams.y = outer.layoutParams.y.coerceIn(0, outer.screenHeight - outer.layoutParams.height)

            outer.windowManager.updateViewLayout(outer.binding.root, outer.layoutParams)

            // Resetting the reference point makes each delta incremental rather than cumulative.
            lastX = event.rawX
            lastY = event.rawY
        } else if (event.action == MotionEvent.ACTION_UP) {
            outer.callback.onRelease()
        }
        // Returning true consumes every event, so the move and up events keep arriving.
        return true
    }
}
