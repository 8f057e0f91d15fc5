/*
 * Relays Bluetooth connection events to a BleGcmSettingActivity. When a watch event reports
 * connection type NOT, the activity is finished on its UI thread; otherwise the new connect info
 * is handed over. A device-status event stores the status and then asks the activity to load
 * settings, which the activity guards so that loading starts at most once.
 */
package com.zenverex.gtouch.sdk.keycustom.common.activity;

import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;
import com.zenverex.gtouch.device.bluetooth.model.DeviceConnectStatusInfo;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gwlibrary.log.LogUtil;

class BleGcmDeviceWatcher extends BTDeviceManager.DeviceWatcher {
    final BleGcmSettingActivity outerActivity;

    public BleGcmDeviceWatcher(BleGcmSettingActivity activity, String tag) {
        super(tag);
        outerActivity = activity;
    }

    private void closeActivity() {
        outerActivity.finish();
    }

    @Override
    public void watch(BTDeviceManager.DeviceWrap wrap) {
        LogUtil.i(BleGcmSettingActivity.getTag(), "watch wrap" + wrap);
        if (wrap.type == BTDeviceManager.ConnectType.NOT) {
            // runOnUiThread makes finish run on the main thread, whichever thread delivers the
            // event.
            outerActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeActivity();
                }
            });
        } else {
            outerActivity.setDeviceConnectInfo(new DeviceConnectStatusInfo(wrap));
        }
    }

    @Override
    public void watchDeviceInfor(DeviceStatusInfo deviceStatusInfo) {
        LogUtil.i(BleGcmSettingActivity.getTag(), "watchDeviceInfor deviceStatusInfo:" + deviceStatusInfo);
        outerActivity.setDeviceStatusInfo(deviceStatusInfo);
        // Status is stored first, because loadSettings runs after it.
        outerActivity.loadSettings();
    }
}
