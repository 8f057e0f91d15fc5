/*
 * Handles clicks for the popup-apps settings activity. Index 0 just closes it; any other index
 * first sends SubmitItemsEvent to the activity's view model, sets result code 1000 and then closes
 * it.
 */
package app.dalrovel.flow;

import android.view.View;

import app.settings.SubmitItemsEvent;

import com.samsung.android.game.dalrovel.setting.ui.SettingEditSelectPopupAppsActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int index;
    public final SettingEditSelectPopupAppsActivity activity;

    public SettingClickListener(SettingEditSelectPopupAppsActivity settingEditSelectPopupAppsActivity, int i) {
        this.index = i;
        this.activity = settingEditSelectPopupAppsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SettingEditSelectPopupAppsActivity activity = this.activity;

        switch (i) {
            case 0: {
                int defaultMode = SettingEditSelectPopupAppsActivity.zeroDefault;
                activity.finish();
                return;
            }
            default: {
                int defaultMode2 = SettingEditSelectPopupAppsActivity.zeroDefault;
                // The event reaches the view model while the activity is still alive. setResult
                // comes before finish because a result set after finishing is not delivered to the
                // caller.
                activity.getViewModel().handleIntent(SubmitItemsEvent.INSTANCE);
                activity.setResult(1000);
                activity.finish();
                return;
            }
        }
    }
}
