/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the parser of its firmware
 * file format. It behaves as a device without that feature: no picked file is recognised as firmware. */
package com.zenverex.gtouch.sdk.ota.check.firmware;

import android.content.Context;

public class FirmwareFileChecker {
    public static void checkFile(Context context, String fileName, String productName, String firmwareKey,
                                 FirmwareCheckListener listener) {
        listener.onChecked(false, null);
    }
}
