/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the command engine of the echo
 * (touch-injection) module, which drives the controller's touch injection. Without that injection
 * service on the device, commands go nowhere. */
package com.zenverex.module.operations.utility;

import com.zenverex.module.operations.entity.XMotionEvent;

public class DataAnalysisHelper {
    public static void handleCommand(String command) {
    }

    public static void AnalysisMotionData(XMotionEvent event) {
    }
}
