// Stand-in for the device maker's sem* members of android.os.VibrationAttributes.Builder, called with the
// receiver first. A device without them ignores the tag and keeps the builder as it is.
package sem;

import android.os.VibrationAttributes;

public final class VibrationAttributesBuilderSem {
    private VibrationAttributesBuilderSem() {
    }

    public static VibrationAttributes.Builder semAddTag(VibrationAttributes.Builder builder, String tag) {
        return builder;
    }
}
