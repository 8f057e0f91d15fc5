package com.sec.game.gamecast.common.utility;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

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
