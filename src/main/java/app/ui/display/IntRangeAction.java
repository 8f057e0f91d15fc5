/*
 * Click action that turns a float value held in Compose state into a whole index and reports it to
 * `onSelect` when the index falls between 0 and `size` minus 1.
 */
package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class IntRangeAction implements Function0 {
    public final boolean enabled;
    public final int size;
    public final Function1 onSelect;
    public final MutableState selectedState;

    public IntRangeAction(boolean enabled, int size, Function1 onSelect, MutableState selectedState) {
        this.enabled = enabled;
        this.size = size;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        // Acts only while `enabled` is false.
        if (!this.enabled) {
            // The stored value may be any Number. It is read as a float, rounded to the nearest
            // whole number and cast to int, so 3.4 gives 3 and 3.6 gives 4.
            int index = (int) (float) Math.rint(((Number) this.selectedState.getValue()).floatValue());
            // With `size` 0 or below nothing is ever selected. A stored 2.5 rounds to 2.
            if (index >= 0 && index < this.size) {
                this.onSelect.invoke(Integer.valueOf(index));
            }
        }
        return Unit.INSTANCE;
    }
}
