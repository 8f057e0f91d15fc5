package app.boost;

import android.content.Context;

import app.ui.style.ActivityManagerHelper;

public abstract class Accessibility {
    /**
     * True when the screen reader is on; the AccessibilityManager is fetched on every call.
     */
    public static final boolean isEnabled(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return ActivityManagerHelper.getAccessibilityManager(context).semIsScreenReaderEnabled();
    }
}
