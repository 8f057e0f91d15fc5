/*
 * Listens to BTDeviceManager on behalf of the OTA screen and forwards every event to the UI
 * thread. A disconnect closes the page; status reports start the screen the first time, while the
 * activity's deviceReady flag is false, and only redraw the device data and upgrade buttons after
 * that.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gwlibrary.log.LogUtil;

class OtaDeviceWatcher extends BTDeviceManager.DeviceWatcher
{

    final BluetoothOTAActivity owner;

    private void finishActivity() {
        owner.finish();
    }

    private void startOnDeviceInfo() {
        owner.startUpdateIfReady();
    }

    private void refreshOnDeviceInfo() {
        owner.refreshDeviceInfo();
        owner.showDeviceInfo();
        owner.updateUpgradeButtons();
    }

    /**
     * The tag is what BTDeviceManager.removeWatcher matches when the activity unregisters.
     */
    public OtaDeviceWatcher(BluetoothOTAActivity owner, String tag) {
        super(tag);

        this.owner = owner;
    }

    @Override
    public void watch(BTDeviceManager.DeviceWrap deviceWrap) {
        LogUtil.i(BluetoothOTAActivity.TAG, "watch:" + deviceWrap);
        // Only a disconnect is acted on; other connection changes are just logged.
        if (deviceWrap.type == BTDeviceManager.ConnectType.NOT) {
            owner.runOnUiThread(this::finishActivity);
        }
    }

    @Override
    public void watchDeviceInfor(DeviceStatusInfo deviceStatusInfo) {
        LogUtil.i(BluetoothOTAActivity.TAG, "watchDeviceInfor deviceStatusInfo:" + deviceStatusInfo);

        if (!owner.deviceReady) {
            owner.runOnUiThread(this::startOnDeviceInfo);
        } else {
            owner.runOnUiThread(this::refreshOnDeviceInfo);
        }
    }
}
