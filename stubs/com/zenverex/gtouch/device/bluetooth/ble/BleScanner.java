/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the BLE scanner. With no controller
 * around, a scan finds nothing and ends at once. */
package com.zenverex.gtouch.device.bluetooth.ble;

import android.bluetooth.le.ScanResult;
import android.content.Context;

public class BleScanner {
    private static final BleScanner INSTANCE = new BleScanner();

    public interface ScanListener {
        void onScanFailed(int errorCode);

        void onScanFinish();

        void onScanResult(int callbackType, ScanResult result);
    }

    public static BleScanner getInstance(Context context) {
        return INSTANCE;
    }

    public void startScan(ScanListener listener) {
        listener.onScanFinish();
    }

    public void stopScan() {
    }
}
