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
        F0.h_2 receiver = (F0.h_2) obj;
        // The value passes through c_2.s with the same range before F0.e is built. range and steps
        // go into F0.e unchanged.
        float floatValue = ((Number) kotlin.ranges.RangesKt.coerceIn(Float.valueOf(this.value), this.range)).floatValue();
        F0.e info = new F0.e(floatValue, this.range, this.steps);
        F0.s_2.c.a(receiver, info);
        return kotlin.Unit.INSTANCE;
    }
}
