/*
 * Composable content lambda that shows one of two painters for a control's state. Id 0 takes a
 * ToggleableState and a CheckboxResourceSet, and any other id takes a Boolean and a
 * RadioButtonResourceSet. invoke receives the state value, the composer and a changed-flags int,
 * and applies the Compose skip check before drawing the image.
 */
package app.motion;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StateSwitchLambda implements Function3 {
    public final int classId;
    public final Object resources;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object receiver = obj;
        Composer composerArg = (Composer) obj2;
        int changed0 = ((Number) obj3).intValue();
        switch (this.classId) {
            case 0:
                ToggleableState toggleState = (ToggleableState) receiver;
                Composer composer = composerArg;
                int changed02 = changed0;
                CheckboxResourceSet checkboxResourceSet = (CheckboxResourceSet) this.resources;
                Intrinsics.checkNotNullParameter(toggleState, "state");
                // If the caller gave no stability info for the argument (bits 6 clear), ask the
                // composer and record 4 for changed or 2 for unchanged.
                if ((changed02 & 6) == 0) {
                    // Compares by ordinal, so On, Off and Indeterminate each count as distinct
                    // values.
                    changed02 |= composer.changed(toggleState.ordinal()) ? 4 : 2;
                }
                // Skip only when the masked flags equal 18, meaning the argument is unchanged and
                // the force bit is clear, and the composer allows skipping.
                if ((changed02 & 19) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.graphics.painter.Painter selected = checkboxResourceSet.checkboxSelected;
                    // Indeterminate falls into the else branch and shows the unselected painter,
                    // the same as Off.
                    if (toggleState == ToggleableState.On) {
                        // Each branch opens its own replaceable group with a distinct key, so a
                        // state switch swaps groups instead of reusing the other branch's slots.
                        composer.startReplaceableGroup(-2134572923);
                        androidx.compose.foundation.ImageKt.Image(selected, null, null, null, null, 0.0f, null, composer, 48, 124);
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-2134477629);
                        androidx.compose.foundation.ImageKt.Image(checkboxResourceSet.checkboxUnselected, null, null, null, null, 0.0f, null, composer, 48, 124);
                        composer.endReplaceableGroup();
                    }
                }
                return Unit.INSTANCE;
            default:
                boolean z2 = ((Boolean) receiver).booleanValue();
                Composer composer2 = composerArg;
                int changed03 = changed0;
                RadioButtonResourceSet radioButtonResourceSet = (RadioButtonResourceSet) this.resources;
                // The same changed-flag check as the checkbox branch, applied to the Boolean
                // directly.
                if ((changed03 & 6) == 0) {
                    changed03 |= composer2.changed(z2) ? 4 : 2;
                }
                if ((changed03 & 19) == 18 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else if (z2) {
                    composer2.startReplaceableGroup(344947683);
                    androidx.compose.foundation.ImageKt.Image(radioButtonResourceSet.radioButtonSelected, null, null, null, null, 0.0f, null, composer2, 48, 124);
                    composer2.endReplaceableGroup();
                } else {
                    composer2.startReplaceableGroup(345045953);
                    androidx.compose.foundation.ImageKt.Image(radioButtonResourceSet.radioButtonUnselected, null, null, null, null, 0.0f, null, composer2, 48, 124);
                    composer2.endReplaceableGroup();
                }
                return Unit.INSTANCE;
        }
    }

    public StateSwitchLambda(int i, Object obj) {
        this.classId = i;
        this.resources = obj;
    }
}
