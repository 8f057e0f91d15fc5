/*
 * Lets a `checkboxRow` be drawn again from a Function2. The title, checked value, enabled flag and
 * change callback are fixed at construction and passed in that order, followed by the Composer
 * from `invoke`.
 */
package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Re-invokes `checkboxRow` with the captured title, value, enabled flag and callback. The flags are
 * always rebuilt from 1.
 */
public final class StringFlagLambda implements Function2 {
    public final String title;
    public final boolean value;
    public final boolean enabled;
    public final Function1 onChange;

    public StringFlagLambda(String title, boolean value, boolean enabled, Function1 onChange, int changed) {
        this.title = title;
        this.value = value;
        this.enabled = enabled;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any first argument other than a Composer fails this cast; the second argument is never
        // read.
        Composer composer = (Composer) composerArg;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        DisplayComposables.checkboxRow(this.title, this.value, this.enabled, this.onChange, composer, flags);
        return Unit.INSTANCE;
    }
}
