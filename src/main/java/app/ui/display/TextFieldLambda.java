package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.runtime.Composer;

/**
 * One class serves two shapes. Kind 0 holds a `String` and a `Supplier` in `first` and `second`.
 * Kind 1 holds two `ColorProducer` objects (moved to the LibraryCases sibling).
 */
public final class TextFieldLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean primaryFlag;
    public final Modifier modifier;
    public final boolean secondaryFlag;
    public final int changed;

    /**
     * Always sets kind 0. Note that `onClick` goes into `second`.
     */
    public TextFieldLambda(String text, boolean primaryFlag, boolean secondaryFlag, Function0 onClick, Modifier modifier, int changed) {
        this.kind = 0;
        this.first = text;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.second = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                String text = (String) this.first;
                Function0 onClick = (Function0) this.second;
                Composer composer = (Composer) composerArg;
                // Both branches set bit 1 on the stored `changed` value.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DisplayComposables.selectableRow(text, this.primaryFlag, this.secondaryFlag, onClick, this.modifier, composer, flags);
                break;
            }
            default:
                // Kind 1 (the restart of the selection circle) is a library-copy case that lives
                // in the LibraryCases sibling.
                break;
        }
        return Unit.INSTANCE;
    }
}
