/*
 * Receives the result of a key-replace request started by X2ProXboxCustomActivity and hands it
 * back to the UI thread. On success it checks the radio button that matches the returned status,
 * re-enables the setup view and shows a "done" toast. On failure it only re-enables the view and
 * shows a "failed" toast.
 */
package com.zenverex.gtouch.sdk.keycustom.x2;

import android.widget.Toast;

import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;
import com.zenverex.gwlibrary.log.LogUtil;

class KeyReplaceCallback implements DEResponse<KeyReplaceStatus, Exception> {
    private final X2ProXboxCustomActivity activity;

    public KeyReplaceCallback(X2ProXboxCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessful(KeyReplaceStatus keyReplaceStatus) {
        LogUtil.i(X2ProXboxCustomActivity.getTag(), "Query key replace status success,key replace status:"
                + keyReplaceStatus.getStatus());
        // The view and toast calls are posted through runOnUiThread instead of running on the
        // thread that delivered the result.
        activity.runOnUiThread(() -> showSetupDone(keyReplaceStatus));
    }

    @Override
    public void onFailed(Exception e) {
        LogUtil.i(X2ProXboxCustomActivity.getTag(), "Query key replace status failed,exception:" + e);
        activity.runOnUiThread(() -> showSetupFailed());
    }

    private void showSetupDone(KeyReplaceStatus keyReplaceStatus) {
        X2ProXboxCustomActivity.selectLayout(activity, keyReplaceStatus.getStatus());
        X2ProXboxCustomActivity.getUserView(activity).setEnabled(true);
        Toast.makeText(
                activity.getApplicationContext(),
                R.string.gtouch_Setup_done,
                Toast.LENGTH_SHORT
        ).show();
    }

    private void showSetupFailed() {
        // The activity disables the setup view before each request, so it must be re-enabled on
        // failure too, or it would stay unusable.
        X2ProXboxCustomActivity.getUserView(activity).setEnabled(true);
        Toast.makeText(
                activity.getApplicationContext(),
                R.string.gtouch_Setup_failed,
                Toast.LENGTH_SHORT
        ).show();
    }
}
