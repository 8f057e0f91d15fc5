/*
 * Turns a display night mode on while the app is resumed and off when it pauses, but only on
 * devices where a feature flag and night-mode support are both present. onResume keeps the
 * context, enables night mode unless the blue light filter is on, and registers one
 * ContentObserver for six system settings. onPause unregisters it and disables night mode, again
 * skipped when the filter is on. While resumed, any change to those settings re-reads the filter
 * state and switches night mode to match, and every switch passes through the adaptability check
 * in setNightMode.
 */
package com.samsung.android.game.gametools.floatingui.altanor.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.SemMdnieManagerUtil;
import com.samsung.android.game.gametools.common.utility.SettingsObserver;

public enum GameScreenModeManager {
    INSTANCE;

    private static final String TAG = GameScreenModeManager.class.getSimpleName();

    /**
     * Boxed so that null means not yet computed; after the first call the result is cached for the
     * life of the instance.
     */
    private Boolean isGameScreenModeSupported = null;
    private boolean isOnResume = false;
    /**
     * Keeps repeated onResume calls from registering the observer twice, and an onPause without a
     * prior resume from unregistering it.
     */
    private boolean isScMoObRegistered = false;

    private Context mContext = null;

    public boolean isGameScreenModeSupported(@NonNull Context context) {

        if (isGameScreenModeSupported == null) {
            isGameScreenModeSupported = false;

            TLog.u(TAG, "getGameScreenModeFeature : " + DeviceUtil.SUPPORTS_GAME_SCREE_MODE);
            boolean isNightModeSupported = SemMdnieManagerUtil.INSTANCE.isNightModeSupported(context);
            TLog.u(TAG, "isNightModeSupported : " + isNightModeSupported);

            // Both checks must pass; for example, a true feature flag with night mode unsupported
            // gives false, and that cached false makes onResume and onPause only log.
            isGameScreenModeSupported = DeviceUtil.SUPPORTS_GAME_SCREE_MODE && isNightModeSupported;
        }

        return isGameScreenModeSupported;
    }

    public synchronized void onResume(@NonNull Context context) {

        if (isGameScreenModeSupported(context)) {
            // Kept for the observer callback, which has no context of its own.
            mContext = context;
            isOnResume = true;

            boolean isBlueLightFilterON = DeviceUtil.isBlueLightFilterON(context);
            if (isBlueLightFilterON) {
                TLog.u(TAG, "[RESUME] skip GAME_SCREEN_MODE");
            } else {
                setNightMode(mContext, true);
            }

            // Registered even when night mode was skipped, so turning the filter off later while
            // resumed still enables night mode.
            registerScreenModeContentObserver(context);
        } else {
            TLog.u(TAG, "not SUPPORT_GAME_SCREEN_MODE");
        }
    }

    public synchronized void onPause(@NonNull Context context) {

        if (isGameScreenModeSupported(context)) {
            mContext = context;
            // The observer is removed first, so later setting changes no longer reach it after
            // this pause.
            unregisterScreenModeObserver(context);

            isOnResume = false;

            boolean isBlueLightFilterON = DeviceUtil.isBlueLightFilterON(context);
            if (isBlueLightFilterON) {
                TLog.u(TAG, "[PAUSE] skip GAME_SCREEN_MODE");
            } else {
                setNightMode(mContext, false);
            }
        } else {
            TLog.u(TAG, "not SUPPORT_GAME_SCREEN_MODE");
        }
    }

    private void registerScreenModeContentObserver(@NonNull Context context) {

        if (!isScMoObRegistered) {
            SettingsObserver.System.register(context, "blue_light_filter", mScreenModeObserver);
            SettingsObserver.System.register(context, "screen_mode_automatic_setting", mScreenModeObserver);
            SettingsObserver.System.register(context, "sec_display_preset_index", mScreenModeObserver);
            SettingsObserver.System.register(context, "sec_display_temperature_red", mScreenModeObserver);
            SettingsObserver.System.register(context, "sec_display_temperature_green", mScreenModeObserver);
            SettingsObserver.System.register(context, "sec_display_temperature_blue", mScreenModeObserver);
            TLog.u(TAG, "registerScreenModeContentObserver");

            isScMoObRegistered = true;
        }
    }

    private void unregisterScreenModeObserver(@NonNull Context context) {

        if (isScMoObRegistered) {
            // Takes only the observer, not the six setting keys it was registered for.
            SettingsObserver.unregister(context, mScreenModeObserver);
            TLog.u(TAG, "unregisterScreenModeContentObserver");

            isScMoObRegistered = false;
        }
    }

    /**
     * Callbacks run on the main looper. selfChange and which setting changed are ignored; any
     * change recomputes the mode from the filter state alone.
     */
    private ContentObserver mScreenModeObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // A callback after onPause does nothing, and mContext is null until the first
            // supported onResume.
            if (isOnResume && mContext != null) {
                boolean isBlueLightFilterON = DeviceUtil.isBlueLightFilterON(mContext);

                if (!isBlueLightFilterON) {
                    setNightMode(mContext, true);
                } else {
                    setNightMode(mContext, false);
                }
            }
        }
    };

    private void setNightMode(@NonNull Context context, boolean enable) {

        // When the device is not adaptable, neither enabling nor disabling is applied, so the
        // current mode is left as it was.
        if (DeviceUtil.isGameScreenModeAdaptable(context)) {
            if (enable) {
                SemMdnieManagerUtil.INSTANCE.enableNightMode(context);
                TLog.u(TAG, "enable GAME_SCREEN_MODE");
            } else {
                SemMdnieManagerUtil.INSTANCE.disableNightMode(context);
                TLog.u(TAG, "disable GAME_SCREEN_MODE");
            }
        } else {
            TLog.u(TAG, "skip GAME_SCREEN_MODE");
        }
    }
}
