/* Stand-in for the controller vendor's BLE SDK touchpad engine (com.zenverex.sdk, not in the tree, not served).
 * It behaves as a controller without touchpad buttons: no point lies on a button, the finger never leaves the
 * ignored area, points translate to the stick centre, and the button settings sent to it are dropped. */
package com.zenverex.sdk.bluetooth.le;

public final class Gamesir {
    /** Index of the touchpad button under the point; -1: none. */
    public static int touchpadTouchPoint(int x, int y) {
        return -1;
    }

    public static boolean isMoveOutIgnoredArea(int x, int y) {
        return false;
    }

    /** Right-stick position for the point; the centre here. */
    public static float[] translatePoint(int x, int y, int key) {
        return new float[]{0f, 0f};
    }

    public static void setNowPressedButtonIndex(int index) {
    }

    public static void setFirstPoint(int x, int y) {
    }

    public static void resetIgnoredStatus() {
    }

    public static void resetNowPressedStatus() {
    }

    public static void setNailModeStatus(boolean nail) {
    }

    public static void setRightThumberRelativeOrFull(boolean full) {
    }

    public static void setIgnoreDistance(int distance) {
    }

    public static void setRightThumberRadius(int radius) {
    }

    public static void setPressedButtonData(int index, int x, int y, int ratio) {
    }
}
