// Stand-in for the device maker's sem* members of android.view.View (rounded corners), called with the
// receiver first. A device without them draws the view with square corners.
package sem;

import android.view.View;

public final class ViewSem {
    private ViewSem() {
    }

    public static void semSetRoundedCorners(View view, int corners) {
    }

    public static void semSetRoundedCornerColor(View view, int corners, int color) {
    }
}
