// Library internals R8 merged into AnimationUpdateListener (the animated drawable's progress, a toolbar alpha,
// a float updater, the recoil drawable tint), moved out as they were: no current caller constructs these
// types (kept excluded).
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

class AnimationUpdateListenerLibraryCases(@JvmField val type: Int, @JvmField val target: Any) : ValueAnimator.AnimatorUpdateListener {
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
