// Stand-in for the device maker's sem* text-effect members of android.widget.TextView, called with the receiver
// first. A device without them draws plain text: adding or clearing effects changes nothing.
package sem;

import android.widget.TextView;

public final class TextViewSem {
    private TextViewSem() {
    }

    public static void semAddStrokeTextEffect(TextView view, float size, int color, float opacity) {
    }

    public static void semAddOuterGlowTextEffect(TextView view, float size, int color, float opacity) {
    }

    public static void semClearAllTextEffect(TextView view) {
    }
}
