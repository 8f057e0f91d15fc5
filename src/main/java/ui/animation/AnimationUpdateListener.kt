package ui.animation

import android.animation.ValueAnimator
import app.floating.ButtonBarView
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
     * throws ClassCastException on the first frame.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.type) {
            1 -> {
                val buttonBar = this.target as ButtonBarView

                // The animator must produce Int values; a float animator makes this cast throw.
                val animatedValue = animation.animatedValue as Int
                buttonBar.scrollTo(animatedValue, 0)
            }
            3 -> {
                val touchDrag = this.target as TouchProtectionDragView

                val alphaValue = animation.animatedValue as Float
                touchDrag.outerAlpha = alphaValue.coerceIn(0.0f, 1.0f)
                // Without invalidate the new outerAlpha is not drawn until the next unrelated
                // redraw.
                touchDrag.invalidate()
            }
            // The library-copy types live in AnimationUpdateListenerLibraryCases, type 2 (built by no caller) in
            // AnimationUpdateListenerUncalled; any other type does nothing.
            else -> {}
        }
    }
}
