package app.motion;

import app.compose.controls.ControlsKt;

/**
 * Holds the arguments for ControlsKt.SliderImpl and repeats that call from i().
 */
public final class SwitchLambda implements u7.n_2 {
    public final A7.a_2 range;
    public final boolean enabled;
    public final u7.k_2 onValueChange;
    public final u7.a_2 onValueChangeFinished;
    public final int steps;
    public final c0.n_2 colors;
    public final D.k_2 interactionSource;
    public final Y.d_2 startThumb;
    public final Y.d_2 endThumb;
    public final float width;
    public final int size;

    public SwitchLambda(float width, u7.k_2 onValueChange, c0.n_2 colors, boolean enabled, A7.a_2 range, int steps,
            u7.a_2 onValueChangeFinished, D.k_2 interactionSource, Y.d_2 startThumb, Y.d_2 endThumb, int size) {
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
    public final Object i(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changedObj).intValue();
        // size is not a dimension: it is OR-ed with 1 to form the change value handed to
        // SliderImpl, e.g. 6 becomes 7.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(size | 1);
        ControlsKt.SliderImpl(width, onValueChange, colors, enabled, range, steps, onValueChangeFinished, interactionSource, startThumb, endThumb, composer, changed);
        return g7.q_2.a;
    }
}
