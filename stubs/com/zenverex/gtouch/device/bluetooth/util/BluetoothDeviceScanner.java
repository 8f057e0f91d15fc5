/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the query of Bluetooth devices the
 * system holds connected. With no controller, none is connected. */
package com.zenverex.gtouch.device.bluetooth.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BluetoothDeviceScanner {
    public interface ConnectedDevicesCallback {
        void onDevices(List<?> devices);
    }

    public BluetoothDeviceScanner(Context context) {
    }

    public boolean isConnected(BluetoothDevice device) {
        return false;
    }

    public void queryConnectedDevices(ConnectedDevicesCallback callback) {
        callback.onDevices(Collections.emptyList());
    }
}
