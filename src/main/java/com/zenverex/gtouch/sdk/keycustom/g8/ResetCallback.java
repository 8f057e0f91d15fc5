/*
 * Carries the resetConfig chain that starts at page 0: each success asks the activity to reset the
 * next page, and success on the last page shows a done toast and hides the progress dialog. Any
 * failure ends the chain with a failed toast; toasts and dialog work are posted to the UI thread.
 */
package com.zenverex.gtouch.sdk.keycustom.g8;

import android.widget.Toast;

import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;

class ResetCallback implements DEResponse<Boolean, Exception> {
    final G8SettingActivity activity;
    final int index;

    @Override
    public void onSuccessful(Boolean aVoid) {
        // The next page is started directly from the thread that delivered this callback; only the
        // final toast is posted. With three pages, index 2 ends the chain.
        if (index == G8SettingActivity.getPages(activity).size() - 1) {
            activity.runOnUiThread(() -> handleSuccess(this));
        } else {
            G8SettingActivity.resetPage(activity, index + 1);
        }
    }

    private void onResetDone() {
        Toast.makeText(activity, R.string.Setup_done, Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }

    @Override
    public void onFailed(Exception e) {
        activity.runOnUiThread(() -> handleFailure(this));

    }

    private void onResetFailed() {
        Toast.makeText(activity, R.string.Setup_failed, Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }

    public ResetCallback(G8SettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static void handleSuccess(ResetCallback callback) {
        callback.onResetDone();
    }

    public static void handleFailure(ResetCallback callback) {
        callback.onResetFailed();
    }
    

}
