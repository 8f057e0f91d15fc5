/*
 * Holds the inputs for a `valueSlider` call: a string, two ints, an enabled flag and a change
 * callback. Each `invoke` repeats that call with the supplied Composer and flags built from 1.
 * Both switch branches are identical, so `kind` has no effect on the result.
 */
package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class StringStateLambda implements Function2 {
    public final int kind;
    public final String text;
    /**
     * `value` and `value2` reach valueSlider in this order, so swapping them in the constructor
     * swaps them in the slider call.
     */
    public final int value;
    public final int value2;
    public final boolean enabled;
    public final Function1 onChange;

    public StringStateLambda(String text, int value, int value2, boolean enabled, Function1 onChange, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.value = value;
        this.value2 = value2;
        this.enabled = enabled;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                DisplayComposables.valueSlider(this.text, this.value, this.value2, this.enabled, this.onChange, composer, flags);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                DisplayComposables.valueSlider(this.text, this.value, this.value2, this.enabled, this.onChange, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
