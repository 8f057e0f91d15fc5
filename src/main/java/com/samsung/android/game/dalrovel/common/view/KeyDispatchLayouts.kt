package com.samsung.android.game.dalrovel.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import overlay2.OnDispatchKeyListener

/** The listener of the key-dispatch layouts: its answer replaces the layout's own key dispatch. */
typealias KeyDispatchListener = OnDispatchKeyListener
typealias DispatchKeyListener = OnDispatchKeyListener

// Layouts that let one listener take over key dispatch, like overlay2.KeyDispatchFrameLayout.
class KeyDispatchRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private var listener: OnDispatchKeyListener? = null
    fun setDispatchKeyListener(listener: OnDispatchKeyListener?) { this.listener = listener }
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = listener?.onDispatchKeyEvent(event) ?: super.dispatchKeyEvent(event)
}

class KeyDispatchLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: OnDispatchKeyListener? = null
    fun setDispatchKeyListener(listener: OnDispatchKeyListener?) { this.listener = listener }
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = listener?.onDispatchKeyEvent(event) ?: super.dispatchKeyEvent(event)
}

class KeyDispatchConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private var listener: OnDispatchKeyListener? = null
    fun setDispatchKeyListener(listener: OnDispatchKeyListener?) { this.listener = listener }
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = listener?.onDispatchKeyEvent(event) ?: super.dispatchKeyEvent(event)
}
