/*
 * Stores a screen-lock frame rate under a fixed key through SharedPreferencesUtil and reads it
 * back; any stored task key can be removed by name.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;

public class ScheduledTasksUtil {
    private static final String TAG = ScheduledTasksUtil.class.getSimpleName();

    public static final String TASK_KEY_SSRM_SCREEN_LOCK_ON = "ssrm_screen_lock_on";

    public static void setTaskSSRMScreenLockOn(@NonNull Context context, int fps) {
        TLog.u(TAG, "setTaskSSRMScreenLockOn fps " + fps);
        SharedPreferencesUtil.INSTANCE.putInt(context, TASK_KEY_SSRM_SCREEN_LOCK_ON, fps);
    }

    public static int getTaskSSRMScreenLockOn(@NonNull Context context) {
        TLog.u(TAG, "getTaskSSRMScreenLockOn");
        // Returns -1 when no frame rate has been stored.
        return SharedPreferencesUtil.INSTANCE.getInt(context, TASK_KEY_SSRM_SCREEN_LOCK_ON, -1);
    }

    public static void removeTask(Context context, String taskKey) {
        SharedPreferencesUtil.INSTANCE.remove(context, taskKey);
    }
}
