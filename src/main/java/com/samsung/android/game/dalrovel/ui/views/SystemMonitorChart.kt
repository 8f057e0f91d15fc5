/*
 * A vertical LinearLayout that shows one value either as three stacked 11 x 9 dp bar views or as a
 * narrow 22 x 8 dp SeekBar, with only one of them visible. setExpandableState chooses the mode.
 * setValue either sends the value to the SeekBar or buckets it into a level from 0 to 2 and
 * repaints the bars when that level changes. applyTheme sets the start and end colors, repaints
 * the bars and builds the SeekBar's progress drawable. Until applyTheme runs, both colors stay the
 * translucent gray default.
 */
package com.samsung.android.game.dalrovel.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import app.floating.ChartOrientation
import app.floating.OverlayTouchListener
import app.util.ContextUtils.dpToPx
import com.samsung.android.game.dalrovel.R

/**
 * A custom LinearLayout that visually represents system performance values
 * using either three stacked bars or a horizontal SeekBar. Supports dynamic themes and orientation.
 */
class SystemMonitorChart(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    // View orientation (vertical/horizontal)
    private var orientation: ChartOrientation = ChartOrientation.VERTICAL
    // Step size to normalize bar levels
    private val step = 33
    // Current level (0–2) based on usage threshold
    private var level = -1
    // Default color used for bar segments
    private val grayColor = Color.parseColor("#72727280")
    // Gradient-ready colors used in seekbar and container styling
    private var startColor = grayColor
    /**
     * Both gradient colors start as gray so the bars can be drawn before any theme is set.
     */
    private var endColor = grayColor
    // Vertical level bar container and segments
    private val barContainer: LinearLayout
    /**
     * The top bar, added first; it is tinted with startColor only at level 2 and gray otherwise.
     */
    private val firstBar: View
    /**
     * The middle bar; its background is swapped for a new GradientDrawable on every repaint.
     */
    private val secondBar: View
    /**
     * The bottom bar, tinted with endColor at every level.
     */
    private val thirdBar: View
    /**
     * Shown only in horizontal mode; applyTheme supplies its progress drawable.
     */
    private val progressBar: SeekBar


    init {
        // This calls the LinearLayout setter; the private ChartOrientation field of the same name
        // is separate and does not affect stacking.
        setOrientation(VERTICAL)
        // Inner container for 3-tier vertical bars
        barContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            this.orientation = VERTICAL
        }

        firstBar = View(context).apply {
            id = View.generateViewId()
            background = context.getDrawable(R.drawable.chart_column_background_1)
            layoutParams =
                LinearLayout.LayoutParams(dpToPx(context, 11), dpToPx(context, 9))
        }
        secondBar = View(context).apply {
            id = View.generateViewId()
            background = context.getDrawable(R.drawable.chart_column_background_2)
            layoutParams = LinearLayout.LayoutParams(dpToPx(context, 11), dpToPx(context, 9)).apply {
                topMargin = dpToPx(context, 1)
            }
        }
        thirdBar = View(context).apply {
            id = View.generateViewId()
            background = context.getDrawable(R.drawable.chart_column_background_3)
            layoutParams = LinearLayout.LayoutParams(
                dpToPx(context, 11), dpToPx(context, 9)
            ).apply {
                topMargin = dpToPx(context, 1)
            }
        }

        barContainer.apply {
            addView(firstBar)
            addView(secondBar)
            addView(thirdBar)
        }

        // SeekBar view styled as a horizontal progress bar
        progressBar = SeekBar(context).apply {
            val lp = LayoutParams(
                dpToPx(context, 22), dpToPx(context, 8)
            ).apply {
                topMargin = dpToPx(context, 2.5)
            }
            setPadding(0, 0, 0, 0)
            layoutParams = lp
            // With no thumb, no click handling and GONE visibility, the bar only displays progress
            // until horizontal mode shows it.
            isClickable = false
            thumb = null
            visibility = View.GONE
            background = null
            foreground = null
        }
        progressBar.setOnTouchListener(OverlayTouchListener(1))

        // The bars are stacked above the SeekBar, but setExpandableState hides one of the two.
        addView(barContainer)
        addView(progressBar)
    }

    /**
     * Updates the tinting of each bar based on the current level and theme.
     * GradientDrawable is used for dynamic tint adjustment.
     */
    private fun updateBarColors() {
        // At level 0 the middle bar is solid gray; at other levels it runs from startColor at the
        // top to endColor at the bottom.
        val newGd = GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientType = GradientDrawable.LINEAR_GRADIENT
            if (level == 0) {
                setColor(grayColor)
            } else {
                setColors(intArrayOf(startColor, endColor), floatArrayOf(0.0f, 1.0f))
            }
        }
        // Levels 0 and 1 tint the top and bottom bars the same way and differ only in the middle
        // gradient. Level -1 matches no branch, so applyTheme before any setValue leaves the bars
        // unchanged. For example, level 2 gives a startColor top, a gradient middle and an
        // endColor bottom.
        when (level) {
            0 -> {
                firstBar.background.setTint(grayColor)
                secondBar.background = newGd
                thirdBar.background.setTint(endColor)
            }

            1 -> {
                firstBar.background.setTint(grayColor)
                secondBar.background = newGd
                thirdBar.background.setTint(endColor)
            }

            2 -> {
                firstBar.background.setTint(startColor)
                secondBar.background = newGd
                thirdBar.background.setTint(endColor)
            }
        }
    }


    /**
     * Controls visibility of components depending on chart usage state.
     */
    fun setExpandableState(state: Int) {
        val input = this.progressBar
        val output = this.barContainer
        // Only CHART_SHOW_DEFAULT (1) shows the bars; any other state, DEFAULT_MODE included,
        // shows the SeekBar.
        if (state == CHART_SHOW_DEFAULT) {
            this.orientation = ChartOrientation.VERTICAL
            output.visibility = VISIBLE
            input.visibility = GONE
        } else {
            this.orientation = ChartOrientation.HORIZONTAL
            input.visibility = VISIBLE
            output.visibility = GONE
        }

    }

    /**
     * Updates chart level based on input value.
     * If it's horizontal mode, sets progress directly.
     * Otherwise, determines the level (0–2) to show in vertical bar mode.
     */
    fun setValue(value: Int) {
        // Horizontal mode leaves level untouched, so after switching back the bars keep their old
        // colors until a value falls in a different bucket.
        if (this.orientation == ChartOrientation.HORIZONTAL){
            this.progressBar.setProgress(value)
            return
        }
        // Integer division by 33 gives 0 to 32 → 0, 33 to 65 → 1, and 66 and up → 2 after
        // clamping; for example, 99 gives 3, clamped to 2.
        var index = value / this.step
        if (index > 2){
            index = 2
        }

        // Repainting only on a bucket change avoids allocating a new drawable for every value.
        if (level != index) {
            level = index
            updateBarColors()
        }
    }

    companion object {
        const val CHART_SHOW_DEFAULT = 1
        const val DEFAULT_MODE = 0
        // Maps a theme index to the chart's gradient colors
        fun applyTheme(input: SystemMonitorChart, theme: Int) {
            // Themes 0 and 1 have their own color pairs; every other value falls back to the third
            // pair.
            when (theme) {
                0 -> {
                    input.startColor = Color.parseColor("#8A24FF")
                    input.endColor = Color.parseColor("#8400DD")
                }

                1 -> {
                    input.startColor = Color.parseColor("#686BFF")
                    input.endColor = Color.parseColor("#4462E5")
                }

                else -> {
                    input.startColor = Color.parseColor("#1CA087")
                    input.endColor = Color.parseColor("#007C89")
                }
            }
            // The bars are repainted with the new colors, which has no visible effect while level
            // is still -1.
            input.updateBarColors()

            // A translucent white rounded rectangle sized to the 22 x 8 dp SeekBar serves as the
            // track.
            val backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor("#80FFFFFF"))
                cornerRadius = dpToPx(input.context, 6).toFloat()
            }

            val backgroundLayerDrawable = LayerDrawable(arrayOf(backgroundDrawable)).apply {
                setId(0, android.R.id.background)
                setLayerSize(0, dpToPx(input.context, 22), dpToPx(input.context, 8))
            }

            // The colors are passed as end then start, so the fill runs from endColor on the left
            // to startColor on the right.
            val progressGradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(input.endColor, input.startColor)
            ).apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                cornerRadius = dpToPx(input.context, 6).toFloat()
                shape = GradientDrawable.RECTANGLE
            }

            // ProgressBar sets this layer's level from the progress, and the ClipDrawable shows
            // only that fraction, starting from the start edge.
            val clippedProgress = ClipDrawable(
                progressGradient,
                Gravity.START,
                ClipDrawable.HORIZONTAL
            )

            // The background and progress ids let the SeekBar find the track and fill layers.
            val layerList = LayerDrawable(arrayOf(backgroundLayerDrawable, clippedProgress)).apply {
                setId(0, android.R.id.background)
                setId(1, android.R.id.progress)
            }
            // Each applyTheme call replaces the whole drawable, so earlier themes leave nothing
            // behind.
            input.progressBar.progressDrawable = layerList
        }

    }

}
