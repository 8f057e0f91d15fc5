/*
 * Four-argument content lambda that fills in change bits for the switch box and the float value,
 * then either skips its group or has the box draw the thumb with the stored colors, interaction
 * source and checked state.
 */
package app.motion;

import ui.switches.SwitchBox;

public final class SwitchSlotLambda implements kotlin.jvm.functions.Function4 {
    public final SwitchColors colors;
    public final androidx.compose.foundation.interaction.MutableInteractionSource sizeType;
    public final boolean checked;

    public SwitchSlotLambda(SwitchColors colors, androidx.compose.foundation.interaction.MutableInteractionSource sizeType, boolean checked) {
        this.colors = colors;
        this.sizeType = sizeType;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SwitchBox switchScope = (SwitchBox) obj;
        float value = ((Number) obj2).floatValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int num = ((Number) obj4).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchScope, "$this$SeslSwitch");
        int flags;
        if ((num & 6) == 0) {
            flags = (composer.changed(switchScope) ? 4 : 2) | num;
        } else {
            flags = num;
        }
        if ((num & 0x30) == 0) {
            flags |= (composer.changed(value) ? 0x20 : 0x10);
        }
        // Skips only when bits 0x80, 0x10 and 0x2 are set, 0x1 is clear and the composer is
        // skipping.
        if ((flags & 0x93) == 0x92 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Bits are remapped: the value's 0x70 slot moves to 0xe and the box's 0xe slot moves
            // to 0x70000, so flags 0x24 give 0x4 | 0x20000.
            switchScope.thumb(value, colors, sizeType, null, checked, composer, (flags >> 3) & 0xe | (flags << 15) & 0x70000);
        }

        return kotlin.Unit.INSTANCE;
    }
}
