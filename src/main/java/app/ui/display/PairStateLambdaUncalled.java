// The own kind of PairStateLambda that no current caller builds (any kind but 0 and 1: a toggle row from a
// `Toggle` in `first` and a `ToggleOwner` in `second`). It names classes the tree lacks, so its body was moved
// here as it was (kept excluded).
package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nodes.Toggle;
import owners.ToggleOwner;
import androidx.compose.runtime.Composer;
import widgets.ToggleComposables;

final class PairStateLambdaUncalled implements Function2 {
    final int kind;
    final Object first;
    final Object second;

    PairStateLambdaUncalled(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                // These casts fail if an instance built for kind 0 or 1 reaches this branch.
                Toggle toggle = (Toggle) this.first;
                ToggleOwner toggleOwner = (ToggleOwner) this.second;
                Composer composer = (Composer) composerArg;
                ToggleComposables.toggleRow(toggle, toggleOwner, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
