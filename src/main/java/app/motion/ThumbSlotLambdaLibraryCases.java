// Library internals R8 merged into ThumbSlotLambda (the restarts of the checkbox, radio indicator and
// thumb-slot composables), moved out as they were: only the excluded SelectionControls builds them.
package app.motion;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import app.fade.RecoilIndicationFactory;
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

/**
 * Restarts one of three composables from the arguments they captured: invoke picks the renderer by
 * classId, passes the stored arguments through unchanged, and hands on the stored changed flags
 * after updateChangedFlags. Each restart therefore redraws with the values captured when the
 * instance was built.
 */
public final class ThumbSlotLambdaLibraryCases implements Function2 {
    /**
     * 0 is the checkbox, 1 the radio indicator, and any other value the thumb-slot renderer.
     */
    public final int classId;
    /**
     * A CheckboxResourceSet for classId 0, a RadioButtonResourceSet for 1, otherwise the thumb
     * drawer.
     */
    public final Object content;
    public final boolean checked;
    /**
     * A Function1 for classId 0 and the default branch, a Function0 for classId 1; a wrong type
     * fails at the cast in invoke.
     */
    public final Function onChange;
    public final Object indication;
    public final Modifier modifier;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    /**
     * The changed flags of the original call, reused on every restart because this final field is
     * never rewritten.
     */
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        Object indication = this.indication;
        Object content = this.content;
        Function onChange = this.onChange;
        switch (classId) {
            case 0: {
                CheckboxResourceSet checkboxResourceSet = (CheckboxResourceSet) content;
                Function1 onCheckedChange = (Function1) onChange;
                RecoilIndicationFactory recoilIndicationFactory = (RecoilIndicationFactory) indication;
                // obj is the composer of the restart; obj2 must be an Integer, since the cast on
                // the next line throws otherwise, but its value is not read, because the flags
                // come from the stored field.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set on the stored flags each time this re-invokes.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ControlRenderers.renderCheckbox(this.checked, checkboxResourceSet, onCheckedChange, recoilIndicationFactory, this.modifier, this.enabled, this.interactionSource, composer, updateChangedFlags);
                return unit;
            }
            case 1: {
                RadioButtonResourceSet radioButtonResourceSet = (RadioButtonResourceSet) content;
                // In the radio branch onChange is a no-argument Function0, which is passed to
                // renderOptionIndicator as is.
                Function0 supplier = (Function0) onChange;
                RecoilIndicationFactory recoilIndicationFactory = (RecoilIndicationFactory) indication;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SelectionControls.renderOptionIndicator(this.checked, radioButtonResourceSet, supplier, recoilIndicationFactory, this.modifier, this.enabled, this.interactionSource, composer, updateChangedFlags);
                return unit;
            }
            // Reached by any classId other than 0 and 1, including the 3 that the second
            // constructor stores.
            default: {
                Function1 onCheckedChange = (Function1) onChange;
                // In this branch content holds the thumb drawer and indication holds the track
                // drawer, not resources or an indication factory.
                kotlin.jvm.functions.Function4 thumbDrawer = (kotlin.jvm.functions.Function4) content;
                kotlin.jvm.functions.Function4 trackDrawer = (kotlin.jvm.functions.Function4) indication;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComponentFunctions.renderThumbSlots(this.checked, onCheckedChange, this.modifier, thumbDrawer, trackDrawer, this.enabled, this.interactionSource, composer, updateChangedFlags);
                return unit;
            }
        }
    }

    /**
     * classId comes from the last argument. With 0, content must be a CheckboxResourceSet and
     * onChange a Function1. With 1, content must be a RadioButtonResourceSet and onChange a
     * Supplier.
     */
    public ThumbSlotLambdaLibraryCases(boolean z, Object obj, Function function, RecoilIndicationFactory recoilIndicationFactory, Modifier modifier, boolean z2, MutableInteractionSource interactionSource, int i, int i2) {
        // The last argument selects the branch and the one before it is the changed flags; z is
        // checked and z2 enabled, so swapping either pair changes what is drawn.
        this.classId = i2;
        this.checked = z;
        this.content = obj;
        this.onChange = function;
        this.indication = recoilIndicationFactory;
        this.modifier = modifier;
        this.enabled = z2;
        this.interactionSource = interactionSource;
        this.changed = i;
    }

    /**
     * Always builds classId 3, and stores trackDrawer in the indication field.
     */
    public ThumbSlotLambdaLibraryCases(boolean checked, Function1 onCheckedChange, Modifier modifier, kotlin.jvm.functions.Function4 thumbDrawer, kotlin.jvm.functions.Function4 trackDrawer, boolean enabled, MutableInteractionSource interactionSource, int changed) {
        this.classId = 3;
        this.checked = checked;
        this.onChange = onCheckedChange;
        this.modifier = modifier;
        this.content = thumbDrawer;
        this.indication = trackDrawer;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.changed = changed;
    }
}
