/*
 * Turns accelerometer readings into a smoothed alpha value in the range 0 to 1 and reports it to
 * one registered listener. handleSensorEvent low-pass filters gravity out of each reading, drops
 * readings that look like shaking or are too weak, and moves a target alpha up or down by the
 * sideways motion. A Handler-driven runnable then moves the current alpha toward that target every
 * 15 ms and reports each step. The chain of steps stops when the value settles, when window focus
 * is lost, or when tilt is disabled. Sensor events are ignored until both
 * setParentWindowFocusState(true) and setTiltEnable(true) have been called.
 */
package com.samsung.android.visualeffect.tilt;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.util.Log;

public class TiltAlphaProvider {
    private static final String TAG = "Tilt_TiltAlphaProvider";
    
    /**
     * mCurrentAlpha is the value sent to the listener; mNextAlpha is the target the runnable moves
     * it toward.
     */
    private float mCurrentAlpha = 0.0f;
    private float mNextAlpha = 0.0f;
    /**
     * Holds +1 or -1 and flips whenever the target is clamped at 0 or 1, so repeated tilting
     * sweeps alpha up to 1, then back down toward 0, and so on.
     */
    private int mMultiple = 1;
    private boolean mIsEnable = false;
    private float[] gravity = new float[3];
    private float[] linear_acceleration = new float[3];
    private float mMagnitude = 0;
    private boolean mParentWindowFocus = false;
    /**
     * Starting at 10, the first 11 accepted readings only decrement this counter to -1. The 12th
     * accepted reading is the first one that changes the target.
     */
    private int mDelayCntForBoot = 10;
    private boolean isAlphaAnimationRunning = false; 
    
    private Handler mHandler = new Handler();
    
    // Accelerometer sensor related variables
    private static final float ACCELEROMETER_GRAVITY_ALPHA = 0.80f;
    private static final float ACCELEROMETER_LOW_MAGNITUDE_FILTER_VAL = 0.25f;
    private static final float ACCELEROMETER_SHAKING_FILTER_VAL = 1.0f;
    
    private static final float ALPHA_VARIATION_WEIGHT = 0.29f;
    /**
     * Equals 2.5, so each tick closes 40% of the remaining gap. For example, with current 0 and
     * target 0.5, the steps are 0.2, 0.32, 0.392, and so on.
     */
    private static final float SMOOTH_LEVEL = 80.0f / 32.0f;
    
    private AlphaChangedListener mAlphaChangedListener = null;
    
    public void clear() {
        mCurrentAlpha = 0.0f;
        mNextAlpha = 0.0f;
    }
    
    public void setParentWindowFocusState(boolean focuse) {
        Log.d(TAG, "setParentWindowFocusState : " + focuse);
        
        mParentWindowFocus = focuse;
    }
    
    /**
     * The running flag stops a second chain of posted runnables from starting while one is already
     * active.
     */
    private void startAlphaAnimation() {
        if(isAlphaAnimationRunning == false && mIsEnable){
            Log.d(TAG, "startAlphaAnimation()");
            isAlphaAnimationRunning = true;
            loop();
        }
    }
    
    /**
     * This only clears the flag. A runnable that is already posted still runs once and may call
     * the listener, but it will not post itself again.
     */
    private void stopAlphaAnimation() {
        Log.d(TAG, "stopAlphaAnimation()");
        isAlphaAnimationRunning = false;
    }
    
    private void loop(){
        mHandler.postDelayed(runnable, 15);
    }
    
    private Runnable runnable = new Runnable(){
        private static final int LOG_CHECK_POS = 100;
        private int logCnt = 0;
            
        @Override
        public void run() {
            mCurrentAlpha += (mNextAlpha - mCurrentAlpha) / SMOOTH_LEVEL;
            // The chain ends without notifying the listener once the gap is under 0.001 or focus
            // is gone. The next accepted sensor reading starts a new chain.
            if(Math.abs(mNextAlpha - mCurrentAlpha) < 0.001f || mParentWindowFocus == false){
                stopAlphaAnimation();
                return;
            }
            
            if(mAlphaChangedListener != null){
                mAlphaChangedListener.onAlphaChanged(mCurrentAlpha);
                
                if (logCnt % LOG_CHECK_POS == 0) {
                    Log.i(TAG, "onAlphaChanged : " + mCurrentAlpha);
                }
                
                logCnt++;
                if (logCnt >= LOG_CHECK_POS) {
                    logCnt = 0;
                }
            }
            
            if (isAlphaAnimationRunning == true) {
                loop();
            }
        }
    };
    
