// Stand-in for the device maker's sem* members of android.view.View (rounded corners, hover popups), called
// with the receiver first. A device without them draws the view with square corners and has no hover popup.
package sem;

import android.view.View;

import com.samsung.android.widget.SemHoverPopupWindow;

public final class ViewSem {
    private ViewSem() {
    }

    public static void semSetRoundedCorners(View view, int corners) {
    }

    public static void semSetRoundedCornerColor(View view, int corners, int color) {
    }

    /** Without the maker's window blur the view draws its own background. */
    public static void semSetBlurInfo(View view, android.view.SemBlurInfo info) {
    }

    public static void semSetHoverPopupType(View view, int type) {
    }

    public static SemHoverPopupWindow semGetHoverPopup(View view, boolean createIfNotExist) {
        return null;
    }
}
