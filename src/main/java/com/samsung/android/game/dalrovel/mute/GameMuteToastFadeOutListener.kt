/*
 * Tears down a GameMuteToast when its fade-out ends. On start it clears all pending handler
 * callbacks, which drops any delayed fade-out still queued. On end it hides and removes the view
 * under the toast's lock.
 */
package com.samsung.android.game.dalrovel.mute

import app.log2.AppLog

import android.view.View
import android.view.animation.Animation

class GameMuteToastFadeOutListener(val gameMuteToast: GameMuteToast): Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        gameMuteToast.handler.removeCallbacksAndMessages(null)
    }

    override fun onAnimationEnd(animation: Animation) {
        synchronized(gameMuteToast) {
            // Teardown runs only while isShowing is true and then clears it, so a later end event
            // skips removeView.
            if (gameMuteToast.isShowing) {
                gameMuteToast.toastView?.visibility = View.GONE
                gameMuteToast.handler.removeCallbacksAndMessages(null)
                gameMuteToast.showAnimation?.cancel()
                gameMuteToast.fadeOutAnimation?.cancel()
                gameMuteToast.windowManager.removeView(gameMuteToast.toastView)
                gameMuteToast.isShowing = false
                AppLog.logEvent("GameMuteToast", "toast destroy")
                            }
        }
        // Runs outside the lock and on every end, whether or not teardown happened.
        gameMuteToast.onDismissed.invoke()
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

}
