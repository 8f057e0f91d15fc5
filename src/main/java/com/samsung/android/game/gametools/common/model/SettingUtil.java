/*
 * Reads and writes two secure settings integers and the enabled state of a fixed package, and
 * filters a resolution preset list by what the AVC video encoder supports. isGameHomeEnableSync()
 * treats the package state as the reference and rewrites the "game_home_enable" setting when the
 * two disagree, while setGameHomeEnabled() writes both. Instances normally come from the lazily
 * created singleton in get().
 */
package com.samsung.android.game.gametools.common.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.provider.Settings;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.util.ArrayList;

public class SettingUtil {

    private final String TAG = this.getClass().getSimpleName();

    private static SettingUtil instance;

    private final Context mContext;

    public SettingUtil(Context context) {
        // Holds the application context, so the shared instance does not keep an activity alive.
        this.mContext = context.getApplicationContext();
    }

    /**
     * The first caller's context creates the instance and later contexts are ignored; the
     * constructor is also public, so separate instances can still exist.
     */
    public synchronized static SettingUtil get(Context context) {
        if (SettingUtil.instance == null) {
            SettingUtil.instance = new SettingUtil(context);
        }
        return SettingUtil.instance;
    }

    /**
     * Example: the setting is 1 but the package is DISABLED_USER, so isApplicationEnabled() is
     * false, the setting is rewritten to 0 and false is returned. A package that is not installed
     * also gives false.
     */
    public boolean isGameHomeEnableSync() {
        boolean isCheckGameHomeEnabled = isSettingSecureEnabled();
        boolean isGameHomeEnabled = isApplicationEnabled();
        TLog.e("isGameHomeEnableSync() " + isCheckGameHomeEnabled + " " + isGameHomeEnabled);
        if (isCheckGameHomeEnabled != isGameHomeEnabled) {
            setSettingSecureEnabled(isGameHomeEnabled);
        }
        return isGameHomeEnabled;
    }

    public void setGameHomeEnabled(boolean isEnabled) {
        // Writes the secure setting first, then the package state.
        setSettingSecureEnabled(isEnabled);
        setApplicationEnabled(isEnabled);
    }

    public boolean isSettingSecureEnabled() {
        int ret = Settings.Secure.getInt(mContext.getContentResolver(),
                "game_home_enable", 0);
        // Only exactly 1 counts as enabled; a missing setting reads as the default 0.
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void setSettingSecureEnabled(boolean isEnabled) {
        Settings.Secure.putInt(mContext.getContentResolver(), "game_home_enable",
                (isEnabled) ? 1 : 0);
    }

    public boolean isGameIconsHidden() {
        int ret = Settings.Secure.getInt(mContext.getContentResolver(),
                "game_home_hidden_games", 0);
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void setGameIconsHidden(boolean isEnabled) {
        Settings.Secure.putInt(mContext.getContentResolver(), "game_home_hidden_games",
                isEnabled ? 1 : 0);
    }

    /**
     * DISABLED and DISABLED_USER map to false and ENABLED and DEFAULT map to true; the -1 from
     * isApplicationEnabledInt() falls through to false.
     */
    private boolean isApplicationEnabled() {
        int ret = isApplicationEnabledInt();

        if (ret == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || ret == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
            return false;
        } else if( ret == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                || ret == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ) {
            return true;
        }
        // not installed or unknown state
        return false;
    }

    /**
     * Returns -1 when the context is null or the package is not installed, otherwise the raw
     * PackageManager state.
     */
    public int isApplicationEnabledInt() {
        int ret = -1;
        if(mContext != null && CommonUtil.isAppInstalled(mContext, "com.samsung.android.game.gamehome")) {
            PackageManager p = mContext.getPackageManager();
            ret = p.getApplicationEnabledSetting("com.samsung.android.game.gamehome");
        }
        return ret;
    }

    private void setApplicationEnabled(boolean isEnabled) {
        TLog.u("setApplicationEnabled() : " + isEnabled);
        PackageManager p = mContext.getPackageManager();
        // Enabling restores COMPONENT_ENABLED_STATE_DEFAULT rather than ENABLED, and disabling
        // uses DISABLED_USER; both read back as the matching boolean in isApplicationEnabled().
        // The flags argument is 0.
        p.setApplicationEnabledSetting("com.samsung.android.game.gamehome",
                (isEnabled ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER),
                0);
    }

    /**
     * Each preset is split on "x" into width and height, so "1280x720" is kept only if the encoder
     * reports 1280 by 720 as supported. Returns null, not an empty array, when nothing passes,
     * including when the encoder cannot be created.
     */
    public String[] getMediaCodecAvailableResList() {
        String[] defaultResList = com.sec.game.gamecast.common.model.SettingData.RESOLUTION_PRESET_LIST;
        ArrayList<String> newResList = new ArrayList<String>();
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType("video/avc");
            MediaCodecInfo codecInfo = codec.getCodecInfo();
            MediaCodecInfo.VideoCapabilities videoCap = codecInfo.getCapabilitiesForType("video/avc")
                    .getVideoCapabilities();
            for (int i = 0; i < defaultResList.length; i++) {
                String[] size = defaultResList[i].split("x");
                int width = Integer.valueOf(size[0]);
                int height = Integer.valueOf(size[1]);
                if (videoCap.isSizeSupported(width, height)) {
                    TLog.d(TAG, "getMediaCodecAvailableResList : " + defaultResList[i] );
                    newResList.add(defaultResList[i]);
                }
            }
            codec.release();
        } catch (Exception e) {
            // If a step fails partway through the loop, presets already added are still returned;
            // the codec is released on both paths.
            TLog.e(e);
            if (codec != null) {
                codec.release();
            }
        }
        int listSize = newResList.size();
        if (listSize > 0) {
            String ret[] = new String[listSize];
            newResList.toArray(ret);
            return ret;
        } else {
            TLog.e(TAG, "Resolution size 0");
        }
        return null;
    }
}
