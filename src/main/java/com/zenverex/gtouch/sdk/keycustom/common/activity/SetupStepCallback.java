/*
 * Callback for one runSetup step in the reset chain. Every result is moved to the UI thread before
 * the next step starts or the dialog closes. A success at index size minus one ends the chain with
 * the done toast. Any failure ends it at once with the failed toast, so later pages are not run.
 */
package com.zenverex.gtouch.sdk.keycustom.common.activity;

import android.widget.Toast;

import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;

class SetupStepCallback implements DEResponse<Boolean, Exception> {

    final GCMSettingActivity activity;
    final int index;

    public SetupStepCallback(GCMSettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccessful(Boolean data) {
        activity.runOnUiThread(() -> {
            onStepFinished(index);
        });
    }

    @Override
    public void onFailed(Exception error) {
        activity.runOnUiThread(this::onSetupFailed);
    }

    private void onStepFinished(int index) {
        if (index == activity.settingViews.size() - 1) {
            Toast.makeText(activity, R.string.Setup_done, Toast.LENGTH_SHORT).show();
            activity.dismissLoading();
        } else {
            activity.runSetupStep(index + 1);
        }
    }

    private void onSetupFailed() {
        Toast.makeText(activity, R.string.Setup_failed, Toast.LENGTH_SHORT).show();
        activity.dismissLoading();
    }
}
