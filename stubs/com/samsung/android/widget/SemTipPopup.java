/* Stand-in for the maker's framework tip popup (com.samsung.android.widget.SemTipPopup), which stock Android lacks:
 * a small balloon that points at an anchor view, collapsed or expanded. A device without it shows nothing: show() only
 * records the state, and the listener hears the state changes. */
package com.samsung.android.widget;

import android.view.View;

public class SemTipPopup {
    public static final int STATE_DISMISSED = 0;
    public static final int STATE_EXPANDED = 1;

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    private OnStateChangeListener listener;
    private boolean showing;

    public SemTipPopup(View parentView, int mode) {
    }

    public void setMessage(CharSequence message) {
    }

    public void setExpanded(boolean expanded) {
    }

    public void setOnStateChangeListener(OnStateChangeListener changeListener) {
        listener = changeListener;
    }

    public void show(int direction) {
        showing = true;
        if (listener != null) listener.onStateChanged(STATE_EXPANDED);
    }

    public void dismiss(boolean withAnimation) {
        showing = false;
        if (listener != null) listener.onStateChanged(STATE_DISMISSED);
    }

    public boolean isShowing() {
        return showing;
    }
}
