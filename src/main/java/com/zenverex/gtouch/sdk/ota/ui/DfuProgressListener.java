/*
 * Receives OtaUpgrader callbacks for one transfer and mirrors them on the activity's progress
 * view, posting every UI change to the UI thread. Download and flash progress update the bar and
 * its text, and state codes swap in status text. On completion it clears the activity's updating
 * flag; for the one model it handles separately it shows a result dialog that closes the page, and
 * for the rest it refreshes device data, re-registers the watcher and stays only if the device is
 * still connected.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.sdk.ota.OtaCallback;
import com.zenverex.gtouch.sdk.view.HintDialog;

import java.util.Locale;

class DfuProgressListener implements OtaCallback
{

    final BluetoothOTAActivity owner;

    public DfuProgressListener(BluetoothOTAActivity owner) {
        this.owner = owner;
    }

    /**
     * Codes 257 and 259 show the connecting text and 258 the verification text; other codes leave
     * the text as it is.
     */
    private void updateDfuState(int stateCode) {
        switch (stateCode) {
            case 257:
            case 259:
                owner.dfuProgressView.setText(AppResources.string.device_connecting);
                break;
            case 258:
                owner.dfuProgressView.setText(AppResources.string.firmware_verification);
                break;
            default:
                break;
        }
    }

    private void postUpdateResult(boolean successful, int errorCode) {
        owner.runOnUiThread(() -> showUpdateResult(successful, errorCode));
    }

    /**
     * The first branch returns before the watcher is re-registered, since both of its dialogs
     * close the page.
     */
    private void showUpdateResult(boolean successful, int errorCode) {
        owner.updating = false;
        if ("GameSir-X4A for Xbox".equals(owner.state.getNormalizedName())) {
            if (successful) {
                int message = AppResources.string.ota_x4a_firmware_updated_hint;
                new HintDialog(owner).withTitle(AppResources.string.updata_success_hint1)
                        .withMessage(message)
                        .withPositiveButton(AppResources.string.know_it, this::onSuccessDialogClick).show();
            } else {
                int message = AppResources.string.ota_x4a_firmware_upgrade_failed_hint;
                // Error code 256 swaps in the address-lookup failure message; every other code
                // uses the general failure text.
                if (errorCode == 256) {
                    message = AppResources.string.x4a_upgrade_failed_hint_address_get_failure;
                }
                new HintDialog(owner).withTitle(AppResources.string.upgrade_failed)
                        .withMessage(message)
                        .withPositiveButton(AppResources.string.know_it, this::onFailDialogClick).show();
            }
            return;
        }
        owner.refreshDeviceInfo();
        owner.registerDeviceWatchAsync();
        if (successful) {
            Toast.makeText(owner.getApplicationContext(), AppResources.string.gtouch_update_success_hint1, Toast.LENGTH_SHORT).show();
        } else {
            Log.i(BluetoothOTAActivity.TAG, "onUpFinish2: onUpFail");
            Toast.makeText(owner.getApplicationContext(), AppResources.string.gtouch_update_fail_hint2, Toast.LENGTH_SHORT).show();
        }
        // refreshDeviceInfo has just rebuilt DeviceState, so a device lost during the transfer
        // closes the page.
        if (owner.state.isConnected()) {
            owner.showDeviceInfo();
            owner.updateUpgradeButtons();
        } else {
            owner.finish();
        }
    }

    private void onSuccessDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }

    private void onFailDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }

    private void showDownloadProgress(float progress) {
        owner.dfuProgressView.setUpProgress(progress);
        // The raw float is printed, e.g. 42.5 gives "...42.5%"; reaching exactly 100 switches the
        // view to state 2.
        owner.dfuProgressView.setText(owner.getString(AppResources.string.gtouch_is_downloading_firmware) + progress + "%");
        if (progress == 100.0f) {
            owner.dfuProgressView.setState(2);
        }
    }

    private void showDfuProgress(float progress) {
        // Flash progress is shown with two decimals, e.g. 42.5 gives "42.50".
        String percent = String.format(Locale.CHINA, "%.2f", progress);
        owner.dfuProgressView.setUpProgress(progress);
        owner.dfuProgressView.setText(owner.getString(AppResources.string.gtouch_dfu_is_updating, percent));
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onDownloadProgress(float progress) {
        owner.runOnUiThread(() -> showDownloadProgress(progress));
    }

    @Override
    public void onUpgradeProgress(float progress) {
        owner.runOnUiThread(() -> showDfuProgress(progress));
    }

    @Override
    public void onUpgradeFailed(int errorCode) {
        postUpdateResult(false, errorCode);
    }

    @Override
    public void onUpgradeSuccess(boolean successful) {
        // Success is always reported with error code 0.
        postUpdateResult(true, 0);
    }

    @Override
    public void onStateChanged(int stateCode) {
        owner.runOnUiThread(() -> updateDfuState(stateCode));
    }
}
