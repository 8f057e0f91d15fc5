/*
 * Restart lambda for three selection controls: Compose calls invoke(composer, flags) to re-run the
 * control with the arguments captured at creation. classId picks the renderer, and onChange and
 * colors change type with it, so each constructor must fill them to match. Id 0 needs a Function1
 * and SliderColors and calls switchComponent. Id 1 needs a Function0 and RadioButtonColors and
 * calls themedRadioButton. Any other id needs a Function1 and SwitchColors and calls
 * renderSliderThumb.
 */
package app.motion;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.ui.component.ComponentFunctions;
import app.ui.controls.ControlRenderers;
import androidx.compose.ui.Modifier;
import app.ui.selection.SelectionControls;
import androidx.compose.runtime.Composer;
import kotlin.Function;
import kotlin.Unit;

public final class ContentSlotLambda implements Function2 {
    public final int classId;
    public final boolean checked;
    public final boolean enabled;
    public final Function onChange;
    public final MutableInteractionSource interactionSource;
    public final Modifier modifier;
    public final Object colors;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ((Integer) obj2).getClass();
                // OR-ing 1 into the captured mask sets the force bit, so the re-run control
                // recomposes instead of skipping on unchanged arguments.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ControlRenderers.switchComponent(this.checked, (Function1) this.onChange, this.modifier, (SliderColors) this.colors, this.enabled, this.interactionSource, (Composer) obj, updateChangedFlags);
                break;
            case 1:
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SelectionControls.themedRadioButton(this.checked, (Function0) this.onChange, this.modifier, (RadioButtonColors) this.colors, this.enabled, this.interactionSource, (Composer) obj, updateChangedFlags2);
                break;
            default:
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComponentFunctions.renderSliderThumb(this.checked, (Function1) this.onChange, this.modifier, this.enabled, (SwitchColors) this.colors, this.interactionSource, (Composer) obj, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the id-2 form, which invoke sends to renderSliderThumb with these colors cast back to
     * SwitchColors.
     */
    public ContentSlotLambda(boolean z, Function1 function1, Modifier modifier, boolean z2, SwitchColors switchColors, MutableInteractionSource interactionSource, int i) {
        this.classId = 2;
        this.checked = z;
        this.onChange = function1;
        this.modifier = modifier;
        this.enabled = z2;
        this.colors = switchColors;
        this.interactionSource = interactionSource;
        this.changed = i;
    }

    /**
     * General constructor: i2 becomes classId, and function and obj must have the types that id's
     * branch casts to, or invoke throws ClassCastException.
     */
    public ContentSlotLambda(boolean z, Function function, Modifier modifier, Object obj, boolean z2, MutableInteractionSource interactionSource, int i, int i2) {
        this.classId = i2;
        this.checked = z;
        this.onChange = function;
        this.modifier = modifier;
        this.colors = obj;
        this.enabled = z2;
        this.interactionSource = interactionSource;
        this.changed = i;
    }
}
