/*
 * Enum singleton tracking which display a foldable device is using, read from the configuration's
 * display device type via ConfigurationSem. The static checks read the current configuration on
 * every call and return false on non-foldable devices. The instance keeps the last seen type,
 * which onServiceCreated sets and onServiceConfigurationChanged compares, so a service learns when
 * the display switched.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.content.res.Configuration;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;

public enum FoldableDeviceUtil {
    INSTANCE;

    private static final int DISPLAY_DEVICE_TYPE_UNKNOWN = -1;
    private static final String TAG = FoldableDeviceUtil.class.getSimpleName();
    /**
     * Holds 0 until onServiceCreated runs. Because 0 is the main display type, a configuration
     * change on the main display before then reports no change.
     */
    private int mCurrentDisplayType;

    public static boolean foldableDeviceAndUsingMainDisplay(@NonNull Context context) {
        return (DeviceUtil.FOLDABLE_DEVICE && usingDisplayMain(context));
    }

    public static boolean foldableDeviceAndUsingSubDisplay(@NonNull Context context) {
        return (DeviceUtil.FOLDABLE_DEVICE && usingDisplaySub(context));
    }

    public void onServiceCreated(@NonNull Context context) {
        if (DeviceUtil.FOLDABLE_DEVICE) {
            mCurrentDisplayType = getDisplayType(context);
            TLog.u(TAG, "onServiceCreated : displayType " + mCurrentDisplayType);
        }
    }

    public boolean onServiceConfigurationChanged(@NonNull Configuration newConfig) {
        boolean isDisplayTypeChanged = false;

        if (DeviceUtil.FOLDABLE_DEVICE) {
            int newDisplayType = sem.ConfigurationSem.semDisplayDeviceType(newConfig);
            if (mCurrentDisplayType != newDisplayType) {
                mCurrentDisplayType = newDisplayType;
                isDisplayTypeChanged = true;

                TLog.u(TAG, "onServiceConfigurationChanged : displayType changed to " + newDisplayType);
            }
        }

        return isDisplayTypeChanged;
    }

    private static int getDisplayType(@NonNull Context context) {
        int type = DISPLAY_DEVICE_TYPE_UNKNOWN;
        try {
            type = sem.ConfigurationSem.semDisplayDeviceType(context.getResources().getConfiguration());
        } catch (Exception | Error e) {
            TLog.e(TAG, e);
        }
        return type;
    }

    // display type 0: main display
    private static boolean usingDisplayMain(@NonNull Context context) {
        return (getDisplayType(context) == 0);
    }

    // display type 5: sub (cover) display
    private static boolean usingDisplaySub(@NonNull Context context) {
        return (getDisplayType(context) == 5);
    }
}
