/*
 * Opens the BLE controller settings screen after setting up static state in BTDeviceManager: a BLE
 * connection to a known address and a status object. It then checks that the screen stays open and
 * that its pager has an adapter.
 */
package com.zenverex.gtouch.sdk.keycustom.common.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.ui.view.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BleGcmSettingActivityTest {

    /** With a BLE controller whose status is known, the Bluetooth controller settings screen opens and loads its pages. */
    @Test
    public void bleControllerSettingsOpenWithTheirPages() {
        // The connection type is BLE. This screen is the one for BLE controllers.
        BTDeviceManager.setConnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                BTDeviceManager.ConnectType.BLE);
        // An empty DeviceStatusInfo is enough to give the screen a known status before it opens.
        BTDeviceManager.updateStatus(new DeviceStatusInfo());
        BleGcmSettingActivity activity = Robolectric.buildActivity(BleGcmSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BleGcmSettingActivity.class)).setup().get();
        // A screen that is not finishing accepted the connected device and status set up above.
        assertFalse(activity.isFinishing());
        NoScrollViewPager pager = activity.findViewById(R.id.viewpager);
        assertNotNull(pager.getAdapter());
        assertNotNull(activity.findViewById(R.id.tv_user));
        // The connected device is static, so it is reset here for later tests. The reset runs only
        // if every assertion above passed.
        BTDeviceManager.resetConnectDevice();
    }
}
