/*
 * Adapts a MutableState holding a boxed color to ColorProducerBridge; a() rereads the state on
 * every call and unboxes it into a packed long color.
 */
package app.motion;

import androidx.compose.runtime.MutableState;
import app.compose.ComposeValues;
import app.fade.ColorProducerBridge;

public final class ColorStateHolder extends ColorProducerBridge {
    public final int classId;
    public final MutableState state;

    @Override
    public final long a() {
        // Both branches read the state the same way, so classId never changes the result.
        switch (this.classId) {
            case 0:
                return ComposeValues.colorValue(this.state.getValue());
            default:
                return ComposeValues.colorValue(this.state.getValue());
        }
    }

    public ColorStateHolder(MutableState mutableFloatState, int i) {
        this.classId = i;
        this.state = mutableFloatState;
    }
}
