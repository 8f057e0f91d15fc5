package com.sec.game.gamecast.common.utility;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.sec.game.gamecast.common.constant.BigData;
import com.sec.game.gamecast.common.model.SettingData;

/**
 * Hands feature-use and status logs to the device's context log service, which listens for these
 * broadcasts. A device without that service drops them.
 */
public final class ContextProviderUtil {
    private static final String LOG_PACKAGE = "com.samsung.android.providers.context";
    private static final String ACTION_FEATURE_LOG = LOG_PACKAGE + ".log.action.USE_APP_FEATURE_SURVEY";
    private static final String ACTION_STATUS_LOG = LOG_PACKAGE + ".log.action.REPORT_APP_STATUS_SURVEY";

    private static ContextProviderUtil instance;
    private final Context context;

    private ContextProviderUtil(Context context) {
        this.context = context;
    }

    public static synchronized ContextProviderUtil getinstance(Context context) {
        if (instance == null) {
            instance = new ContextProviderUtil(context.getApplicationContext());
        }
        return instance;
    }

    public void insertFeatureLog(String appId, String feature, String extra, long value) {
        send(ACTION_FEATURE_LOG, appId, feature, extra, value);
    }

    public void insertStatusLog(String appId, String feature, String extra, long value) {
        send(ACTION_STATUS_LOG, appId, feature, extra, value);
    }

    /** One status log per index of the three arrays, which line up by index. */
    public void insertMultipleStatusLog(String appId, String[] features, String[] extras, long[] values) {
        for (int i = 0; i < features.length; i++) {
            insertStatusLog(appId, features[i], extras[i], values[i]);
        }
    }

    /**
     * The statuses logged when a game pauses, as the older tools services logged them inline: key
     * lock (GT19) and no alerts (GT21) as 1000 or 0, and the recording settings by their log names:
     * resolution (GT01), audio source (GT02, 1-based), profile source (GT03) and bitrate (GT47).
     * A failure is only printed, so the pause goes on.
     */
    public static void insertMultipleStatusLogOnPause(Context context) {
        try {
            String resolution = BigData.BIGDATA_RESOLUTION_LIST[0];
            for (int i = 0; i < SettingData.RESOLUTION_PRESET_LIST.length; i++) {
                if (SettingData.getResolution(context).equals(SettingData.RESOLUTION_PRESET_LIST[i])) {
                    resolution = BigData.BIGDATA_RESOLUTION_LIST[i];
                    break;
                }
            }
            getinstance(context).insertMultipleStatusLog(context.getPackageName(),
                    new String[]{"GT19", "GT21", "GT01", "GT02", "GT03", "GT47"},
                    new String[]{BigData.BIGDATA_NONE, BigData.BIGDATA_NONE, resolution,
                            BigData.BIGDATA_AUDIOSOURCE_LIST[SettingData.getAudioSource(context) - 1],
                            BigData.BIGDATA_PROFILESOURCE_LIST[SettingData.getProfileSource(context)],
                            BigData.BIGDATA_BITRATE_LIST[SettingData.getBitrateUI(context)]},
                    new long[]{SettingData.isKeyLocked(context) ? 1000 : 0, SettingData.isNoAlertsOn(context) ? 1000 : 0, 0, 0, 0, 0});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void send(String action, String appId, String feature, String extra, long value) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("feature", feature);
        if (extra != null) {
            values.put("extra", extra);
        }
        values.put("value", value);
        context.sendBroadcast(new Intent(action).setPackage(LOG_PACKAGE).putExtra("data", values));
    }
}
