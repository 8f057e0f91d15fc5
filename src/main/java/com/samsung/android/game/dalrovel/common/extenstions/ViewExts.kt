/*
 * Adds small helpers to View: centring the pivot and scaling evenly, pushing visibility, alpha or
 * enabled state down a whole view tree, and applying relayout, font-scale and break-strategy
 * changes only to TextViews found in a tree. Other helpers attach, update or detach the view
 * through FloatingWindowManager, and set rounded corners and relative margins through the sem
 * helpers. Each recursive helper visits children by index, so every descendant of a ViewGroup is
 * reached.
 */
package com.samsung.android.game.dalrovel.common.extenstions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.samsung.android.game.dalrovel.R
import app.boost.FloatingWindowManager
import sem.MarginLayoutParamsSem
import sem.ViewSem

internal const val ROUNDED_CORNER_TOP = 3
internal const val ROUNDED_CORNER_BOTTOM = 12

/**
 * Uses the current laid-out size, so before layout (width and height 0) the pivot lands at 0,0; a
 * 200x100 view gets pivot 100,50.
 */
internal fun View.setPivotCenter() {
    this.pivotX = this.width * 0.5f
    this.pivotY = this.height * 0.5f
}

internal fun View.setScale(scale: Float) {
    this.scaleX = scale
    this.scaleY = scale
}

/**
 * Sets the view itself first and then every descendant, so children lose any value of their own.
 */
internal fun View.setVisibilityRecursively(visibility: Int) {
    this.setVisibility(visibility)
    if (this is ViewGroup) {
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).setVisibilityRecursively(visibility)
        }
    }
}

internal fun View.setAlphaRecursively(alpha: Float) {
    this.setAlpha(alpha)
    if (this is ViewGroup) {
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).setAlphaRecursively(alpha)
        }
    }
}

internal fun View.enableViewRecursively(enabled: Boolean) {
    this.isEnabled = enabled
    if (this is ViewGroup) {
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).enableViewRecursively(enabled)
        }
    }
}

/**
 * Only TextViews are asked to relayout; a ViewGroup is only searched and is not itself asked.
 */
internal fun View.requestLayoutTextViewRecursively() {
    if (this is TextView) {
        this.requestLayout()
    } else if (this is ViewGroup) {
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).requestLayoutTextViewRecursively()
        }
    }
}

/**
 * A null param makes this do nothing, so the view is not added.
 */
internal fun View.addToWindow(param: WindowManager.LayoutParams?) {
    param?.let {
        FloatingWindowManager.addView(this, it)
    }
}

internal fun View.updateWindowViewLayout(param: WindowManager.LayoutParams?) {
    param?.let {
        FloatingWindowManager.INSTANCE.updateView(this, it)
    }
}

internal fun View.removeFromWindow() {
    FloatingWindowManager.INSTANCE.removeView(this)
}

internal fun View.setMaxFontScaleToLargeRecursively(context: Context) {
    if (this is TextView) {
        this.setMaxFontScaleToLarge(context)
    } else if (this is ViewGroup) {
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).setMaxFontScaleToLargeRecursively(context)
        }
    }
}

internal fun View.setTextNoBreakStrategyRecursively() {
    if (this is TextView) {
        this.setNoBreakStrategy()
    } else if (this is ViewGroup) {
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).setTextNoBreakStrategyRecursively()
        }
    }
}

/**
 * The colour is set only for a nonzero option; with 0, corners are still set with option 0 but no
 * colour is applied.
 */
internal fun View.setRoundedCorners(context: Context, option: Int) {
    if (option != 0) {
        ViewSem.semSetRoundedCornerColor(
            this,
            option,
            context.getColor(R.color.basic_contents_area_round_bg_color)
        )
    }
    ViewSem.semSetRoundedCorners(this, option)
}

/**
 * Does nothing when layoutParams is absent or is not a MarginLayoutParams.
 */
internal fun View.setMarginsRelative(start: Int, top: Int, end: Int, bottom: Int) {
    val params: ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams
    params?.let { MarginLayoutParamsSem.semSetMarginsRelative(it, start, top, end, bottom) }
}
