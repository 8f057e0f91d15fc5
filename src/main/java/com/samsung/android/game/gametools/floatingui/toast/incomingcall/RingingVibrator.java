/*
 * Repeats a one-second vibration every three seconds on a background timer, skipping each pulse
 * while the ringer is silent. The enum gives one shared instance. start and stop are synchronized
 * on that instance, so the field holds at most one timer at a time.
 */
package com.samsung.android.game.gametools.floatingui.toast.incomingcall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("MissingPermission")
public enum RingingVibrator {

    INSTANCE;

    private static final String TAG = RingingVibrator.class.getSimpleName();

    private static final long VIBRATION_DURATION_MS = 1000;
    private static final long VIBRATION_DELAY_MS = 2000;
    /**
     * Period of the repeat: 1000 ms of vibration plus 2000 ms of pause gives one pulse every 3000
     * ms.
     */
    private static final long VIBRATION_TOTAL_MS = VIBRATION_DURATION_MS + VIBRATION_DELAY_MS;

    private Timer mVibrationTimer = null;

    public synchronized void start(@NonNull final Context context) {
        // Cancels any running timer first, so calling start twice restarts the cycle instead of
        // stacking two timers.
        stop();
        mVibrationTimer = new Timer();
        mVibrationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                once(context);
            }
        }, 0, VIBRATION_TOTAL_MS);
        TLog.u(TAG, "start");
    }

    public synchronized void stop() {
        try {
            if (mVibrationTimer != null) {
                mVibrationTimer.cancel();
                TLog.u(TAG, "stop vibration timer succeed");
            }
        } catch (Exception e) {
            TLog.e(TAG, "vibration timer already canceled");
        }
        // Cleared even if cancel threw, so the next start creates a fresh timer.
        mVibrationTimer = null;
        TLog.u(TAG, "stop");
    }

    public void once(@NonNull final Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The ringer mode is read on every pulse. Switching to silent stops later pulses, but not
        // one that is already running.
        if (am != null && am.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(VibrationEffect.createOneShot(VIBRATION_DURATION_MS,
                        VibrationEffect.DEFAULT_AMPLITUDE),
                        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            }
            TLog.u(TAG, "minimized call vibration");
        } else {
            TLog.u(TAG, "ignore minimized call vibration : RINGER_MODE_SILENT");
        }
    }

    /**
     * Stops only the vibration in progress. The timer keeps firing until stop is called.
     */
    public void cancel(@NonNull final Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.cancel();
            TLog.u(TAG, "cancel");
        }
    }
}
