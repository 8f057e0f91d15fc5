// Stand-in for the device maker's sem* members of android.net.wifi.WifiManager, called with the receiver
// first. A device without them has no carrier Wi-Fi networks: none is saved, and auto-connection to them
// cannot be changed.
package sem;

import android.net.wifi.WifiManager;

public final class WifiManagerSem {
    private WifiManagerSem() {
    }

    public static void semSetCarrierNetworkAutoConnectionEnabled(WifiManager manager, boolean enabled) {
    }

    public static boolean semIsCarrierNetworkSaved(WifiManager manager) {
        return false;
    }
}
