/*
 * Wraps a `sizePicker` call in a Function2 so it can be run again with a fresh Composer. The
 * selected index, list, enabled flag and callback captured at construction are reused on every
 * call.
 */
package app.ui.display;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ListStateLambda implements Function2 {
    public final int selectedIndex;
    public final List sizes;
    public final boolean enabled;
    public final Function1 onSelect;

    public ListStateLambda(int selectedIndex, List sizes, boolean enabled, Function1 onSelect, int changed) {
        this.selectedIndex = selectedIndex;
        this.sizes = sizes;
        this.enabled = enabled;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order matches the constructor's first four parameters, followed by the
        // composer and the rebuilt flags.
        DisplayComposables.sizePicker(this.selectedIndex, this.sizes, this.enabled, this.onSelect, composer, flags);
        return Unit.INSTANCE;
    }
}
