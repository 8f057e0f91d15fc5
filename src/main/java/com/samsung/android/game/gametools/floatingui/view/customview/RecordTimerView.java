/*
 * Text view that shows the time elapsed since startTimer as minutes and seconds. It refreshes once
 * a second through a self-reposting runnable, is hidden on attach and is hidden again by
 * resetTimer.
 */
package com.samsung.android.game.gametools.floatingui.view.customview;

import sem.TextViewSem;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;

public class RecordTimerView extends TextView {
    private static final String TAG = RecordTimerView.class.getSimpleName();
    private static final float EFFECT_SIZE = 3.0f;
    private static final float EFFECT_OPACITY = 0.8f;
    private long mStartTime = 0L;
    /**
     * Elapsed time is recomputed from the clock on every run, so posting delays do not add up. The
     * runnable keeps reposting until resetTimer removes it.
     */
    private Runnable mUpdateRunnable = new Runnable() {
        public void run() {
            long millisUntilFinished = System.currentTimeMillis() - mStartTime;
            updateText(millisUntilFinished);

            postDelayed(this, 1000);
        }
    };

    public RecordTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecordTimerView(Context context) {
        this(context, null);
    }

    public RecordTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        TLog.d(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        // The view stays hidden until startTimer makes it visible.
        setVisibility(View.GONE);
    }

    public void startTimer() {
        TLog.d(TAG, "startTimer");
        setVisibility(View.VISIBLE);

        mStartTime = System.currentTimeMillis();
        TextViewSem.semClearAllTextEffect(this);
        // Effects are cleared first so that repeated starts do not stack glows.
        TextViewSem.semAddOuterGlowTextEffect(this, EFFECT_SIZE, android.R.color.black, EFFECT_OPACITY);

        // The first update runs on the next message loop pass instead of after a one-second wait.
        post(mUpdateRunnable);
    }

    public void resetTimer() {
        TLog.d(TAG, "resetTimer");
        updateText(0);
        setVisibility(View.GONE);
        removeCallbacks(mUpdateRunnable);
    }

    private void updateText(long millisUntilFinished) {
        // For example, 125,000 ms gives 125 s, which is 2 min and 5 s, shown as "02:05". Minutes
        // are not capped, so 6,000 s shows "100:00".
        int seconds = (int) (millisUntilFinished / 1000);

        int minutes = seconds / 60;
        seconds %= 60;

        setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
    }
}
