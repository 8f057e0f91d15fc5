/*
 * Builds progress-bar range semantics from a value, range and step count fixed at construction.
 * When invoked with a semantics configuration as receiver, it stores the built info there and
 * returns Unit.
 */
package app.border;

public final class ApplyFloatRange implements kotlin.jvm.functions.Function1 {
    public final float value;
    public final kotlin.ranges.ClosedFloatingPointRange range;
    public final int steps;

    public ApplyFloatRange(float value, kotlin.ranges.ClosedFloatingPointRange range, int steps) {
        this.value = value;
        this.range = range;
        this.steps = steps;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.semantics.SemanticsConfiguration receiver = (androidx.compose.ui.semantics.SemanticsConfiguration) obj;
        // The value passes through coerceIn with the same range before androidx.compose.ui.semantics.ProgressBarRangeInfo is built. range and steps
        // go into androidx.compose.ui.semantics.ProgressBarRangeInfo unchanged.
        float floatValue = ((Number) kotlin.ranges.RangesKt.coerceIn(Float.valueOf(this.value), this.range)).floatValue();
        // With a range of 0 to 1, a value of 1.5 is stored as 1.0 and a value of -0.2 as 0.0. A
        // value already inside the range is kept as it is.
        androidx.compose.ui.semantics.ProgressBarRangeInfo info = new androidx.compose.ui.semantics.ProgressBarRangeInfo(floatValue, this.range, this.steps);
        androidx.compose.ui.semantics.SemanticsPropertiesKt.setProgressBarRangeInfo(receiver, info);
        return kotlin.Unit.INSTANCE;
    }
}
