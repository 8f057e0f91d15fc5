/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: its check that a Bluetooth scan
 * can run, i.e. the device has a Bluetooth adapter and it is on. */
package util;

import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BluetoothUtil {
    public static boolean canScan(Context context) {
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        return manager != null && manager.getAdapter() != null && manager.getAdapter().isEnabled();
    }
}
