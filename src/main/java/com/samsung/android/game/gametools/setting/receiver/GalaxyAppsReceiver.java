/*
 * Records the newest version announced by a broadcast's "versionCode" extra and decides whether
 * the update card should show. onReceive parses the extra with parsingVersion and ignores any
 * value not above the stored last received version. If the announced version is not newer than the
 * running AltaNor.VERSION_CODE, both stored versions are set to the running one and the card is
 * closed. Otherwise the announced version is stored, the card is reopened when that version is
 * above the one it was last shown for, and event 5030 is published through AltaNor's event
 * manager.
 */
package com.samsung.android.game.gametools.setting.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.solradex.altanor.AltaNor;

public class GalaxyAppsReceiver extends BroadcastReceiver {
    private String LOG_TAG = this.getClass().getSimpleName();
    /**
     * Holds the latest onReceive context; writes go through it while reads use the parameter,
     * which is the same object.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String versionCodeString = intent.getStringExtra("versionCode");
            mContext = context;

            // A missing, blank or unparseable extra yields 0, which passes the next check only if
            // the stored version is negative.
            long parseVersion = parsingVersion(versionCodeString);
            TLog.u(LOG_TAG, "onReceive - versionCode: " + versionCodeString + ", parseVersion: " + parseVersion);

            long lastSavedVersion = SettingData.getLastReceivedVersionCode(context);
            TLog.u(LOG_TAG, "onReceive - lastSavedVersion: " + lastSavedVersion);

            if (parseVersion > lastSavedVersion) {
                // An announced version at or below AltaNor.VERSION_CODE is already installed.
                // For example, announced 300 with running 310 stores 310 for both values, closes
                // the card and publishes nothing.
                if (parseVersion <= AltaNor.VERSION_CODE) {
                    SettingData.setLastReceivedVersionCode(mContext, AltaNor.VERSION_CODE);
                    SettingData.setLastShowCardToolsBroadcastVersion(mContext, AltaNor.VERSION_CODE);
                    SettingData.setCloseUpdateCard(mContext, true);
                } else {
                    SettingData.setLastReceivedVersionCode(mContext, parseVersion);

                    long lastShowCardToolsBroadcastVersion = SettingData.getLastShowCardToolsBroadcastVersion(context);
                    // Example: the card was last shown for 400 and 420 arrives, so the card
                    // version becomes 420 and the card reopens. If 420 arrives again after the
                    // card version already reached 420, the card is left as it is, yet publish
                    // still runs.
                    long currentVersion = SettingData.getLastReceivedVersionCode(context);
                    if (currentVersion > lastShowCardToolsBroadcastVersion) {
                        SettingData.setLastShowCardToolsBroadcastVersion(mContext, parseVersion);
                        SettingData.setCloseUpdateCard(mContext, false);
                    }
                    publish();
                }
            }
        }
    }

    private void publish() {
        // When no event manager is available, nothing is published and only a log line is written.
        if (AltaNor.get().eventMgr() != null) {
            TLog.d(LOG_TAG, "publish()");
            AltaNor.get().eventMgr().publish(5030);
        } else {
            TLog.d(LOG_TAG, "publish() - eventMgr() return null!");
        }
    }

    private long parsingVersion(String version) {
        long versionValue = 0;
        if (version == null) {
            return versionValue;
        } else if (!version.isEmpty() && !version.equals("") && !version.equals(" ")) {
            try {
                versionValue = Long.parseLong(version);
            } catch (Exception e) {
                TLog.e(e);
            }

            return versionValue;
        } else {
            return versionValue;
        }
    }

}
