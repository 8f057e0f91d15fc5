/*
 * A settings screen that works only while a device is connected. onCreate reads the current
 * connection: with none it shows a toast and finishes. Otherwise it records the connect info, and
 * for a BLE link whose status is already known it loads settings at once. It then registers a
 * BleGcmDeviceWatcher, which later delivers status or disconnects; onDestroy removes it by the
 * same tag string. loadSettings runs its body once, whether onCreate or the watcher triggers it.
 */
package com.zenverex.gtouch.sdk.keycustom.common.activity;

import android.os.Bundle;

import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;
import com.zenverex.gtouch.device.bluetooth.model.DeviceConnectStatusInfo;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.sdk.ota.utils.OtaToastUtil;
import com.zenverex.gwlibrary.log.LogUtil;

public class BleGcmSettingActivity extends GCMSettingActivity {
    private static final String TAG2 = "BleGcmSettingActivity";


    public static String getTag() {
        return TAG2;
    }

    /**
     * The tag passed here must match the string given to removeWatcher, or the watcher stays
     * registered.
     */
    private final BTDeviceManager.DeviceWatcher deviceWatcher = new BleGcmDeviceWatcher(this, "BleGcmSettingActivity");

    private void checkConnectionOnCreate() {
        BTDeviceManager.DeviceWrap deviceWrap = BTDeviceManager.getConnectDevice();
        DeviceStatusInfo deviceStatusInfo = deviceWrap.getStatusInfo();

        LogUtil.i(TAG2, "onCreate be called connect type:" + deviceWrap.type + " connect name:" + deviceWrap.getDeviceName() + ",deviceStatusInfo:" + deviceStatusInfo);

        if (deviceWrap.type == BTDeviceManager.ConnectType.NOT) {
            OtaToastUtil.show(getApplicationContext(), getString(AppResources.string.gtouch_str_device_disconnect), 0);
            finish();
        } else {
            setDeviceConnectInfo(new DeviceConnectStatusInfo(deviceWrap));
            // A non-BLE link, or a missing status, waits for watchDeviceInfor to load settings.
            if (deviceWrap.type == BTDeviceManager.ConnectType.BLE && deviceStatusInfo != null) {
                setDeviceStatusInfo(deviceStatusInfo);
                loadSettings();
            }
        }
    }

    private void stopWatching() {
        BTDeviceManager.removeWatcher("BleGcmSettingActivity");
    }

    @Override
    public void loadSettings() {
        if (!loadStarted) {
            // The flag is set before the base load runs, so a second call, from onCreate or the
            // watcher, is skipped.
            loadStarted = true;
            super.loadSettings();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkConnectionOnCreate();
        // Registration comes after the initial check, so the watcher receives changes from that
        // point on.
        registerWatcher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopWatching();
    }

    public void registerWatcher() {
        BTDeviceManager.addWatcher(deviceWatcher);
    }

}
