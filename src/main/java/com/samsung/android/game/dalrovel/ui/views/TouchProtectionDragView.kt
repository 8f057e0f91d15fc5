/*
 * Draws a square view whose content is a filled ring: an outer and an inner circle go into one
 * even-odd path, so only the band between them is painted, in white at the opacity held by
 * outerAlpha. outerDiameterPx sets the measured size and also becomes the upper bound for
 * holeDiameterPx. Three animators share the view's scale and outerAlpha. A one-shot pulse grows
 * the view to 1.5x while the ring flashes, and separate alpha and scale animations cancel the
 * pulse and any earlier animation of their own kind before they start.
 */
package com.samsung.android.game.dalrovel.ui.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator

import kotlin.math.max

/**
 * View that draws an outer ring with an inner hole.
 */
class TouchProtectionDragView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Lower bound applied when holeDiameterPx is set; changing it does not re-clamp the current
     * hole.
     */
    var minHolePx: Float = 0f

    /**
     * Draw an indicator outer circle.
     */
    var outerDiameterPx: Float = 90f * context.getResources().getDisplayMetrics().density
        set(diameterPx) {
            // Negative diameters become 0.
            val adjusted: Float = max(0.0f, diameterPx)

            field = adjusted
            // The hole is capped at the outer diameter, but the cap only applies to later hole
            // assignments.
            maxHolePx = adjusted
            // Layout is requested because onMeasure sizes the view from this value.
            requestLayout()
            invalidate()
        }

    /**
     * Resize a hollow indicator.
     */
    var holeDiameterPx: Float = DEFAULT_VALUE * context.getResources().getDisplayMetrics().density
        set(holeDiameterPx: Float) {
            // Example: with minHolePx 0 and maxHolePx 180, a request of 200 is stored as 180. The
            // initial value is assigned without this setter, so it is not clamped.
            field = holeDiameterPx.coerceIn(minHolePx, maxHolePx)
            invalidate()
        }
    /**
     * Starts equal to the initial outer diameter and follows later assignments to outerDiameterPx.
     */
    var maxHolePx = outerDiameterPx

    val scaleInterpolator: Interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)

    val alphaInterpolator: Interpolator = PathInterpolator(0.33f, 1.0f, 0.68f, 1.0f)

    private val diameterScale = 1.0f
    private val fillPaint: Paint
    private val holePath: Path

    /**
     * The alpha on the outer circle, leaving the alpha at 0 allows the underlying window to be
     * drawn through.
     */
    var outerAlpha: Float = 0f
        set(alpha) {
            // ObjectAnimator reaches this setter by the property name "outerAlpha", so animated
            // values are clamped too; the redraw is scheduled for the next animation frame.
            field = alpha.coerceIn(0.0f, 1.0f)
            postInvalidateOnAnimation()
        }

    private var scaleAnimator: ViewPropertyAnimator? = null

    private var alphaAnimator: ValueAnimator? = null

    private var pulseAnimator: AnimatorSet? = null

    /**
     * Draws the view by directly drawing a hole on a unique path.
     */
    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX: Float = getWidth() / 2.0f
        val centerY: Float = getHeight() / 2.0f
        val outerRadius: Float = outerDiameterPx * diameterScale / 2

        val holeRadius: Float = holeDiameterPx / 2

        // Example: outerAlpha 0.15 gives (0.15 * 255).toInt() = 38.
        val alpha: Int = (outerAlpha * 255).toInt().coerceIn(0, 255)

        fillPaint.alpha = alpha
        // The path is rebuilt on every draw because the size, the hole and the center may have
        // changed.
        holePath.reset()
        holePath.addCircle(centerX, centerY, outerRadius, Path.Direction.CW)
        // With EVEN_ODD fill, points inside both circles are enclosed twice and left unpainted, so
        // the hole shows whatever is behind the view.
        holePath.addCircle(centerX, centerY, holeRadius, Path.Direction.CW)
        canvas.drawPath(holePath, fillPaint)
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = outerDiameterPx.toInt()
        // The same width-based size is used for both dimensions, so the desired box is square and
        // adds only horizontal padding. Example: an outer diameter of 180 px with 10 px padding
        // per side asks for 200x200; an AT_MOST limit of 150 resolves to 150.
        val desired: Int = width + getPaddingLeft() + getPaddingRight()

        val widthResolved: Int = resolveSize(desired, widthMeasureSpec)
        val heightResolved: Int = resolveSize(desired, heightMeasureSpec)

        setMeasuredDimension(widthResolved, heightResolved)
    }

    /**
     * Scales the view up while the outer circle fades in and then out.
     */
    fun startPulseAnimation() {
        // Any running pulse and scale are stopped before being replaced; alphaAnimator is left
        // running.
        pulseAnimator?.cancel()
        scaleAnimator?.cancel()

        // ViewPropertyAnimator starts on its own, so no start call is needed; the scale reaches
        // 1.5 after 2000 ms.
        scaleAnimator = animate().scaleX(1.5f).scaleY(1.5f).setDuration(2000L)
                .setInterpolator(scaleInterpolator)

        val fadeIn: ObjectAnimator =
                ObjectAnimator.ofFloat(this, "outerAlpha", 0.15f).apply {
                    setDuration(250L)
                    setInterpolator(AccelerateDecelerateInterpolator())
                }

        val fadeOut: ObjectAnimator =
                ObjectAnimator.ofFloat(this, "outerAlpha", 0.0f).apply {
                    // The fade-out runs from 750 ms to 1750 ms and ends at 0 before the 2000 ms
                    // scale finishes.
                    setStartDelay(750L)
                    setDuration(1000L)
                    setInterpolator(LinearInterpolator())
                }

        val fullPulse: AnimatorSet = AnimatorSet().apply {
            playTogether(fadeIn, fadeOut)
        }

        val pulseLoop: AnimatorSet =
                AnimatorSet().apply {
                    // The outer set holds only this one pulse, so the pulse plays once.
                    playSequentially(fullPulse)
                }

        pulseLoop.start()
        this.pulseAnimator = pulseLoop
    }

    fun animateOuterAlpha(targetAlpha: Float) {
        // Cancelling the pulse stops its fades from writing outerAlpha at the same time; a pulse
        // scale already running in scaleAnimator keeps going.
        alphaAnimator?.cancel()
        pulseAnimator?.cancel()

        val animator: ValueAnimator =
                ValueAnimator.ofFloat(outerAlpha, targetAlpha).apply {
                    setDuration(100L)
                    setInterpolator(alphaInterpolator)
                    addUpdateListener { animation -> outerAlpha = animation.animatedValue as Float }
                }

        animator.start()
        this.alphaAnimator = animator
    }

    fun animateScale(scale: Float, durationMs: Long) {
        // Cancels any earlier scale and the pulse's fades; the new scale starts from the view's
        // current scale.
        scaleAnimator?.cancel()
        pulseAnimator?.cancel()

        scaleAnimator = animate().scaleX(scale).scaleY(scale).setDuration(durationMs)
                .setInterpolator(scaleInterpolator)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // Flag 1 enables anti-aliasing, and color -1 is opaque white, which onDraw then fades
        // through the paint's alpha.
        this.fillPaint =
                Paint(1).apply {
                    setColor(-1)
                    setStyle(Paint.Style.FILL)
                }

        holePath = Path().apply { setFillType(Path.FillType.EVEN_ODD) }
    }
}
