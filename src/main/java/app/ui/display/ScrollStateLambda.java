/*
 * Captures a PanelState, three callbacks and a changed mask, then passes them to `infoRows` with
 * the given Composer on each `invoke`. The field named `database` is that PanelState, and
 * `layoutIndex` carries the mask.
 */
package app.ui.display;

import app.melnevo.PanelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Re-invokes `infoRows`. `database` holds a `PanelState`.
 */
public final class ScrollStateLambda implements Function2 {
    public final PanelState database;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final int layoutIndex;

    public ScrollStateLambda(PanelState panelState, Function1 onFirst, Function1 onSecond, Function1 onThird, int layoutIndex) {
        this.database = panelState;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.layoutIndex = layoutIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // `layoutIndex` acts as the changed mask and always gets bit 1 set. For example, 6
        // becomes 7.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.layoutIndex | 1);
        // The callbacks go in constructor order: onFirst, onSecond, onThird. Swapping any two in
        // the constructor would hand infoRows its handlers in a different order.
        DisplayComposables.infoRows(this.database, this.onFirst, this.onSecond, this.onThird, composer, flags);
        return Unit.INSTANCE;
    }
}
