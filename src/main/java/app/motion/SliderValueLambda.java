/*
 * Set-progress action for a slider. It clamps a requested value into the range and, when steps is
 * positive, snaps it to the nearest of steps + 2 evenly spaced positions. It reports the value
 * only when it differs from the one captured at construction: a report calls onValueChange then
 * onValueChangeFinished and returns true, and no change returns false.
 */
package app.motion;

public final class SliderValueLambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.ranges.ClosedFloatingPointRange range;
    public final int steps;
    public final float initialValue;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onValueChangeFinished;

    public SliderValueLambda(kotlin.ranges.ClosedFloatingPointRange range, int steps, float initialValue, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onValueChangeFinished) {
        this.range = range;
        this.steps = steps;
        this.initialValue = initialValue;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
    }

    @Override
    public final Object invoke(Object obj) {
        float rawValue = ((Number) obj).floatValue();
        kotlin.ranges.ClosedFloatingPointRange valueRange = range;
        float start = ((Float) valueRange.getStart());
        float end = ((Float) valueRange.getEndInclusive());
        // coerceIn throws IllegalArgumentException if start is greater than end.
        rawValue = kotlin.ranges.RangesKt.coerceIn(rawValue, start, end);
        int stepCount = steps;
        if (stepCount > 0) {
            int segments = stepCount + 1;

            if (segments >= 0) {
                int index = 0;
                float closest = rawValue;
                float bestDiff = Float.MAX_VALUE;

                // Snap the value to the nearest step position
                while (true) {
                    // Candidates run from start to end inclusive: range 0..10 with steps 4 gives
                    // segments 5 and positions 0, 2, 4, 6, 8 and 10, so 4.9 snaps to 4.
                    float fraction = index / (float) segments;
                    float candidate = androidx.compose.ui.util.MathHelpersKt.lerp(((Float) range.getStart()), end, fraction);
                    float diff = candidate - rawValue;
                    // Using <= lets a later candidate win a tie: 5.0 lies 1 from both 4 and 6 and
                    // snaps to 6.
                    if (Math.abs(diff) <= bestDiff) {
                        closest = candidate;
                        bestDiff = Math.abs(diff);
                    }

                    if (index == segments) {
                        rawValue = closest;
                        break;
                    } else {
                        index++;
                    }
                }
            }
        }

        // Exact float comparison: a snapped value equal to initialValue reports nothing and calls
        // neither callback.
        if (rawValue != initialValue) {
            Float boxedValue = rawValue;
            onValueChange.invoke(boxedValue);
            kotlin.jvm.functions.Function0 finished = onValueChangeFinished;
            if (finished != null) {
                finished.invoke();
            }
            return true;
        }
        return false;
    }
}
