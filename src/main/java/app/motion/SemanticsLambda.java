package app.motion;

import F0.g_2;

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
        F0.h_2 receiver = (F0.h_2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // A disabled slider gets one extra property first; the value action below is attached
        // whether enabled or not.
        if (!this.enabled) {
            B7.s_2[] properties = F0.u_2.a;
            receiver.j(F0.s_2.i, unit);
        }
        // The action captures the current value, so a request that lands exactly on it reports
        // false.
        SliderValueLambda sliderValueLambda = new SliderValueLambda(this.range, this.steps, this.value, this.onValueChange, this.onValueChangeFinished);
        B7.s_2[] properties2 = F0.u_2.a;
        receiver.j(g_2.g, new F0.a_2(null, sliderValueLambda));
        return unit;
    }
}
