package app.motion;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.foundation.IndicationNodeFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import app.compose.controls.ControlsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorProducer;
import kotlin.Function;
import kotlin.Unit;

/**
 * Restart lambda for four controls: 0 calls renderCheckbox, 1 calls renderOptionIndicator, 2 calls
 * ControlsKt.Switch, and any other id calls renderThumbSlots (all but 2 in ThumbSlotLambdaLibraryCases). content, onChange and indication
 * change type with the id, so each constructor must fill them to match the id it sets.
 */
public final class ThumbSlotLambda implements Function2 {
    public final int classId;
    public final Object content;
    public final boolean checked;
    public final Function onChange;
    public final Object indication;
    public final Modifier modifier;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final int changed;

    /**
     * Always builds classId 2, with content as a ColorProvider and onChange as a Supplier.
     */
    public ThumbSlotLambda(ColorProducer colorProvider, boolean checked, Function0 onClick, IndicationNodeFactory indication, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, int changed) {
        this.classId = 2;
        // reads SizeDefaults, forcing its class initialization
        float size = SizeDefaults.defaultSize;
        this.content = colorProvider;
        this.checked = checked;
        this.onChange = onClick;
        this.indication = indication;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The fields are copied to locals once, and each branch casts them to its own types.
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        Object indication = this.indication;
        Object content = this.content;
        Function onChange = this.onChange;
        switch (classId) {
            case 2: {
                ColorProducer colorProvider = (ColorProducer) content;
                Function0 supplier = (Function0) onChange;
                float size = SizeDefaults.defaultSize;
                IndicationNodeFactory recoilIndicationFactory = (IndicationNodeFactory) indication;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ControlsKt.Switch(colorProvider, this.checked, supplier, recoilIndicationFactory, this.modifier, this.enabled, this.interactionSource, composer, updateChangedFlags);
                return unit;
            }
            default:
                // Ids 0, 1 and 3 (checkbox, radio indicator, thumb slots) are library-copy cases
                // that live in ThumbSlotLambdaLibraryCases; only id 2 is built here.
                return unit;
        }
    }
}
