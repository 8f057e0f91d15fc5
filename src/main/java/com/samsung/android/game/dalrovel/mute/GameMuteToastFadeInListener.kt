/*
 * When the watched animation ends, posts a task that starts fadeOutAnimation on animatedView 3000
 * ms later, if that view is non-null. Start and repeat events are ignored.
 */
package com.samsung.android.game.dalrovel.mute

import android.view.animation.Animation

class GameMuteToastFadeInListener(val gameMuteToast: GameMuteToast):  Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        gameMuteToast.handler.postDelayed(
            {
                gameMuteToast.animatedView?.startAnimation(gameMuteToast.fadeOutAnimation)
            },
            3000
        )
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

}
