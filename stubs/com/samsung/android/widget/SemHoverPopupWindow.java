// Stand-in for the maker's SemHoverPopupWindow, which stock Android lacks; ViewSem never hands one out.
package com.samsung.android.widget;

public class SemHoverPopupWindow {
    public void setContent(CharSequence content) {
    }
}
