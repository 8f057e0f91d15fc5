/*
 * Carries the saveConfig chain that starts at page 0, one page per success. Both outcomes first
 * move to the UI thread, so the next savePage also starts there. The last page, or the first
 * failure, ends the chain with a toast and hides the progress dialog.
 */
package com.zenverex.gtouch.sdk.keycustom.g8;

import android.widget.Toast;

import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;

class SetupCallback implements DEResponse<Boolean, Exception> {
    final G8SettingActivity activity;
    final int index;

    @Override
    public void onSuccessful(Boolean aVoid) {
        activity.runOnUiThread(() -> this.onItemSetupDone(index));
    }

    private void onItemSetupDone(int index) {
        // The last index is size - 1; with three pages, index 2 ends the chain while indexes 0 and
        // 1 ask for the next page.
        if (index == G8SettingActivity.getPages(activity).size() - 1) {
            Toast.makeText(activity, R.string.Setup_done, Toast.LENGTH_SHORT).show();
            activity.hideProgress();
        } else {
            G8SettingActivity.savePage(activity, index + 1);
        }
    }

    @Override
    public void onFailed(Exception e) {
        activity.runOnUiThread(this::onSetupFailed);

    }

    private void onSetupFailed() {
        Toast.makeText(activity, R.string.Setup_failed, Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }

    public SetupCallback(G8SettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static void handleFailure(SetupCallback callback) {
        callback.onSetupFailed();
    }
}
