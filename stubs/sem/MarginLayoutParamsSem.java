// Stand-in for the maker's sem* member of android.view.ViewGroup.MarginLayoutParams, called with the receiver
// first. The device's semSetMarginsRelative sets start/top/end/bottom; the plain API does the same.
package sem;

import android.view.ViewGroup;

public final class MarginLayoutParamsSem {
    private MarginLayoutParamsSem() {
    }

    public static void semSetMarginsRelative(ViewGroup.MarginLayoutParams params, int start, int top, int end, int bottom) {
        params.setMarginStart(start);
        params.topMargin = top;
        params.setMarginEnd(end);
        params.bottomMargin = bottom;
    }
}
