/*
 * Float value-change handler that rounds the incoming Float to the nearest whole number and writes
 * it into the captured MutableState, so the stored value moves in integer steps, unless `readOnly`
 * is set.
 */
package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class RoundedFloatAction implements Function1 {
    public final int kind;
    public final boolean readOnly;
    public final MutableState scrollState;

    public RoundedFloatAction(boolean readOnly, MutableState scrollState, int kind) {
        this.kind = kind;
        this.readOnly = readOnly;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // Unboxing happens before the readOnly check, so a null argument throws even when the
        // state would not change.
        float floatValue = (Float) arg;
        switch (kind) {
            case 0:
                if (!this.readOnly) {
                    Float rounded = (float) Math.rint(floatValue);
                    this.scrollState.setValue(rounded);
                }
                return Unit.INSTANCE;
            default:
                if (!this.readOnly) {
                    Float rounded = (float) Math.rint(floatValue);
                    this.scrollState.setValue(rounded);
                }
                return Unit.INSTANCE;
        }
    }
}
