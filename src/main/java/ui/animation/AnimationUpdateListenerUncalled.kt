// Own type 2 of AnimationUpdateListener: no caller builds it, and its target ThreeButtonRadioView is created by
// nothing (no layout or code), so its body was moved here as it was (kept excluded).
package ui.animation

import android.animation.ValueAnimator
import com.samsung.android.game.dalrovel.ui.views.ThreeButtonRadioView

internal object AnimationUpdateListenerUncalled {
    /** Type 2. */
    fun onAnimationUpdate(target: Any, animation: ValueAnimator) {
                val radioView = target as ThreeButtonRadioView
                val scrollBy = animation.animatedValue as Int
                radioView.scrollTo(scrollBy, 0)
    }
}
