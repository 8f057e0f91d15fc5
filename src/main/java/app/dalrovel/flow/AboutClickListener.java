/*
 * Handles the two click targets of the about screen, chosen by index: 0 opens the open-source
 * license screen, and any other index runs the update action. The update action either sends a
 * fresh update check or, when an update is already known and the tools check agrees, opens the
 * app's store page.
 */
package app.dalrovel.flow;

import android.content.Intent;
import android.view.View;

import app.log.GameLog;
import app.intent.IntentUtils;
import app.ui.style.DeviceUtilsKt;
import app.update.UpdateChecker;
import com.samsung.android.game.dalrovel.setting.ui.DreamOpenSourceLicenseActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingAboutActivity;

/**
 * index is fixed at construction, so each button needs its own instance built with its own index.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final SettingAboutActivity activity;
    public final int index;

    public AboutClickListener(SettingAboutActivity settingAboutActivity, int index) {
        this.index = index;
        this.activity = settingAboutActivity;
    }

    @Override
    public final void onClick(View view) {
        int clickIndex = this.index;
        SettingAboutActivity settingAboutActivity = this.activity;
        switch (clickIndex) {
            case 0:
                int aboutMode = SettingAboutActivity.DEFAULT_MODE;
                settingAboutActivity.startActivity(new Intent(settingAboutActivity, (Class<?>) DreamOpenSourceLicenseActivity.class));
                break;
            default:
                // The store page opens only when updateAvailable is true and isToolsUpdateNeeded
                // also returns true. If either is false, a check is sent with the app's package
                // name and the current version code as a decimal string, and the view model's
                // update state is then set to -1.
                if (!settingAboutActivity.updateAvailable || !SettingAboutActivity.isToolsUpdateNeeded(settingAboutActivity)) {
                    UpdateChecker.checkUpdate(settingAboutActivity, settingAboutActivity, "com.samsung.android.game.dalrovel", String.valueOf(DeviceUtilsKt.getVersionCode(settingAboutActivity)));
                    settingAboutActivity.getViewModel().setUpdateState(-1);
                } else {
                    GameLog.debugWithTag("SettingAboutActivity", "updateButton clicked:");
                    // The request time is recorded before the store activity starts, so it is
                    // logged even if the start fails.
                    app.boost.UpdateChecker.logRecentRequestTime(settingAboutActivity);
                    settingAboutActivity.startActivity(IntentUtils.createStoreDetailIntent("com.samsung.android.game.dalrovel", false));
                }
                break;
        }
    }
}
