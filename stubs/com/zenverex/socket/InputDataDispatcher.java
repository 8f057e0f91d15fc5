/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the dispatcher of controller input
 * reported by the touch-injection server. No consumer of that input is on the device, so it is dropped. */
package com.zenverex.socket;

public class InputDataDispatcher {
    public static void dispatchHidData(String data) {
    }

    public static void dispatchTouchData(String[] data) {
    }
}
