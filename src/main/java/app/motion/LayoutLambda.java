/*
 * Function1 whose body is chosen by classId. Id 0, built by SliderMeasurePolicy, is a layout's
 * placement block: it reads the current x from an Animatable held in state and hands it to both
 * place lambdas. Id 1 takes a tap Offset: it emits a DragInteraction.Start, calls the Function1
 * stored in state with the negated flag, then launches a SuspendActionHandler coroutine given the
 * source and that same Start object.
 */
package app.motion;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.animation.core.Animatable;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.interaction.DragInteraction;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Offset;
import app.settings.SuspendActionHandler;
import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutLambda implements Function1 {
    public final int classId;
    public final boolean flag;
    public final Object primary;
    public final Object secondary;
    public final MutableState state;

    public LayoutLambda(boolean z, HandlePlaceLambda handlePlaceLambda, TrackPlaceLambda trackPlaceLambda, MutableState mutableFloatState) {
        this.classId = 0;
        this.flag = z;
        this.primary = handlePlaceLambda;
        this.secondary = trackPlaceLambda;
        this.state = mutableFloatState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                HandlePlaceLambda handlePlaceLambda = (HandlePlaceLambda) this.primary;
                TrackPlaceLambda trackPlaceLambda = (TrackPlaceLambda) this.secondary;
                PlacementScope layout = (PlacementScope) obj;
                Intrinsics.checkNotNullParameter(layout, "$this$layout");
                // state must hold an Animatable of a Number here, or the casts throw; the float is
                // truncated toward zero, so 12.9 places at 12.
                Animatable animatable = (Animatable) this.state.getValue();
                int x = (int) ((Number) animatable.getValue()).floatValue();
                // When flag is true, which in the measure policy means the offset range changed
                // this pass, nothing is placed.
                if (!this.flag) {
                    handlePlaceLambda.invoke(layout, Integer.valueOf(x));
                    trackPlaceLambda.invoke(layout, Integer.valueOf(x));
                }
                return Unit.INSTANCE;
            default:
                MutableInteractionSource interactionSource = (MutableInteractionSource) this.primary;
                CoroutineScope coroutineScope = (CoroutineScope) this.secondary;
                // The tap position is read but not used; only the tap itself matters.
                Offset offset = (Offset) obj;
                DragInteraction.Start press = new DragInteraction.Start();
                interactionSource.tryEmit(press);
                ((Function1) this.state.getValue()).invoke(Boolean.valueOf(!this.flag));
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendActionHandler(interactionSource, press, null, 25));
                return Unit.INSTANCE;
        }
    }

    public LayoutLambda(MutableInteractionSource interactionSource, boolean z, CoroutineScope coroutineScope, MutableState mutableFloatState) {
        this.classId = 1;
        this.primary = interactionSource;
        this.flag = z;
        this.secondary = coroutineScope;
        this.state = mutableFloatState;
    }
}
