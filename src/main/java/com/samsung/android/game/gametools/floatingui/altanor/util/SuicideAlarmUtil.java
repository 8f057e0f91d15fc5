/*
 * Runs a repeating one-minute alarm, keyed by the ACTION string, that tries to stop the
 * application each time it fires and registers itself again when stopping is refused or fails.
 */
package com.samsung.android.game.gametools.floatingui.altanor.util;

import android.content.Context;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.service.external.DalroVelIntentService;
import com.samsung.android.game.dalrovel.solradex.service.internal.AlarmIntentService;

/**
 * Interval alarm that stops Game Tools when it can be stopped,
 * and postpones itself to the next interval otherwise.
 */
public final class SuicideAlarmUtil {
    public static final String TAG = "SmileAlarmUtil";
    public static final String ACTION = "ACTION_SMILE";
    /**
     * 60 * 1000 ms, so the alarm fires once a minute.
     */
    public static final long SUICIDE_INTERVAL_MS = 60 * 1000;

    public static boolean hasAlarm(@NonNull Context context) {
        return AlarmIntentService.hasAlarm(context, ACTION);
    }

    public static void registerAlarm(@NonNull Context context) {
        AlarmIntentService.registerIntervalAlarm(context, ACTION, SUICIDE_INTERVAL_MS);
    }

    public static void unregisterAlarm(@NonNull Context context) {
        AlarmIntentService.unregisterAlarm(context, ACTION);
    }

    public static void onReceiveAlarm(@NonNull Context context) {
        TLog.u(TAG, "ACTION_SMILE received");
        // While the intent service is resumed, the alarm only logs an error and is not registered
        // again here.
        if (!DalroVelIntentService.isOnResume()) {
            int result = AltaNor.canStopApplication(context);
            // A result of 0 means stopping is allowed; any other value is logged as the reason for
            // postponing.
            if (result == 0) {
                try {
                    AltaNor.stopApplication(context, false);
                } catch (Exception e) {
                    TLog.e(TAG, e);
                    // Registering again after a failed stop schedules another attempt one interval
                    // later.
                    registerAlarm(context);
                }
            } else {
                TLog.u(TAG, "postpone smile alarm : reason : " + result);
                registerAlarm(context);
            }
        } else {
            TLog.e(TAG, "DalroVelIntentService is onResume during receiving alarm");
        }
    }
}
