/*
 * USB variant of the settings screen. It gets its device info from the USB device manager and
 * starts the device session before the first load. On create it closes at once if no device is
 * connected. Otherwise it stores the connection info, then either loads directly when
 * isGcmConnected is true and a status is known, or connects first and waits for the watcher's
 * status event to start loading.
 */
package com.zenverex.gtouch.sdk.keycustom.common.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.zenverex.gtouch.device.DeviceSession;
import com.zenverex.gtouch.device.bluetooth.model.DeviceConnectStatusInfo;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.usb.ConnectCallback;
import com.zenverex.gtouch.device.usb.USBDeviceManager;
import com.zenverex.gtouch.device.usb.UsbDeviceScanner;
import com.zenverex.gtouch.device.usb.UsbHidDevice;
import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.sdk.ota.utils.OtaToastUtil;
import com.zenverex.gwlibrary.log.LogUtil;

public class UsbGcmSettingActivity extends GCMSettingActivity{

    private static final String USB_TAG = UsbGcmSettingActivity.class.getSimpleName();
    /**
     * Created with the field, so it already exists when onCreate registers it. The key string goes
     * to the manager's listener base.
     */
    USBDeviceManager.DeviceListener usbListener = new UsbDeviceWatcher(this, "UsbGcmSettingActivity");

    public static String getUsbLogTag() {
        return USB_TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the views exist before initDevice may call loadSettings.
        super.onCreate(savedInstanceState);
        initDevice();
        registerUsbListener();
    }

    private void initDevice() {
        final USBDeviceManager.DeviceWrap connectDevice = USBDeviceManager.getCurrentDevice();
        DeviceStatusInfo deviceStatusInfo = connectDevice.getStatus();
        LogUtil.i(USB_TAG, "initDevice connectDevice:" + connectDevice);
        if (USBDeviceManager.getCurrentDevice().connectType == USBDeviceManager.ConnectType.NOT) {
            OtaToastUtil.show(getApplicationContext(), getString(R.string.gtouch_str_device_disconnect), Toast.LENGTH_SHORT);
            finish();
            return;
        }
        setDeviceConnectInfo(new DeviceConnectStatusInfo(connectDevice));
        if(!connectDevice.isGcmConnected()){
            // After connecting, only the connection info is refreshed. Loading waits for the
            // watcher's onStatusChanged.
            UsbDeviceScanner.getInstance().connect(this, USBDeviceManager.getCurrentDevice().device, new ConnectCallback() {
                @Override
                public void onConnected(UsbHidDevice device) {
                    USBDeviceManager.DeviceWrap wrap = USBDeviceManager.getCurrentDevice();
                    UsbGcmSettingActivity.this.setDeviceConnectInfo(new DeviceConnectStatusInfo(wrap));
                }

                @Override
                public void onConnectFailed(UsbHidDevice device) {
                    LogUtil.i(getUsbLogTag(), "onUsbHidDeviceConnectFailed finish");
                    finish();
                }
            });
        } else if (deviceStatusInfo != null) {
            setDeviceStatusInfo(deviceStatusInfo);
            loadSettings();
        }
    }

    public void registerUsbListener(){
        USBDeviceManager.addListener(usbListener);
    }

    private void unregisterUsbListener(){
        USBDeviceManager.removeListener(usbListener);
    }

    @Override
    public void loadSettings() {
        // loadStarted makes the session start and the base load run once, even though initDevice
        // and every status event call this method.
        if(!loadStarted){
            loadStarted = true;
            DeviceSession.getInstance(this).start();
            super.loadSettings();
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed and the session stopped after the base teardown has released the
        // pages.
        super.onDestroy();
        unregisterUsbListener();
        DeviceSession.getInstance(this).stop();
    }
}