    /**
     * clear resets both alpha values, but mMultiple, the gravity estimate and the start-up counter
     * keep their values.
     */
    public void setTiltEnable(boolean enable) {
        Log.d(TAG, "setTiltEnable() - mIsEnable" + mIsEnable + ", enable : " + enable);
        mIsEnable = enable;
        
        if(mIsEnable == false){
            stopAlphaAnimation();
        }
        
        clear();
    }
    
    public void handleSensorEvent(SensorEvent event) {
        if(mParentWindowFocus == false || mIsEnable == false){
            return;
        }
        
        // Low-pass filter isolating gravity from the accelerometer values.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Each gravity component becomes 0.8 times its old value plus 0.2 times the new
            // reading. For example, from 0 with a reading of 9.8, it becomes 1.96.
            gravity[0] = ACCELEROMETER_GRAVITY_ALPHA * gravity[0] + 
                    (1 - ACCELEROMETER_GRAVITY_ALPHA) * event.values[0];
            gravity[1] = ACCELEROMETER_GRAVITY_ALPHA * gravity[1] + 
                    (1 - ACCELEROMETER_GRAVITY_ALPHA) * event.values[1];
            gravity[2] = ACCELEROMETER_GRAVITY_ALPHA * gravity[2] + 
                    (1 - ACCELEROMETER_GRAVITY_ALPHA) * event.values[2];

            linear_acceleration[0] = event.values[0] - gravity[0];
            linear_acceleration[1] = event.values[1] - gravity[1];
            linear_acceleration[2] = event.values[2] - gravity[2];
            
            if(Math.abs(linear_acceleration[0]) > ACCELEROMETER_SHAKING_FILTER_VAL || 
                    Math.abs(linear_acceleration[1]) > ACCELEROMETER_SHAKING_FILTER_VAL || 
                    Math.abs(linear_acceleration[2]) > ACCELEROMETER_SHAKING_FILTER_VAL) {
                // Device is shaking now.
                return ;
            }

            // The magnitude uses only x and y; z only takes part in the shake test above.
            mMagnitude = (float)Math.sqrt(
                        linear_acceleration[0] * linear_acceleration[0] + 
                        linear_acceleration[1] * linear_acceleration[1]
                        );

            if(mMagnitude < ACCELEROMETER_LOW_MAGNITUDE_FILTER_VAL){
                return;
            }

            if (mDelayCntForBoot < 0) {
                // Starting the chain before the target is set works because the first tick is
                // posted 15 ms later.
                startAlphaAnimation();
                
                // Example: current 0.9, |ax+ay| 0.5 and multiple 1 give 0.9 + 0.145 = 1.045. That
                // is clamped to 1.0 and the multiple flips to -1, so the next readings lower the
                // target.
                mNextAlpha = mCurrentAlpha + ALPHA_VARIATION_WEIGHT * 
                        Math.abs(linear_acceleration[0] + linear_acceleration[1]) * mMultiple;
                
                if (mNextAlpha < 0.0f) {
                    mNextAlpha = 0.0f;
                    mMultiple *= -1;
                }
                
                if (mNextAlpha > 1.0f) {
                    mNextAlpha = 1.0f;
                    mMultiple *= -1;
                }
                
                mNextAlpha = Math.abs(mNextAlpha);
            } else {
                mDelayCntForBoot--;
            }
        }
    }
    
    public void registerAlphaChangedListener(AlphaChangedListener l) {
        mAlphaChangedListener = l;
    }
    
    public void unregisterAlphaChangedListener() {
        mAlphaChangedListener = null;
    }
    
    public interface AlphaChangedListener{
        void onAlphaChanged(float alpha);
    }
}
