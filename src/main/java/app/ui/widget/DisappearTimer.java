/*
 * A CountDownTimer whose tick and finish callbacks are empty, so starting or cancelling it only
 * schedules or stops its countdown.
 */
package app.ui.widget;

import android.os.CountDownTimer;

public final class DisappearTimer extends CountDownTimer {
    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }

    public DisappearTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
