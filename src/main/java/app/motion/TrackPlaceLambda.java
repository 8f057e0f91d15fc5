/*
 * Placement step that moves one placeable horizontally with an int offset, keeping it inside a
 * container whose width is packed in the high 32 bits of size; y stays fixed.
 */
package app.motion;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Placeable.PlacementScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TrackPlaceLambda implements Function2 {
    public final long size;
    public final Placeable placeable;
    public final int y;

    public TrackPlaceLambda(long size, Placeable placeable, int y) {
        this.size = size;
        this.placeable = placeable;
        this.y = y;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlacementScope layout = (PlacementScope) obj;
        int it = ((Integer) obj2).intValue();
        Intrinsics.checkNotNullParameter(layout, "<this>");
        float width = (int) (this.size >> 32);
        Placeable placeable = this.placeable;
        // maps the offset onto the horizontal range the placeable can travel
        layout.placeRelative(placeable, (int) androidx.compose.ui.util.MathHelpersKt.lerp(0.0f, width - placeable.getWidth(), kotlin.ranges.RangesKt.coerceIn(width == 0f ? 0f : it / width, 0f, 1f)), this.y, 0.0f);
        return Unit.INSTANCE;
    }
}
