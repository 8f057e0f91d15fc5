/*
 * Decides whether the UI is in night mode and remembers the last known answer, so that
 * configuration changes are reported only when that answer flips. onServiceCreated seeds the
 * stored value from a Context, and onServiceConfigurationChanged compares each new uiMode against
 * it; both lock the single instance.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.util.Optional;

public enum NightModeUtil {
    INSTANCE;

    public static final String TAG = NightModeUtil.class.getSimpleName();

    /**
     * Same bit values as Configuration.UI_MODE_NIGHT_MASK and UI_MODE_NIGHT_YES. Example: uiMode
     * 0x21 masks to 0x20, which is night; 0x11 masks to 0x10, which is not.
     */
    private static final int UI_MODE_NIGHT_MASK = 0b00110000;
    private static final int UI_MODE_NIGHT_YES = 0b00100000;

    /**
     * A null context, or missing resources or configuration, yields false.
     */
    public static boolean isNightModeOn(@Nullable Context context) {
        return Optional.ofNullable(context)
                       .map(Context::getResources)
                       .map(Resources::getConfiguration)
                       .filter(configuration -> isNightModeOn(configuration.uiMode))
                       .isPresent();
    }

    public static boolean isNightModeOn(int uiMode) {
        return ((uiMode & UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES);
    }

    private boolean isNightMode = false;

    /**
     * Call this before any configuration change; until then the stored value is false, so a first
     * night-mode change would be reported against that default.
     */
    synchronized public void onServiceCreated(@NonNull Context context) {
        isNightMode = isNightModeOn(context);
        TLog.u(TAG, "onServiceCreated : nightMode " + isNightMode);
    }

    /**
     * Returns true only when the answer differs from the stored one, and stores the new answer in
     * that case.
     */
    synchronized public boolean onServiceConfigurationChanged(int uiMode) {
        boolean isNightMode = isNightModeOn(uiMode);
        if (isNightMode != this.isNightMode) {
            this.isNightMode = isNightMode;
            TLog.u(TAG, "onServiceConfigurationChanged : nightMode changed to " + this.isNightMode);
            return true;
        }
        return false;
    }
}
