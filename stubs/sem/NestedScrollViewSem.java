// Stand-in for the device maker's sesl* members of androidx.core.widget.NestedScrollView (fading edges drawn in a
// given colour, scrollbar padding), called with the receiver first. Without them it keeps the plain androidx look.
package sem;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewSem {
    private NestedScrollViewSem() {
    }

    public static void seslSetFadingEdgeEnabled(NestedScrollView view, boolean enabled) {
    }

    public static void seslSetFadingEdgeColor(NestedScrollView view, int color) {
    }

    public static void seslSetScrollbarVerticalPadding(NestedScrollView view, int top, int bottom) {
    }
}
