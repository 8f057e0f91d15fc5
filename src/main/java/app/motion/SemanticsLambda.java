package app.motion;

import F0.g_2;

import v7.i_2;

public final class SemanticsLambda implements u7.k_2 {
    public final boolean enabled;
    public final A7.a_2 range;
    public final int steps;
    public final u7.k_2 onValueChange;
    public final u7.a_2 onValueChangeFinished;
    public final float value;

    public SemanticsLambda(float value, int steps, A7.a_2 range, u7.a_2 onValueChangeFinished, u7.k_2 onValueChange, boolean enabled) {
        this.enabled = enabled;
        this.range = range;
        this.steps = steps;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
    }

    @Override
    public final Object k(Object obj) {
        F0.h_2 receiver = (F0.h_2) obj;
        i_2.e(receiver, "$this$semantics");
        g7.q_2 unit = g7.q_2.a;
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
