/*
 * Semantics block for a slider: when disabled it marks the node disabled, and in every case it
 * registers a set-progress action that snaps and reports a new value through SliderValueLambda.
 */
package app.motion;

public final class SemanticsLambda implements kotlin.jvm.functions.Function1 {
    public final boolean enabled;
    public final kotlin.ranges.ClosedFloatingPointRange range;
    public final int steps;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onValueChangeFinished;
    public final float value;

    public SemanticsLambda(float value, int steps, kotlin.ranges.ClosedFloatingPointRange range, kotlin.jvm.functions.Function0 onValueChangeFinished, kotlin.jvm.functions.Function1 onValueChange, boolean enabled) {
        this.enabled = enabled;
        this.range = range;
        this.steps = steps;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The progress action is still set for a disabled slider; only the disabled flag differs.
        if (!this.enabled) {
            androidx.compose.ui.semantics.SemanticsPropertiesKt.disabled(receiver);
        }
        // A new SliderValueLambda is built on each run and carries the current value, so it can
        // tell whether a requested value differs.
        SliderValueLambda sliderValueLambda = new SliderValueLambda(this.range, this.steps, this.value, this.onValueChange, this.onValueChangeFinished);
        // The null first argument leaves the action without a label.
        androidx.compose.ui.semantics.SemanticsPropertiesKt.setProgress(receiver, null, sliderValueLambda);
        return unit;
    }
}
