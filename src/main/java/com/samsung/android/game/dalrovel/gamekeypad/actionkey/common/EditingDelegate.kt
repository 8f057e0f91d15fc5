package com.samsung.android.game.dalrovel.gamekeypad.actionkey.common

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * Editing mode of an action key: while editing, touches drag the host view inside its parent.
 */
interface EditingDelegate {
    fun isEditing(): Boolean

    fun enableEditing(isEditing: Boolean)

    fun dispatchEditingTouchEvent(
        parentView: ViewGroup,
        host: View,
        isResizeHostView: Boolean,
        event: MotionEvent?,
        clicked: (() -> Unit)?
    )
}
