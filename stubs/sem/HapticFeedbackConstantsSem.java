// Stand-in for the device maker's sem* members of android.view.HapticFeedbackConstants. A device without
// the maker's haptic pattern table has no index for any feedback type: -1.
package sem;

public final class HapticFeedbackConstantsSem {
    private HapticFeedbackConstantsSem() {
    }

    public static int semGetVibrationIndex(int type) {
        return -1;
    }
}
