/*
 * Places a border overlay around a host KeyOperationView. attachTo hides it and registers a layout
 * listener on the host. On each host layout, the listener moves this view BORDER_WIDTH px up and
 * left of the host and enlarges it by twice that. The pressed-border background then frames the
 * host on every side.
 */
package com.samsung.android.game.dalrovel.gamekeypad.actionkey.view

import app.log2.AppLog
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet
import com.samsung.android.game.dalrovel.R.drawable as Drawables

@SuppressLint("ViewConstructor")
class SingleClickTouchDelegate(context: Context, private val keyConfig: VirtualKeySet.Key) :
    View(context, null, 0),
    AttachableKeyDelegate {
    private var isActive = true

    /**
     * E.g. a 100x60 host gives a 130x90 overlay at host position minus 15 on each axis.
     */
    private val hostLayoutChangedListener = OnLayoutChangeListener { v, left, top, right, bottom,
        oldLeft, oldTop, oldRight, oldBottom ->
        x = v.x - BORDER_WIDTH
        y = v.y - BORDER_WIDTH

        layoutParams.apply {
            width = right - left + DOUBLE_BORDER_WIDTH
            height = bottom - top + DOUBLE_BORDER_WIDTH
        }

        // Assigning the params back requests a new layout. Only mutating their fields would not
        // apply the new size.
        this.layoutParams = layoutParams
    }

    init {
        init(context)
    }

    /**
     * A failure is logged with the key id, and the remaining steps are skipped.
     */
    private fun init(context: Context) {
        setWillNotDraw(false)
        runCatching {
            isFocusable = true
            isClickable = true
            setBackgroundResource(Drawables.cnf_keyboard_key_pressed_border)
        }.exceptionOrNull()?.let { e ->
            AppLog.e(TAG, "[${keyConfig.id}] unknown error ${e.message}")
        }
    }

    private fun pin(view: View) {
        view.addOnLayoutChangeListener(hostLayoutChangedListener)
    }

    /**
     * The view stays INVISIBLE here. The layout listener only moves and resizes it.
     */
    fun attachTo(view: KeyOperationView) {
        visibility = INVISIBLE
        pin(view)
    }

    fun setActive(isActive: Boolean) {
        this.isActive = isActive
    }

    companion object {
        const val TAG = "SingleClickTouchDelegate"
        /**
         * Border thickness in pixels on each side of the host.
         */
        const val BORDER_WIDTH = 15

        const val DOUBLE_BORDER_WIDTH = BORDER_WIDTH * 2
    }
}
