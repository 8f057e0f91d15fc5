package com.samsung.android.game.dalrovel.respawn

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View

/**
 * Counts down to the revival time once a second on the service's floating view: the number turns
 * red from six seconds on, and at the end the number and label give way to the finished text.
 */
class RespawnCountDownTimer(private val service: GameRespawnTimerService, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        if (millisUntilFinished <= 6000) {
            service.countDownNum.setTextColor(Color.parseColor("#FF3535"))
        }
        // Under one second the previous number stays rather than showing "0s".
        if (millisUntilFinished >= 1000) {
            service.countDownNum.text = String.format("%ds", millisUntilFinished / 1000)
        }
    }

    override fun onFinish() {
        // The window is detached while the texts are swapped, then added again with its params.
        service.windowManager.removeView(service.floatingView)
        service.countDownNum.visibility = View.GONE
        service.countDownText.visibility = View.GONE
        service.countDownFinished.visibility = View.VISIBLE
        service.windowManager.addView(service.floatingView, service.floatingView.layoutParams)
    }
}
