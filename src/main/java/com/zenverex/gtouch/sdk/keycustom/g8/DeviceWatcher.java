/*
 * Watches USB device changes for G8SettingActivity and closes that activity when the current
 * device reports no connection. The finish is posted through runOnUiThread so it runs on the UI
 * thread whatever thread delivers the change; status updates are ignored.
 */
package com.zenverex.gtouch.sdk.keycustom.g8;

import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.usb.USBDeviceManager;
import com.zenverex.gwlibrary.log.LogUtil;

class DeviceWatcher extends USBDeviceManager.DeviceListener {
    final G8SettingActivity activity;

    @Override
    public void onDeviceChanged(USBDeviceManager.DeviceWrap wrap) {
        LogUtil.i(G8SettingActivity.getTag(),"watch wrap"+wrap);
        if (wrap.connectType == USBDeviceManager.ConnectType.NOT) {
            activity.runOnUiThread(this::finishActivity);
        }
    }

    private void finishActivity() {
        activity.finish();
    }

    /**
     * The thread name is passed unchanged to the listener base class.
     */
    public DeviceWatcher(G8SettingActivity activity, String threadName) {
        super(threadName);
        this.activity = activity;
    }

    public static void finishActivityFrom(DeviceWatcher watcher) {
        watcher.finishActivity();
    }

    @Override
    public void onStatusChanged(DeviceStatusInfo deviceStatusInfo) {

    }
}
