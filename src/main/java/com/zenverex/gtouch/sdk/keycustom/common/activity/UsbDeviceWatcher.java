/*
 * Passes USB device-manager events to the USB settings screen. A status update stores the new
 * status and asks for settings to load, which that screen does only once. A change to the NOT
 * connect type closes the screen on the UI thread. Any other change refreshes the stored
 * connection info from the current device without reloading.
 */
package com.zenverex.gtouch.sdk.keycustom.common.activity;

import com.zenverex.gtouch.device.bluetooth.model.DeviceConnectStatusInfo;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.usb.USBDeviceManager;
import com.zenverex.gwlibrary.log.LogUtil;

class UsbDeviceWatcher extends USBDeviceManager.DeviceListener{

    final UsbGcmSettingActivity activity;

    public UsbDeviceWatcher(UsbGcmSettingActivity activity, String key) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(DeviceStatusInfo data) {
        LogUtil.i(UsbGcmSettingActivity.getUsbLogTag(), "watchDeviceInfor deviceStatusInfo:" + data);
        activity.setDeviceStatusInfo(data);
        activity.loadSettings();
    }

    @Override
    public void onDeviceChanged(USBDeviceManager.DeviceWrap wrap) {
        LogUtil.i(UsbGcmSettingActivity.getUsbLogTag(), "watch wrap"+ wrap);
        if(wrap.connectType == USBDeviceManager.ConnectType.NOT){
            activity.runOnUiThread(this::finishActivity);
        } else {
            USBDeviceManager.DeviceWrap connectDevice = USBDeviceManager.getCurrentDevice();
            activity.setDeviceConnectInfo(new DeviceConnectStatusInfo(connectDevice));
        }
    }

    private void finishActivity(){
        activity.finish();
    }
}
