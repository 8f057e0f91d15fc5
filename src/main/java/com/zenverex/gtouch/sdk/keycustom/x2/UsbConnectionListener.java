/*
 * Watches USB device changes for the key-custom screen and closes that screen when the current
 * connection type becomes NOT. Status updates are ignored. The activity registers this listener in
 * onCreate and removes it in onDestroy.
 */
package com.zenverex.gtouch.sdk.keycustom.x2;

import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.usb.USBDeviceManager;

class UsbConnectionListener extends USBDeviceManager.DeviceListener {
    private final X2ProXboxCustomActivity activity;

    public UsbConnectionListener(X2ProXboxCustomActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(DeviceStatusInfo status) {
        // 不处理其他状态
    }

    @Override
    public void onDeviceChanged(USBDeviceManager.DeviceWrap device) {
        if (device.connectType == USBDeviceManager.ConnectType.NOT) {
            // finish is posted to the UI thread, not called on the thread that delivered the
            // change.
            activity.runOnUiThread(() -> finishActivity());
        }
    }

    private void finishActivity() {
        activity.finish();
    }
}
