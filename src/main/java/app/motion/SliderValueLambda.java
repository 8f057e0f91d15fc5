package app.motion;

public final class SliderValueLambda implements u7.k_2 {
    public final A7.a_2 range;
    public final int steps;
    public final float initialValue;
    public final u7.k_2 onValueChange;
    public final u7.a_2 onValueChangeFinished;

    public SliderValueLambda(A7.a_2 range, int steps, float initialValue, u7.k_2 onValueChange, u7.a_2 onValueChangeFinished) {
        this.range = range;
        this.steps = steps;
        this.initialValue = initialValue;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
    }

    /**
     * Clamps the request into the range, snaps it when steps > 0, and reports a change only when
     * the result differs from initialValue.
     */
    @Override
    public final Object k(Object obj) {
        float rawValue = ((Number) obj).floatValue();
        A7.a_2 valueRange = range;
        float start = valueRange.a;
        float end = valueRange.b;
        rawValue = com.bumptech.glide.c_2.p(rawValue, start, end);
        int stepCount = steps;
        if (stepCount > 0) {
            int segments = stepCount + 1;

            if (segments >= 0) {
                int index = 0;
                float closest = rawValue;
                float bestDiff = rawValue;

                // Snap the value to the nearest step position
                while (true) {
                    // segments = steps + 1 gives steps + 2 positions; steps 3 gives fractions 0,
                    // 0.25, 0.5, 0.75, 1.
                    float fraction = index / (float) segments;
                    float candidate = x7.a_2.x(range.a, end, fraction);
                    float diff = candidate - rawValue;
                    // <= lets a later candidate win a tie, so a value halfway between two
                    // positions goes to the higher index.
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

        // Exact float comparison; onValueChangeFinished fires right after onValueChange on each
        // accepted request.
        if (rawValue != initialValue) {
            Float boxedValue = rawValue;
            onValueChange.k(boxedValue);
            u7.a_2 finished = onValueChangeFinished;
            if (finished != null) {
                finished.a();
            }
            return true;
        }
        return false;
    }
}
