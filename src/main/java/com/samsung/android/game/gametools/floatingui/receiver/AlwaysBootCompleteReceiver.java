/*
 * Records boot and setup milestones in SettingData. On boot completion it sets the first start
 * time if none is stored yet and resets the no-alerts flag to false. On either setup wizard
 * completion action it stores the current time. Any other action does nothing.
 */
package com.samsung.android.game.gametools.floatingui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;

public class AlwaysBootCompleteReceiver extends BroadcastReceiver {
    Context mContext;

    /**
     * Stores the first start time of the application if it is not set yet
     */
    private void setFirstStartApplicationTime(Context context) {
        TLog.e("setFirstStartApplicationTime");
        // A stored value of 0 means no time has been recorded yet. The first boot therefore sets
        // it, and later boots keep it.
        if (SettingData.getFirstStartApplicationTime(context) == 0) {
            TLog.e("setFirstStartApplicationTime == 0");
            SettingData.setFirstStartApplicationTime(context, System
                    .currentTimeMillis());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED: {
                TLog.e("onReceive: BOOT_COMPLETED_ACTION");

                mContext = context;

                setFirstStartApplicationTime(context);

                // This runs on every boot, so the no-alerts flag is false after each restart
                // whatever it was before.
                SettingData.setNoAlertsOnSystemSettings(context, false);
                break;
            }

            // Both setup wizard broadcast actions fall into the same branch, and each delivery
            // overwrites the stored completion time.
            case "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE":
            case "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE": {
                TLog.e("onReceive: SETUPWIZARD_COMPLETE");
                SettingData.setSetupWizardCompleteTime(context, System.currentTimeMillis());
                break;
            }
        }
    }
}
