/*
 * Reports whether the screen reader is on by querying the context's accessibility manager; a null
 * context throws NullPointerException.
 */
package app.boost;

import android.content.Context;


public abstract class Accessibility {
    public static final boolean isEnabled(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return sem.AccessibilityManagerSem.semIsScreenReaderEnabled(com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getAccessibilityManager(context));
    }
}
