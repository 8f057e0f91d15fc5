// Stand-in for the device maker's sem* members of android.widget.TextView (semSetButtonShapeEnabled), called
// with the receiver first. A device without button shapes draws the button as it is.
package sem;

import android.widget.TextView;

public final class TextViewSem {
    private TextViewSem() {
    }

    public static void semSetButtonShapeEnabled(TextView view, boolean enabled) {
    }
}
