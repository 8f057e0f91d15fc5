/*
 * Performs a haptic effect on a view when run, but only if a per-view predicate from the settings
 * allows it.
 */
package app.haptic;

import android.view.View;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.jvm.internal.Intrinsics;

public final class HapticFeedbackRunnable extends HapticFeedbackBase {

    public final View view;
    public final HapticFeedbackSettings data;

    public HapticFeedbackRunnable(final HapticFeedback base, final View view,
        final HapticFeedbackSettings data) {
        Intrinsics.checkNotNullParameter(base, "base");
        Intrinsics.checkNotNullParameter(view, "view");

        this.view = view;
        this.data = data;
    }

    @Override
    public final void run() {
        final HapticFeedbackSettings hapticFeedbackSettings = data;
        // The handler receives the view and must return a Boolean, or the cast fails; false skips
        // the effect entirely.
        if (((Boolean) hapticFeedbackSettings.canHapticFeedback.invoke(this.view)).booleanValue()) {
            // effectSwitch is passed through as the feedback constant; boxing and unboxing leave
            // its value unchanged.
            view.performHapticFeedback(Integer.valueOf(hapticFeedbackSettings.effectSwitch).intValue());
        }
    }
}
