package ui.animation

import android.animation.ValueAnimator
import android.graphics.BlendMode
import androidx.appcompat.graphics.drawable.SeslRecoilDrawable
import app.floating.ButtonBarView
import app.motion.FloatUpdater
import app.toolbar.AlphaToolbarController
import com.bumptech.glide.c_2
import com.samsung.android.game.dalrovel.ui.views.ThreeButtonRadioView
import com.samsung.android.game.dalrovel.ui.views.TouchProtectionDragView

/**
 * Shared animator listener; [type] selects how the animated value is applied to [target].
 */
class AnimationUpdateListener(
    @JvmField val type: Int,
    @JvmField val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Each type value expects its own target class and casts to it unchecked. A mismatched pair
     * throws ClassCastException on the first frame. Any type outside 0..5 falls to the
     * SeslRecoilDrawable branch.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.type) {
            0 -> {
                val animatedDrawable = this.target as AnimatedDrawable
                val animatedDrawableState = animatedDrawable.updateMode
                // A null updateMode counts as AUTOMATIC. Only ENABLED takes the redraw-only path
                // and skips the progress update.
                if ((animatedDrawableState ?: UpdateMode.AUTOMATIC) == UpdateMode.ENABLED) {
                    return animatedDrawable.invalidateSelf()
                }
                val currentParams = animatedDrawable.progressLayer
                // With no progressLayer this frame changes nothing.
                if (currentParams != null) {
                    return currentParams.setProgress(animatedDrawable.progressAnimator.currentValue())
                }
            }
            1 -> {
                val buttonBar = this.target as ButtonBarView

                // The animator must produce Int values; a float animator makes this cast throw.
                val animatedValue = animation.animatedValue as Int
                buttonBar.scrollTo(animatedValue, 0)
            }
            2 -> {
                val radioView = this.target as ThreeButtonRadioView
                val scrollBy = animation.animatedValue as Int
                radioView.scrollTo(scrollBy, 0)
            }
            3 -> {
                val touchDrag = this.target as TouchProtectionDragView

                val alphaValue = animation.animatedValue as Float
                touchDrag.outerAlpha = c_2.p(alphaValue, 0.0f, 1.0f)
                // Without invalidate the new outerAlpha is not drawn until the next unrelated
                // redraw.
                touchDrag.invalidate()
            }
            4 -> {
                val toolbar = this.target as AlphaToolbarController
                val alpha = animation.animatedValue as Float
                toolbar.view.setAlpha(alpha)
            }
            5 -> {
                val updater = this.target as FloatUpdater

                val floatValue = animation.animatedValue as Float

                updater.update(floatValue)
            }
            else -> {
                val recoilDrawable = this.target as SeslRecoilDrawable
                val color = recoilDrawable.a()
                // When a mask layer exists, only the mask is tinted and the drawable's blend mode
                // is left unchanged.
                val maskLayer = recoilDrawable.findDrawableByLayerId(android.R.id.mask)
                if (maskLayer != null) {
                    maskLayer.setTint(color)
                } else {
                    // Without a mask layer the tint is blended over the whole drawable
                    recoilDrawable.setTintBlendMode(BlendMode.HARD_LIGHT)
                    recoilDrawable.setTint(color)
                }
                // Both tint paths need a redraw to show the new color.
                recoilDrawable.invalidateSelf()
            }
        }
    }
}
