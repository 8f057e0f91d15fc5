// Stand-in for the maker's hover-popup members of View (semSetHoverPopupType, semGetHoverPopup), which
// stock Android lacks. A device without hover popups: the type changes nothing and there is no popup.
package android.view;

import com.samsung.android.widget.SemHoverPopupWindow;

public final class ViewSem {
    private ViewSem() {
    }

    public static void semSetHoverPopupType(View view, int type) {
    }

    public static SemHoverPopupWindow semGetHoverPopup(View view, boolean createIfNotExist) {
        return null;
    }
}
