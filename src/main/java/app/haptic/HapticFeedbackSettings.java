/*
 * Pairs a predicate that decides whether a view may give haptic feedback with the feedback
 * constant to perform, and compares instances by value.
 */
package app.haptic;

import app.border.ActionHandler;

public final class HapticFeedbackSettings {

    public final ActionHandler canHapticFeedback;
    public final int effectSwitch;

    public HapticFeedbackSettings(final ActionHandler canHapticFeedback,
                                  final int effectSwitch) {
        this.canHapticFeedback = canHapticFeedback;
        this.effectSwitch = effectSwitch;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof HapticFeedbackSettings)) {
            return false;
        } else {
            final HapticFeedbackSettings seslHapticFeedbackConstants = (HapticFeedbackSettings) obj;
            // Both fields must match. canHapticFeedback is compared with its own equals, so
            // distinct handler objects count as unequal unless that class defines value equality.
            return canHapticFeedback.equals(seslHapticFeedbackConstants.canHapticFeedback)
                    && effectSwitch == seslHapticFeedbackConstants.effectSwitch;
        }

    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the handler's hash plus effectSwitch; for example, a handler hash
        // of 2 and an effectSwitch of 3 give 65, consistent with equals.
        return Integer.hashCode(effectSwitch) + canHapticFeedback.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "SeslHapticFeedbackConstants(canHapticFeedback=" + canHapticFeedback
                + ", effectSwitch=" + effectSwitch + ')';
    }
}
