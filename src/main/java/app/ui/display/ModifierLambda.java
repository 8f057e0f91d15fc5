/*
 * Stores the inputs of a `levelSection` call and repeats that call on each `invoke`. Both branches
 * of the `kind` switch are identical, so `kind` does not change what is drawn. The `changed` value
 * given at construction is kept and folded into the flags.
 */
package app.ui.display;

import app.melnevo.PanelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ModifierLambda implements Function2 {
    public final int kind;
    public final PanelState displayData;
    public final int firstValue;
    public final int secondValue;
    public final Function1 onIntensityChange;
    public final Function1 onColorChange;
    /**
     * The changed mask captured at construction. OR-ing it with 1 before updateChangedFlags keeps
     * its other bits, so 4 becomes 5 and 5 stays 5.
     */
    public final int changed;

    public ModifierLambda(PanelState displayData, int firstValue, int secondValue, Function1 onIntensityChange, Function1 onColorChange, int changed, int kind) {
        this.kind = kind;
        this.displayData = displayData;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.onIntensityChange = onIntensityChange;
        this.onColorChange = onColorChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Whichever branch runs, the arguments and their order are the same; a kind that needs
        // different behaviour would need its own branch here.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DisplayComposables.levelSection(this.displayData, this.firstValue, this.secondValue, this.onIntensityChange, this.onColorChange, composer, flags);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DisplayComposables.levelSection(this.displayData, this.firstValue, this.secondValue, this.onIntensityChange, this.onColorChange, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
