package app.motion;

import app.compose.controls.ControlsKt;

/**
 * Holds every Slider argument so the same call can be made again from i().
 */
public final class SliderLambda implements u7.n_2 {
    public final A7.a_2 range;
    public final boolean enabled;
    public final u7.k_2 onValueChange;
    public final u7.a_2 onValueChangeFinished;
    public final int steps;
    public final c0.n_2 colors;
    public final D.k_2 interactionSource;
    public final float width;
    public final SwitchColors switchColors;
    public final SizeBase sizeType;
    public final u7.p_2 startContent;
    public final u7.p_2 endContent;

    public SliderLambda(float width, u7.k_2 onValueChange, c0.n_2 colors, boolean enabled, A7.a_2 range, int steps,
            u7.a_2 onValueChangeFinished, SwitchColors switchColors, D.k_2 interactionSource, SizeBase sizeType,
            u7.p_2 startContent, u7.p_2 endContent, int flags) {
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
    public final Object i(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changedObj).intValue();
        // The caller's change value is unboxed and dropped; the value passed on comes from the
        // constant 1 alone, whatever the constructor's flags were.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ControlsKt.Slider(width, onValueChange, colors, enabled, range, steps, onValueChangeFinished, switchColors, interactionSource, sizeType, startContent, endContent, composer, changed);
        return g7.q_2.a;
    }
}
