/*
 * Packages a `switchRow` call as a Function2 that takes a Composer and a changed value. The three
 * captured fields are fixed at construction and forwarded in the same order on every `invoke`, so
 * one instance always redraws the same row state.
 */
package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Re-invokes `switchRow` with the captured checked and enabled state and callback. The flags are
 * always rebuilt from 1.
 */
public final class BooleanStateLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onCheckedChange;

    public BooleanStateLambda(boolean checked, boolean enabled, Function1 onCheckedChange, int changed) {
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer; any other type fails this cast with
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        DisplayComposables.switchRow(this.checked, this.enabled, this.onCheckedChange, composer, flags);
        return Unit.INSTANCE;
    }
}
