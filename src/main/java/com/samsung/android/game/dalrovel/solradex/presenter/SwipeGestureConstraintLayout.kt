/*
 * Lets a horizontal drag past the system touch slop reach the children: it records the X of each
 * down event and stops intercepting once a move strays farther than the slop.
 */
package com.samsung.android.game.dalrovel.solradex.presenter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.constraintlayout.widget.ConstraintLayout

import panel.OnSwipeGestureListener

import kotlin.math.abs

class SwipeGestureConstraintLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var lastTouchX = 0f
    fun setOnSwipeGestureListener(onSwipeGestureListener: OnSwipeGestureListener) {}
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> lastTouchX = MotionEvent.obtain(ev).run {
                lastTouchX = x
                recycle()
                lastTouchX
            }
            // Example: with a slop of 16 px and a down at x=100, a move to x=120 returns false
            // here, while a move to x=110 falls through to the default.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - lastTouchX) > touchSlop)
                return false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
