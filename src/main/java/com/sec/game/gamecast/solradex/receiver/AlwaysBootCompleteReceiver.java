/*
 * Handles boot and setup-wizard broadcasts. On boot it stores a first-start time if none is saved,
 * clears a system-settings alert flag and starts an update check with itself as the listener. When
 * setup finishes it records the completion time. Most listener callbacks only log, but
 * onUpdateAvailable stores the server's version code for one of two packages, using the context
 * saved during the boot broadcast.
 */
package com.sec.game.gamecast.solradex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.samsung.android.game.gametools.common.stub.StubData;
import com.samsung.android.game.gametools.common.stub.StubListener;
import com.sec.game.gamecast.common.stub.StubUtil;

public class AlwaysBootCompleteReceiver extends BroadcastReceiver implements StubListener{

    /**
     * Set during the boot broadcast before checkUpdate runs, so the later callbacks have a
     * context. It stays null for other actions, and the callbacks that need it then return early.
     */
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
                SLog.e("onReceive: BOOT_COMPLETED_ACTION");
                mContext = context;
                setFirstStartApplicationTime(context);
                SettingData.setNoAlertsOnSystemSettings(context, false);


                boolean targeted = true;
                // Results come back through the StubListener callbacks implemented below on this
                // same receiver.
                StubUtil.checkUpdate(this, context, targeted);

                break;
            case "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE":
            case "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE":
                SLog.e("onReceive: SETUPWIZARD_COMPLETE");
                // 모든 설정이 끝난 시간을 Data로 저장
                SettingData.setSetupWizardCompleteTime(context, System.currentTimeMillis());
                break;
        }
    }

    private void setFirstStartApplicationTime(Context context ) {
        SLog.e("setFirstStartApplicationTime");
        // Writes only when the stored value is 0, so the first recorded time survives later
        // reboots.
        if (SettingData.getFirstStartApplicationTime(context) == 0 )
        {
            SLog.e("setFirstStartApplicationTime == 0" );
            SettingData.setFirstStartApplicationTime(context,System.currentTimeMillis());
        }
    }

    @Override
    public void onUpdateCheckFail(StubData stubData) {
        SLog.e("onUpdateCheckFail: ");
    }

    @Override
    public void onNoMatchingApplication(StubData stubData) {
        SLog.e("onNoMatchingApplication: ");
    }

    @Override
    public void onUpdateNotNecessary(StubData stubData) {
        SLog.e("onUpdateNotNecessary: ");
        if (mContext == null){
            return;
        }

    }

    @Override
    public void onUpdateAvailable(StubData stubData) {
        SLog.e("onUpdateAvailable: ");
        if (mContext == null){
            return;
        }

        String pkgName = stubData.getAppId();
        // Only these two app ids are recorded, each into its own setting. Any other id is ignored.
        if (pkgName.equals("com.samsung.android.game.gamehome")) {
            SettingData.setLauncherStubServerVersion(mContext, stubData.getVersionCode());
        } else if (pkgName.equals("com.samsung.android.game.dalrovel")) {
            SettingData.setToolsStubServerVersion(mContext, stubData.getVersionCode());
        }
    }

    @Override
    public void onGetDownloadUrlFail(StubData stubData) {
        SLog.e("onGetDownloadUrlFail: ");
    }

    @Override
    public void onGetDownloadUrlSuccess(StubData stubData) {
        SLog.e("onGetDownloadUrlSuccess: ");
    }

    @Override
    public void onDownloadApkFail() {
        SLog.e("onDownloadApkFail: ");
    }

    @Override
    public void onDownloadApkSuccess(String apkFilePath) {
        SLog.e( "onDownloadApkSuccess: " + apkFilePath);
    }
}
