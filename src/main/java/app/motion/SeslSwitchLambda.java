/*
 * Four-argument content lambda that fills in change bits for the switch scope and the float value,
 * then either skips its group or asks the scope to draw the track with the stored colors and
 * checked state.
 */
package app.motion;

import ui.switches.SwitchTrack;

public final class SeslSwitchLambda implements kotlin.jvm.functions.Function4 {
    public final SwitchColors colors;
    public final boolean checked;

    public SeslSwitchLambda(SwitchColors colors, boolean checked) {
        this.colors = colors;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SwitchTrack switchScope = (SwitchTrack) obj;
        float value = ((Number) obj2).floatValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int num = ((Number) obj4).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchScope, "$this$SeslSwitch");
        if ((num & 6) == 0) {
            num |= (composer.changed(switchScope) ? 4 : 2);
        }
        if ((num & 0x30) == 0) {
            num |= (composer.changed(value) ? 0x20 : 0x10);
        }
        if ((num & 0x93) == 0x92 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Remaps bits: the scope's 0xe slot shifts to 0xe000 and the value's 0x70 slot shifts
            // to 0xe, so num 0x24 gives 0x4000 | 0x4.
            int nextScope = (num << 12) & 0xe000;
            switchScope.track(value, colors, null, checked, composer, nextScope | (num >> 3) & 0xe);
        }
        return kotlin.Unit.INSTANCE;
    }
}
