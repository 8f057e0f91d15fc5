package com.samsung.android.game.dalrovel.gamekeypad.actionkey.common

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * Editing delegate that drags the host with the finger, kept inside the parent, and reports a
 * touch that ends without moving past the touch slop as a click.
 */
class DefaultEditingDelegate(private var editing: Boolean) : EditingDelegate {
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var moved = false

    override fun isEditing(): Boolean = editing

    override fun enableEditing(isEditing: Boolean) {
        editing = isEditing
    }

    override fun dispatchEditingTouchEvent(
        parentView: ViewGroup, host: View, isResizeHostView: Boolean, event: MotionEvent?, clicked: (() -> Unit)?
    ) {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = host.x
                downY = host.y
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                val slop = ViewConfiguration.get(host.context).scaledTouchSlop
                if (!moved && abs(dx) < slop && abs(dy) < slop) return
                moved = true
                host.x = (downX + dx).coerceIn(0f, maxOf(0f, (parentView.width - host.width).toFloat()))
                host.y = (downY + dy).coerceIn(0f, maxOf(0f, (parentView.height - host.height).toFloat()))
            }
            MotionEvent.ACTION_UP -> if (!moved) clicked?.invoke()
        }
    }
}
