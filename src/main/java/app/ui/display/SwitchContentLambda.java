/*
 * Keeps every argument of a `PanelContent` call (a PanelState, five callbacks and three ints) and
 * repeats the call on each `invoke` with the given Composer. Fields are passed in constructor
 * order, and the flags come from updateChangedFlags(1) rather than from the changed value given to
 * the constructor.
 */
package app.ui.display;

import app.melnevo.PanelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Re-invokes `PanelContent` with the captured arguments.
 */
public final class SwitchContentLambda implements Function2 {
    /**
     * The field is final, so every invoke draws from the same PanelState reference captured at
     * construction.
     */
    public final PanelState content;
    public final Function1 onAction1;
    public final Function1 onAction2;
    public final Function1 onAction3;
    public final int firstValue;
    public final Function1 onAction4;
    public final int secondValue;
    public final Function1 onAction5;
    public final int thirdValue;

    public SwitchContentLambda(PanelState content, Function1 onAction1, Function1 onAction2, Function1 onAction3, int firstValue, Function1 onAction4, int secondValue, Function1 onAction5, int thirdValue, int changed) {
        this.content = content;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.firstValue = firstValue;
        this.onAction4 = onAction4;
        this.secondValue = secondValue;
        this.onAction5 = onAction5;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // `invoke` must receive a Composer as its first argument, or the cast throws; the second
        // argument is ignored.
        Composer composer = (Composer) composerArg;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Ints and callbacks alternate, so any change to `PanelContent`'s parameter order must be
        // matched here.
        DisplayComposables.PanelContent(this.content, this.onAction1, this.onAction2, this.onAction3, this.firstValue, this.onAction4, this.secondValue, this.onAction5, this.thirdValue, composer, flags);
        return Unit.INSTANCE;
    }
}
