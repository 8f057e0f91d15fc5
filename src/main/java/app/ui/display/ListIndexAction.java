/*
 * Click action that rounds the float in `selectedState` to a list position and passes the element
 * of `sizes` at that position to `onSelect`, rather than the position itself.
 */
package app.ui.display;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ListIndexAction implements Function0 {
    public final boolean enabled;
    public final List sizes;
    public final Function1 onSelect;
    public final MutableState selectedState;

    public ListIndexAction(boolean enabled, List sizes, Function1 onSelect, MutableState selectedState) {
        this.enabled = enabled;
        this.sizes = sizes;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        // Acts only while `enabled` is false.
        if (!this.enabled) {
            int index = (int) (float) Math.rint(((Number) this.selectedState.getValue()).floatValue());
            // An empty list, or a rounded value outside the list such as -1 or 5 with three
            // entries, skips the callback instead of throwing.
            if (index >= 0 && index < this.sizes.size()) {
                this.onSelect.invoke(this.sizes.get(index));
            }
        }
        return Unit.INSTANCE;
    }
}
