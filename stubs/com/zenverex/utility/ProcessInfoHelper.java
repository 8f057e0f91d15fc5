/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: its record of the package on top,
 * as the touch-injection server reports it. */
package com.zenverex.utility;

public class ProcessInfoHelper {
    private static volatile String topPackage;

    public static void setTopPackage(String packageName) {
        topPackage = packageName;
    }
}
