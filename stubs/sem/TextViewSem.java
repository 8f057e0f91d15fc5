// Stand-in for the device maker's sem* members of android.widget.TextView (button shapes, text effects), called
// with the receiver first. A device without them draws the button as it is and plain text: adding or clearing
// effects changes nothing.
package sem;

import android.widget.TextView;

public final class TextViewSem {
    private TextViewSem() {
    }

    public static void semSetButtonShapeEnabled(TextView view, boolean enabled) {
    }

    public static void semAddStrokeTextEffect(TextView view, float size, int color, float opacity) {
    }

    public static void semAddOuterGlowTextEffect(TextView view, float size, int color, float opacity) {
    }

    public static void semAddOuterShadowTextEffect(TextView view, float angle, float offset, float softness, int color, float opacity) {
    }

    public static void semClearAllTextEffect(TextView view) {
    }
}
