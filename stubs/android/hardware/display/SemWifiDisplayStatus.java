// Stand-in for the device maker's android.hardware.display.SemWifiDisplayStatus (the Smart View /
// Wi-Fi display state carried by its status broadcast). A device without Smart View reports no
// active display (state 0).
package android.hardware.display;

import android.os.Parcelable;

public class SemWifiDisplayStatus {
    public SemWifiDisplayStatus(Parcelable status) {
    }

    public int getActiveDisplayState() {
        return 0;
    }

    public boolean isScanning() {
        return false;
    }
}
