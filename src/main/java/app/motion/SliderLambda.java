/*
 * Restartable wrapper that reruns ControlsKt.Slider with the twelve arguments captured at
 * construction. invoke takes the composer and an int that it reads and discards.
 */
package app.motion;

import app.compose.controls.ControlsKt;

public final class SliderLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.ranges.ClosedFloatingPointRange range;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onValueChangeFinished;
    public final int steps;
    public final androidx.compose.ui.Modifier colors;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final float width;
    public final SwitchColors switchColors;
    public final SizeBase sizeType;
    public final kotlin.jvm.functions.Function4 startContent;
    public final kotlin.jvm.functions.Function4 endContent;

    /**
     * Arguments are stored in the order Slider takes them, so invoke can forward the fields in the
     * same order.
     */
    public SliderLambda(float width, kotlin.jvm.functions.Function1 onValueChange, androidx.compose.ui.Modifier colors, boolean enabled, kotlin.ranges.ClosedFloatingPointRange range, int steps,
            kotlin.jvm.functions.Function0 onValueChangeFinished, SwitchColors switchColors, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, SizeBase sizeType,
            kotlin.jvm.functions.Function4 startContent, kotlin.jvm.functions.Function4 endContent, int flags) {
        this.width = width;
        this.onValueChange = onValueChange;
        this.colors = colors;
        this.enabled = enabled;
        this.range = range;
        this.steps = steps;
        this.onValueChangeFinished = onValueChangeFinished;
        this.switchColors = switchColors;
        this.interactionSource = interactionSource;
        this.sizeType = sizeType;
        this.startContent = startContent;
        this.endContent = endContent;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changedObj).intValue();
        // The incoming int is replaced by updateChangedFlags(1), so every rerun hands Slider the
        // same flags with bit 0x1 set; the skip tests elsewhere in this package require that bit
        // to be clear.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The composer and the rebuilt flags go last, after the captured arguments.
        ControlsKt.Slider(width, onValueChange, colors, enabled, range, steps, onValueChangeFinished, switchColors, interactionSource, sizeType, startContent, endContent, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
