/* Stand-in for the gamepad SDK's wireless-debugging service discovery (mDNS search for the device's adb service).
 * The SDK's discovery code is not in the tree: it behaves as a device without wireless debugging, finding no port. */
package com.zenverex.wifi.adb;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

public class AdbServiceDiscovery {
    public AdbServiceDiscovery(Context context, String serviceType, MutableLiveData<Integer> port) { }

    public void start() { }

    public void stop() { }
}
