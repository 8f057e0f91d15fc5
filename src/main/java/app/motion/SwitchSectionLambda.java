/*
 * Four-argument content lambda that draws a slider part through SliderDrawingKt.drawSlider and
 * takes the value from the IndicationHolder's indication function. Kind 0 expects a
 * SliderThumbScope receiver and every other kind a SliderTrackScope; the two paths differ only in
 * that cast. Both fill in change bits for the receiver and the holder, then either skip the group
 * or draw with the enabled flag, the interaction source and the stored sizeType and colors.
 */
package app.motion;

import ui.switches.SliderThumbScope;
import ui.switches.SliderTrackScope;

public final class SwitchSectionLambda implements kotlin.jvm.functions.Function4 {
    public final boolean enabled;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final SwitchColors sizeType;
    public final kotlin.ranges.ClosedFloatingPointRange colors;
    public final int kind;

    /**
     * Both switch branches store the same four fields, so kind matters only in invoke, where 1 and
     * any value other than 0 take the track path.
     */
    public SwitchSectionLambda(boolean enabled, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, SwitchColors sizeType, kotlin.ranges.ClosedFloatingPointRange colors, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                SizeType1 sizeType1 = SizeType1.type1;
                this.enabled = enabled;
                this.interactionSource = interactionSource;
                this.sizeType = sizeType;
                this.colors = colors;
                return;
            }
            default: {
                SizeType1 sizeType1 = SizeType1.type1;

                this.enabled = enabled;
                this.interactionSource = interactionSource;
                this.sizeType = sizeType;
                this.colors = colors;
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;

        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0: {
                SliderThumbScope sliderScope = (SliderThumbScope) obj;
                IndicationHolder indicationHolder = (IndicationHolder) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int num = ((Number) obj4).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sliderScope, "<this>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(indicationHolder, "state");
                int flags = num;
                // Receiver slot 0x6: when it is empty the composer is asked, which writes 4 for
                // changed and 2 for unchanged.
                if ((num & 6) == 0) {
                    flags = (num | (composer.changed(sliderScope) ? 4 : 2));
                }
                // Holder slot 0x30 is tested on the raw num; bit 0x40 chooses changedInstance, and
                // the result writes 0x20 or 0x10.
                if ((num & 0x30) == 0) {
                    flags |= (((num & 0x40) == 0 ? composer.changed(indicationHolder) : composer.changedInstance(indicationHolder)) ? 0x20 : 0x10);
                }
                // Skips only when bits 0x80, 0x10 and 0x2 are set, 0x1 is clear and the composer
                // is skipping: num 0x80 with both checks reporting no change gives 0x92 and may
                // skip.
                if ((flags & 0x93) == 0x92 && composer.getSkipping())
                    composer.skipToGroupEnd();
                else {
                    // The value is read from indication on each run rather than passed in.
                    float value = ((Number) indicationHolder.indication.invoke()).floatValue();
                    SizeType1 sizeType1 = SizeType1.type1;
                    // Only the receiver's bits are forwarded, shifted from 0xe into 0x380000:
                    // flags 0x24 give 0x100000.
                    SliderDrawingKt.drawSlider(sliderScope, value, enabled, interactionSource, sizeType, colors, composer, (flags << 18) & 0x380000);
                }
                return unit;
            }
            default: {
                SliderTrackScope sliderScope2 = (SliderTrackScope) obj;
                IndicationHolder indicationHolder2 = (IndicationHolder) obj2;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj3;
                int num2 = ((Number) obj4).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sliderScope2, "<this>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(indicationHolder2, "state");
                int flags2 = num2;
                // Same bit handling as kind 0, with the track scope as the receiver.
                if ((num2 & 6) == 0) {
                    flags2 = (num2 | (composer2.changed(sliderScope2) ? 4 : 2));
                }
                if ((num2 & 0x30) == 0) {
                    flags2 |= (((num2 & 0x40) == 0 ? composer2.changed(indicationHolder2) : composer2.changedInstance(indicationHolder2)) ? 0x20 : 0x10);
                }
                if ((flags2 & 0x93) == 0x92 && composer2.getSkipping())
                    composer2.skipToGroupEnd();
                else {
                    float value2 = ((Number) indicationHolder2.indication.invoke()).floatValue();
                    SizeType1 sizeType1 = SizeType1.type1;
                    SliderDrawingKt.drawSlider(sliderScope2, value2, enabled, interactionSource, sizeType, colors, composer2, (flags2 << 18) & 0x380000);
                }
                return unit;
            }
        }
    }
}
