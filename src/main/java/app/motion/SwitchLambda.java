/*
 * Restartable wrapper that reruns ControlsKt.SliderImpl with ten captured arguments, plus the
 * composer and change flags built from the stored size with bit 0x1 added.
 */
package app.motion;

import app.compose.controls.ControlsKt;

public final class SwitchLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.ranges.ClosedFloatingPointRange range;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onValueChangeFinished;
    public final int steps;
    public final androidx.compose.ui.Modifier colors;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final androidx.compose.runtime.internal.ComposableLambda startThumb;
    public final androidx.compose.runtime.internal.ComposableLambda endThumb;
    public final float width;
    /**
     * Used only as change flags: invoke ORs in 0x1 and passes the result through
     * updateChangedFlags, so a size of 0x30 becomes 0x31 before that call.
     */
    public final int size;

    /**
     * Arguments are stored in the order SliderImpl takes them, without the composer and the flags.
     */
    public SwitchLambda(float width, kotlin.jvm.functions.Function1 onValueChange, androidx.compose.ui.Modifier colors, boolean enabled, kotlin.ranges.ClosedFloatingPointRange range, int steps,
            kotlin.jvm.functions.Function0 onValueChangeFinished, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, androidx.compose.runtime.internal.ComposableLambda startThumb, androidx.compose.runtime.internal.ComposableLambda endThumb, int size) {
        this.width = width;
        this.onValueChange = onValueChange;
        this.colors = colors;
        this.enabled = enabled;
        this.range = range;
        this.steps = steps;
        this.onValueChangeFinished = onValueChangeFinished;
        this.interactionSource = interactionSource;
        this.startThumb = startThumb;
        this.endThumb = endThumb;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changedObj).intValue();
        // The int handed to invoke is read and dropped; the flags come from the stored size, so
        // every rerun gives SliderImpl the same flags, unlike SliderLambda, which starts from a
        // constant 1.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(size | 1);
        ControlsKt.SliderImpl(width, onValueChange, colors, enabled, range, steps, onValueChangeFinished, interactionSource, startThumb, endThumb, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
