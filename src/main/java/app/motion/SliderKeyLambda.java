/*
 * Key handler for a slider. When typeOf returns 2, it moves the value one step down for KEY_F or
 * one step up for KEY_G, clamped to the range. When typeOf returns 1, any of six keys calls
 * onValueChangeFinished. It returns whether the event was used, and false whenever the slider is
 * disabled.
 */
package app.motion;

import android.view.KeyEvent;


public final class SliderKeyLambda implements kotlin.jvm.functions.Function1 {
    public final boolean enabled;
    public final kotlin.ranges.ClosedFloatingPointRange range;
    public final int steps;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final float value;
    public final kotlin.jvm.functions.Function0 onValueChangeFinished;

    public SliderKeyLambda(float value, int steps, kotlin.ranges.ClosedFloatingPointRange range, kotlin.jvm.functions.Function0 onValueChangeFinished, kotlin.jvm.functions.Function1 onValueChange, boolean enabled) {
        this.enabled = enabled;
        this.range = range;
        this.steps = steps;
        this.onValueChange = onValueChange;
        this.value = value;
        this.onValueChangeFinished = onValueChangeFinished;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.input.key.KeyEvent keyInputElement = (androidx.compose.ui.input.key.KeyEvent) obj;

        KeyEvent event = keyInputElement.getNativeKeyEvent();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
        if (!enabled) {
            return false;
        }
        kotlin.ranges.ClosedFloatingPointRange valueRange = range;
        float length = Math.abs(((Float) valueRange.getEndInclusive()) - ((Float) valueRange.getStart()));
        int numSteps = steps;
        // The range is split into steps + 1 parts, or into 100 parts when steps is 0 or less:
        // range 0..10 with steps 4 gives a step of 2, and with steps 0 gives 0.1.
        float stepSize = length / (numSteps > 0 ? numSteps + 1 : 100);

        boolean changed = false;
        int eventType = SliderKeys.typeOf(event);

        if (eventType == 2) {
            long keyCode = androidx.compose.ui.input.key.Key_androidKt.Key(event.getKeyCode());
            if (keyCode == SliderKeys.KEY_F) {
                // coerceIn clamps at the ends: value 1 minus step 2 reports 0, not -1. Only the
                // new value is reported here; onValueChangeFinished waits for a type-1 event.
                onValueChange.invoke(kotlin.ranges.RangesKt.coerceIn(Float.valueOf(value - stepSize), range));
                changed = true;
            } else if (keyCode == SliderKeys.KEY_G) {
                onValueChange.invoke(kotlin.ranges.RangesKt.coerceIn(Float.valueOf(value + stepSize), range));
                changed = true;
            }
        } else if (eventType == 1) {
            long keyCode2 = androidx.compose.ui.input.key.Key_androidKt.Key(event.getKeyCode());
            // KEY_M to KEY_P are accepted here even though the type-2 branch does not move the
            // value for them.
            if (keyCode2 == SliderKeys.KEY_F || keyCode2 == SliderKeys.KEY_G || keyCode2 == SliderKeys.KEY_M
                    || keyCode2 == SliderKeys.KEY_N || keyCode2 == SliderKeys.KEY_O || keyCode2 == SliderKeys.KEY_P) {
                kotlin.jvm.functions.Function0 finished = onValueChangeFinished;
                if (finished != null) {
                    finished.invoke();
                }
                changed = true;
            }
        }

        return changed;
    }
}
