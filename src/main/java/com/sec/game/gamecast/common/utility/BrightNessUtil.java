/*
 * Dims the whole screen after inactivity by adding a 1x1 transparent overlay window whose
 * dimAmount darkens everything behind it. A singleton owns the overlay; startDim schedules a Timer
 * that, after a 5 s wait, checks every second how long it has been since the last recorded touch
 * and, once 5 s have passed, posts a step that raises the dim by 0.15 up to 0.9. Touches seen by
 * the overlay and stopDim both reset the dim to zero, and destroy removes the overlay and clears
 * the singleton so the next getInstance builds a fresh one.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Timer;
import java.util.TimerTask;

public class BrightNessUtil {

    private static final String TAG = "BrightNessUtil";

    /**
     * Delay before the first timer check, and also the idle time that must pass since the last
     * touch before dimming begins.
     */
    private static final long START_DURATION = 5000l;
    /**
     * Period between timer checks in milliseconds; each check past the idle threshold adds one dim
     * step.
     */
    private static final long CHECK_INTERVAL = 1000l;
    private static final long DIM_DURATION = 300000l;
    /**
     * Cap on dimAmount, reached on the sixth 0.15 step, where the clamp in dimMore trims any float
     * rounding.
     */
    private static final float MAX_DIM_LEVEL = 0.9f;

    /**
     * Keeps the context from the first getInstance call; later contexts are ignored until destroy
     * clears this.
     */
    private static BrightNessUtil mInstance = null;

    private Context mContext = null;
    private WindowManager mWindowManager = null;
    private LinearLayout mDummyView = null;
    private WindowManager.LayoutParams mParams = null;

    /**
     * Set by startDim and by each touch, read by the timer task to measure idle time.
     */
    private long mLastTouchTime = 0l;
    private Timer mTimer;

    /**
     * Adds the overlay during construction, so the first getInstance already needs permission for
     * a TYPE_PHONE window, and addView throws if the window cannot be added.
     */
    private BrightNessUtil(Context context) {
        mContext = context;
        mWindowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        mDummyView = new LinearLayout(mContext);

        // 1x1 invisible overlay that dims the screen behind it and watches outside touches
        mParams = new WindowManager.LayoutParams(
                1, 1,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);

        // Alpha 0 keeps the overlay itself invisible; only the dim behind it shows.
        mParams.alpha = 0.0f;
        // Dim starts off; dimMore and resetDim edit this shared params object and push it with
        // updateViewLayout.
        mParams.dimAmount = 0.0f;
        mParams.gravity = Gravity.TOP | Gravity.LEFT;

        mWindowManager.addView(mDummyView, mParams);
        // FLAG_WATCH_OUTSIDE_TOUCH delivers touches outside the 1x1 window as ACTION_OUTSIDE, and
        // FLAG_NOT_TOUCH_MODAL lets them still reach the windows beneath.
        mDummyView.setOnTouchListener(mTouchListener);
    }

    public static BrightNessUtil getInstance(Context context) {
        if ( mInstance == null ) {
            mInstance = new BrightNessUtil(context);
            Log.d(TAG, "Create a BrightNessUtil");
        }

        return mInstance;
    }

    public void destroy() {
        Log.d(TAG, "destroy()");

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mWindowManager != null && mDummyView != null){
            mWindowManager.removeView(mDummyView);
        }

        // Clearing the static lets the next getInstance add a new overlay.
        mInstance = null;
    }

    /**
     * Start timer to measure inactivity. If there is no activity(interaction) during
     * about 5sec, screen will become dim every 1sec.
     */
    public void startDim(){
        // A cancelled Timer cannot be rescheduled, so the old one is dropped and a new one is
        // made, keeping a single timer across repeated calls.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // Counts idle time from now: the first check at about 5 s finds the threshold met, then
        // one step per second reaches 0.9 around six checks later.
        mLastTouchTime = System.currentTimeMillis();
        mTimer = new Timer();

        try {
            // schedule throws IllegalStateException only for a cancelled timer; here the timer is
            // fresh, and the catch just logs.
            mTimer.schedule(new MyTimerTask(), START_DURATION, CHECK_INTERVAL);
            Log.d(TAG, "timer for "+TAG+" is scheduled");
        } catch (IllegalStateException e) {
            Log.w(TAG, e);
        }
    }

    /**
     * Stop the timer
     */
    public void stopDim() {
        Log.d(TAG, "stopDim");

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Stopping the timer alone would leave any dim already applied on screen, so it is cleared
        // too.
        resetDim();
    }

    private final OnTouchListener mTouchListener = new OnTouchListener(){

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Log.d(TAG, "Touch event: " + event.toString());
            // reset brightness
            resetDim();
            // Restarts the idle clock, so dimming resumes only after another 5 s without touches.
            mLastTouchTime = System.currentTimeMillis();

            // Returning false leaves the event unconsumed.
            return false;
        }

    };

    /**
     * Runs on the overlay's thread through mDummyView.post; each call adds a fixed step of 0.15.
     */
    private void dimMore(double ratio) {

        // Already at the cap: skip updateViewLayout so idle checks at full dim make no window
        // change.
        if ( mParams.dimAmount >= MAX_DIM_LEVEL ) {
            return;
        }

        mParams.dimAmount += 0.15f;

        // Float sums can overshoot, e.g. 0.75 plus 0.15 may land just above 0.9; clamping keeps
        // the cap exact.
        if (mParams.dimAmount > MAX_DIM_LEVEL) {
            mParams.dimAmount = MAX_DIM_LEVEL;
        }

        mWindowManager.updateViewLayout(mDummyView, mParams);

        Log.d(TAG, "dimAmount: " + mParams.dimAmount);

    }

    private void resetDim() {
        // Skips the window update when no dim is applied, which is the common case for touches.
        if ( mParams.dimAmount == 0.0f ) {
            return;
        }
        mParams.dimAmount = 0.0f;
        // The field is zeroed at once, while the window update is posted to run on the overlay
        // view's thread.
        mDummyView.post( new Runnable() {
            public void run() {
                mWindowManager.updateViewLayout(mDummyView, mParams);
                Log.d(TAG, "resetDim");
            }
        });

    }

    /**
     * Runs on the Timer's background thread, so window changes are handed to the view through post
     * rather than done here.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            long currTime = System.currentTimeMillis();

            // Idle for at least 5 s since the last touch or startDim.
            if ( (currTime-mLastTouchTime) >= START_DURATION )  {
                final double x = (currTime-mLastTouchTime) - 50000L;
                mDummyView.post(new Runnable() {
                    public void run() {
                        dimMore(x);
                    }
                });
            }

            // Reads a sysfs file on every check, on the timer thread, only to log the result.
            Log.d(TAG, "CPU use : " + getMaxCPUFreqMHz());
        }
    }

    /**
     * Get the highest frequency of CPU0 that has been in use
     * @return frequency in MHz, or -1 if unknown
     */
    public static int getMaxCPUFreqMHz() {
        // Stays -1 if the file cannot be opened or read, or if no line shows a positive time.
        int maxFreq = -1;

        // Each line pairs a frequency in kHz with the time spent at it; try-with-resources closes
        // the file on every path.
        try (RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state", "r")) {
            boolean done = false;

            while (!done) {

                // readLine returns null at end of file, which ends the loop.
                String line = reader.readLine();

                if (null == line) {
                    done = true;
                    break;
                }

                // example data: "1026000 6293n"
                String[] splits = line.split("\\s+");
                // Checked only when assertions are enabled; otherwise extra fields are ignored,
                // and a line with one field throws ArrayIndexOutOfBoundsException on the next
                // line.
                assert(splits.length == 2);
                // A non-numeric field throws NumberFormatException, which the IOException catch
                // does not handle.
                int time = Integer.parseInt(splits[1]);
                if (time > 0) {
                    // Converts kHz to MHz, e.g. "1026000 6293" gives 1026 and counts because its
                    // time is positive.
                    int freq = Integer.parseInt(splits[0]) / 1000;
                    if (freq > maxFreq) {
                        maxFreq = freq;
                    }
                }
            }

            Log.d(TAG, "CPU Clock =  " + maxFreq);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return maxFreq;
    }

}
