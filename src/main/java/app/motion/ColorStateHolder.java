package app.motion;

import androidx.compose.runtime.MutableFloatState;
import graphics.canvas.Color;
import graphics.canvas.ColorProvider;

/**
 * Reads the state on every getColor call, so callers get its current value. The state must hold a
 * Color, or the cast throws.
 */
public final class ColorStateHolder implements ColorProvider {
    public final int classId;
    public final MutableFloatState state;

    @Override
    public final long getColor() {
        switch (this.classId) {
            case 0:
                Color color = (Color) this.state.getValue();
                return color.value;
            default:
                Color color2 = (Color) this.state.getValue();
                return color2.value;
        }
    }

    public ColorStateHolder(MutableFloatState mutableFloatState, int i) {
        this.classId = i;
        this.state = mutableFloatState;
    }
}
