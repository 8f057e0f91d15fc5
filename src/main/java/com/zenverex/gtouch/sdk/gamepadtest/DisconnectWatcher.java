/*
 * Watches Bluetooth device status for the gamepad test screen and is registered under a key the
 * activity later uses to remove it. When an update reports connection type NOT, it posts a
 * CloseHostRunnable to the activity's UI thread. closeHost is the static entry that finishes the
 * held activity.
 */
package com.zenverex.gtouch.sdk.gamepadtest;

import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;

class DisconnectWatcher extends BTDeviceManager.DeviceWatcher {

    final BluetoothGamePadTestActivity activity;

    public static void closeHost(DisconnectWatcher watcher) {
        watcher.finishHost();
    }

    private void finishHost() {
        activity.finish();
    }

    public DisconnectWatcher(BluetoothGamePadTestActivity activity, String key) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void watch(BTDeviceManager.DeviceWrap deviceWrap) {
        // 设备断开时关闭测试页面
        if (deviceWrap.type == BTDeviceManager.ConnectType.NOT) {
            activity.runOnUiThread(new CloseHostRunnable(0, this));
        }
    }

    @Override
    public void watchDeviceInfor(DeviceStatusInfo deviceStatusInfo) {

    }

}
