/*
 * Turns version-check results into the activity's chosen UpgradeRequest and redraws the upgrade
 * area. Results may arrive off the UI thread, so data fields are written directly and only view
 * changes are posted to the UI thread.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import android.widget.Toast;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.sdk.ota.UpgradeRequest;
import com.zenverex.gtouch.sdk.ota.entity.GameSirersionsState;
import com.zenverex.gtouch.sdk.ota.utils.OtaToastUtil;

class VersionCallback implements BluetoothOTAActivity.UpdateCallback
{

    final BluetoothOTAActivity owner;

    private void refreshDeviceState() {
        owner.updateUpgradeButtons();
    }

    /**
     * Shows the failure text that the activity's click handler checks for retrying, and disables
     * the more-versions button since no list is available.
     */
    private void showVersionFailed() {
        owner.newVersionText.setText(owner.getString(AppResources.string.gtouch_get_version_fail));
        owner.moreText.setEnabled(false);
        OtaToastUtil.show(owner.getApplicationContext(), owner.getString(AppResources.string.gtouch_get_version_fail_hint), Toast.LENGTH_SHORT);
    }

    public VersionCallback(BluetoothOTAActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFetchFailed() {
        owner.runOnUiThread(this::showVersionFailedAgain);
    }

    @Override
    public void onFetchError() {
        owner.runOnUiThread(this::showVersionFailed);
    }

    /**
     * The first server entry becomes the default request; an empty or missing list clears the
     * request so the buttons show the up-to-date state.
     */
    @Override
    public void onFetchSucceeded(GameSirersionsState gameSirersionsState) {
        owner.firmwareList = gameSirersionsState.getData();
        if (owner.firmwareList == null || owner.firmwareList.size() == 0) {
            owner.state.setUpdateRequest(null);
        } else {
            GameSirersionsState.DataBean dataBean = owner.firmwareList.get(0);
            UpgradeRequest update = owner.buildUpdateRequest(dataBean);
            owner.state.setUpdateRequest(update);
        }
        owner.runOnUiThread(this::refreshDeviceState);
    }

    private void showVersionFailedAgain() {
        owner.newVersionText.setText(owner.getString(AppResources.string.gtouch_get_version_fail));
        owner.moreText.setEnabled(false);
        OtaToastUtil.show(owner.getApplicationContext(), owner.getString(AppResources.string.gtouch_get_version_fail_hint),
                Toast.LENGTH_SHORT);
    }
}
