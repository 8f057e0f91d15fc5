package app.boost;

import android.content.Context;

import app.ui.style.ActivityManagerHelper;

public abstract class Accessibility {
    /**
     * True when the screen reader is on; the AccessibilityManager is fetched on every call.
     */
    public static final boolean isEnabled(Context context) {
        v7.i_2.e(context, "context");
        return ActivityManagerHelper.getAccessibilityManager(context).semIsScreenReaderEnabled();
    }
}
