/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the Bluetooth firmware
 * transfer engine. It behaves as a device without that feature: every update fails at once. */
package com.zenverex.gtouch.sdk.ota;

import android.content.Context;

public class OtaUpgrader {
    /** Error code reported when no transfer engine is available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    public static void start(Context context, UpgradeRequest request, String normalizedName, OtaCallback callback) {
        callback.onUpgradeFailed(ERROR_NOT_AVAILABLE);
    }
}
