/*
 * Restart lambda for the slider composable: when Compose re-runs the scope, invoke calls the
 * slider again with every argument captured at creation. The slider takes two changed-flag words,
 * changed and changed1, because Compose splits the flags of a long parameter list across more than
 * one int.
 */
package app.motion;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class SliderContentLambda implements Function2 {
    public final int changed1;
    public final float value;
    public final Function1 onValueChange;
    public final Function1 valueListener;
    public final Modifier modifier;
    public final SliderState state;
    public final kotlin.jvm.functions.Function3 thumb;
    public final int changed;
    public final Function1 stateListener;
    public final Function0 onValueChangeFinished;
    public final MutableInteractionSource interactionSource;
    public final kotlin.jvm.functions.Function3 track;
    public final boolean enabled;
    public final boolean flag;

    /**
     * The two Function3 arguments become thumb and track in that order, and i and i2 the two
     * changed words; the field order in the class does not follow this order.
     */
    public SliderContentLambda(Modifier modifier, float f, Function1 function1, Function0 supplier, Function1 function12, boolean z, boolean z2, MutableInteractionSource interactionSource, SliderState sliderState, kotlin.jvm.functions.Function3 thumbDrawer, kotlin.jvm.functions.Function3 thumbDrawer2, Function1 function13, int i, int i2) {
        this.modifier = modifier;
        this.value = f;
        this.onValueChange = function1;
        this.onValueChangeFinished = supplier;
        this.valueListener = function12;
        this.enabled = z;
        this.flag = z2;
        this.interactionSource = interactionSource;
        this.state = sliderState;
        this.thumb = thumbDrawer;
        this.track = thumbDrawer2;
        this.stateListener = function13;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The force bit is ORed into the first word only, so the slider recomposes instead of
        // skipping; the second word is just converted.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        com.samsung.sesl.compose.component.SeslSliderKt.SeslSlider(this.modifier, this.value, this.onValueChange, this.onValueChangeFinished, this.valueListener, this.enabled, this.flag, this.interactionSource, this.state, this.thumb, this.track, this.stateListener, (Composer) obj, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
