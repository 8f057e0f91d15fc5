/*
 * Callback for one applySetup step in the save chain. A success on any page but the last starts
 * the next page's applySetup directly, on the thread that delivered the result. The last success,
 * or any failure, moves to the UI thread to show a toast and close the loading dialog. With three
 * pages, index 0 starts 1, index 1 starts 2, and index 2 shows the done toast.
 */
package com.zenverex.gtouch.sdk.keycustom.common.activity;

import android.widget.Toast;

import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;

class SetupChainCallback implements DEResponse<Boolean, Exception> {

    final GCMSettingActivity activity;
    final int index;

    public SetupChainCallback(GCMSettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccessful(Boolean data) {

        if (index == activity.settingViews.size() - 1) {
            activity.runOnUiThread(this::onSetupDone);
        } else {
            activity.runSetupStepThenExit(index + 1);
        }
    }

    @Override
    public void onFailed(Exception error) {
        activity.runOnUiThread(this::onSetupFailed);
    }


    private void onSetupDone() {
        Toast.makeText(activity, R.string.Setup_done, Toast.LENGTH_SHORT).show();
        activity.dismissLoading();
    }


    private void onSetupFailed() {
        Toast.makeText(activity, R.string.Setup_failed, Toast.LENGTH_SHORT).show();
        activity.dismissLoading();
    }
}
