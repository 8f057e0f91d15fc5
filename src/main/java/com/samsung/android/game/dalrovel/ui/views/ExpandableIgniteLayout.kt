/*
 * Lays out a block whose height is switched between a 44dp, a 113dp and a match-parent size
 * according to an ExpansionState, and which informs an optional listener after each switch. Clicks
 * and touches on it are consumed, so they do not pass through. setExpansionState is the only place
 * the state and height change together, and any animator held is cancelled when the view is
 * detached.
 */
package com.samsung.android.game.dalrovel.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.floating.ExpansionState

class ExpandableIgniteLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {
    /**
     * In dp, so at density 3 these are 132px and 339px.
     */
    private val collapsedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, resources.displayMetrics).toInt()
    private val expandedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 113f, resources.displayMetrics).toInt()
    /**
     * Only setExpansionState changes it, and the setter is private to this class.
     */
    var currentState = ExpansionState.NORMAL
        private set
    private var animator: ValueAnimator? = null
    private var stateListener: ((ExpansionState) -> Unit)? = null

    init {
        // The starting height is the 113dp value.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expandedHeight)
        // Consumes clicks and touches so they do not reach the views below.
        setOnClickListener { }
        setOnTouchListener { _, _ -> true }
    }

    fun setOnStateChangeListener(listener: (ExpansionState) -> Unit) {
        stateListener = listener
    }

    private fun setLayoutHeight(height: Int) {
        // Assigning the params back, instead of only mutating them, goes through setLayoutParams,
        // which requests a new layout.
        layoutParams = layoutParams.apply { this.height = height }
    }

    fun setExpansionState(state: ExpansionState) {
        setLayoutHeight(when (state) {
            ExpansionState.NORMAL -> collapsedHeight
            ExpansionState.STRETCH -> expandedHeight
            // FULLY uses MATCH_PARENT, so its height depends on the parent and not on a fixed dp
            // value.
            ExpansionState.FULLY -> ViewGroup.LayoutParams.MATCH_PARENT
        })
        currentState = state
        // The listener runs after the state is stored, and it runs even when the new state equals
        // the old one.
        stateListener?.invoke(state)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling and clearing on detach keeps any running animator from outliving the view.
        animator?.cancel()
        animator = null
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
