/*
 * Shows elapsed recording time as mm:ss and refreshes it once per second through a Handler.
 * startTimer sets the start time and schedules the first tick. pauseTimer adds the elapsed time to
 * a running total and stops the ticks. resetTimer clears the total and shows 00:00. Each tick adds
 * the time since the last start to the paused total and displays the result.
 */
package com.sec.game.gamecast.solradex.view;

import sem.TextViewSem;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class RecordTimerView extends TextView {
    /* Time */
    private long mStartTime = 0;
    private long timeInMilliseconds = 0;
    private long mTimeSwapBuff = 0;
    private long mUpdatedTime = 0;

    private Handler mRecordTimerHandler = new Handler();

    public RecordTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecordTimerView(Context context) {
        this(context, null);
    }

    public RecordTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void updateText(long msec) {
        // For example, 125400ms is 125s, which shows as 02:05; minutes above 99 print with more
        // digits.
        int secs = (int) (msec / 1000);
        int mins = secs / 60;
        secs = secs % 60;
        setText("" + String.format("%02d", mins) + ":"
                + String.format("%02d", secs));
    }

    public void startTimer() {
        // The start time is moved 300ms ahead to match the delay before the first tick, so the
        // first display reads 00:00.
        mStartTime = SystemClock.uptimeMillis() + 300;
        mRecordTimerHandler.postDelayed(mUpdateRecordTimerThread, 300);
        // replace the text effects with a black outer glow
        TextViewSem.semClearAllTextEffect(this);
        TextViewSem.semAddOuterGlowTextEffect(this, 3.0f, android.R.color.black, 0.8f);
    }

    public void pauseTimer() {
        // Adds the span measured at the last tick to the running total, so a later startTimer
        // continues from there.
        mTimeSwapBuff += timeInMilliseconds;
        mRecordTimerHandler.removeCallbacks(mUpdateRecordTimerThread);
    }

    public void resetTimer() {
        // Reset time
        mTimeSwapBuff = 0;
        timeInMilliseconds = 0;
        updateText(0);
        mRecordTimerHandler.removeCallbacks(mUpdateRecordTimerThread);
    }

    private Runnable mUpdateRecordTimerThread = new Runnable() {

        public void run() {

            // uptimeMillis does not count time spent in deep sleep.
            timeInMilliseconds = SystemClock.uptimeMillis() - mStartTime;

            mUpdatedTime = mTimeSwapBuff + timeInMilliseconds;

            updateText(mUpdatedTime);

            // The tick reposts itself every second until pauseTimer or resetTimer removes it.
            mRecordTimerHandler.postDelayed(this, 1000);

        }

    };

}
