/*
 * Draws a battery-style gauge: a solid rectangle inside a fixed fraction of the view, under a
 * foreground drawable tinted the same color. onSizeChanged turns that fraction into pixels and
 * setPercent changes the fill level. Both rebuild fillRect, which onDraw then paints as it is.
 */
package com.samsung.android.game.dalrovel.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.samsung.android.game.dalrovel.R

internal class BatteryGaugeView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * The values are fractions of the width and height, so a 200x100 view gets the pixel area (60,
     * 27, 140, 83).
     */
    private val normalizedBounds = RectF(
        0.3f,  // left
        0.27f,  // top
        0.7f,  // right
        0.83f // bottom
    )

    private val bounds = RectF()
    private val fillRect = RectF()
    private val fillPaint = Paint()
    private var percent = 0

    init {
        val color = context.getColor(R.color.bars_color)
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        fillPaint.color = color
        foreground = context.getDrawable(R.drawable.ic_batt_top_pref)
        foregroundTintList = ColorStateList.valueOf(color)
    }

    // The gauge fills from the bottom up to the current percent.
    private fun updateFillRect() {
        val l = bounds.left
        // With top 27, bottom 83 and percent 25, t = 27 + 56 * 75 * 0.01 = 69.
        val t = bounds.top + (bounds.bottom - bounds.top) * (100 - percent) * 0.01f
        val r = bounds.right
        val b = bounds.bottom

        fillRect[l, t, r] = b
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(fillRect, fillPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val l = w * normalizedBounds.left
        val t = h * normalizedBounds.top
        val r = w * normalizedBounds.right
        val b = h * normalizedBounds.bottom
        bounds[l, t, r] = b

        // Before the first size change the bounds are all zero and the fill is empty, so a percent
        // set that early takes effect here.
        updateFillRect()
    }

    fun setPercent(percent: Int) {
        this.percent = percent
        updateFillRect()
        invalidate()
    }
}
