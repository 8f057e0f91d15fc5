/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the USB firmware flashing
 * engine (download, transfer and flashing protocol of each controller model). It behaves as a device without that
 * feature: every update fails at once. */
package com.zenverex.gtouch.sdk.ota;

import android.content.Context;

public class FirmwareUpdater {
    /** Failure type reported when no flashing engine is available. */
    public static final int FAILED_NOT_AVAILABLE = -1;

    public static void start(Context context, FirmwarePackage firmwarePackage, String productName, UpdateListener listener) {
        listener.onFailed(FAILED_NOT_AVAILABLE);
    }
}
