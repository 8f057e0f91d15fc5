package com.samsung.android.game.gametools.common.utility;

import android.os.SystemClock;
import android.view.View;

import com.samsung.android.game.gametools.common.logger.TLog;

/**
 * Custom {@link android.view.View.OnClickListener} implementation to protect from rapid click on a same button
 */
public abstract class OneClickListener implements View.OnClickListener {
    /**
     * Minimum gap in milliseconds between two handled clicks.
     */
    private static final long   CLICK_INTERVAL  = 1000;

    private final String       TAG             = OneClickListener.class.getSimpleName();
    private long               mLastClickTime;

    @Override
    public final void onClick(View v) {
        // uptimeMillis does not jump when the wall clock is changed.
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // Updated even for ignored clicks, so taps at 5000, 5600 and 6200 ms run onOneClick only
        // for the first.
        mLastClickTime = currentClickTime;

        // ignore rapid-click to avoid double-function-as-click

        if(elapsedTime > CLICK_INTERVAL) {
            onOneClick(v);
        } else {
            TLog.u(TAG, "ignore onClick@" + v);
        }
    }

    /**
     * callback when completed the first click
     * @param v View which clicked
     */
    public abstract void onOneClick(View v);
}
