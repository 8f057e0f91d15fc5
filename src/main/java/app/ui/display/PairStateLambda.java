/*
 * Forwards two captured strings to `appIconTitle` when invoked with a Composer. The values are
 * kept as Object and cast to String inside each branch, so a non-String value fails only at invoke
 * time, not at construction.
 */
package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Kinds 0 and 1 render `appIconTitle` from two strings.
 */
public final class PairStateLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairStateLambda(int flags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both cases make the same call. An unmatched kind leaves the switch without drawing
        // anything and still returns Unit.
        switch (this.kind) {
            case 0: {
                String pkg = (String) this.first;
                String label = (String) this.second;
                Composer composer = (Composer) composerArg;
                // The changed flags are computed from 1 rather than from any captured mask.
                DisplayComposables.appIconTitle(pkg, label, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            case 1: {
                String pkg = (String) this.first;
                String label = (String) this.second;
                Composer composer = (Composer) composerArg;
                DisplayComposables.appIconTitle(pkg, label, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            // Kinds other than 0 and 1 (a toggle row) are built by no caller; they are in the Uncalled sibling.
        }
        return Unit.INSTANCE;
    }
}
