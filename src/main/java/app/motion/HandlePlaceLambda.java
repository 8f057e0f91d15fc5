/*
 * Placement step that puts one placeable at x 0 and a fixed y; the int passed as second argument
 * is ignored, so the placeable never moves with the offset.
 */
package app.motion;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Placeable.PlacementScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HandlePlaceLambda implements Function2 {
    public final Placeable placeable;
    public final int y;

    public HandlePlaceLambda(Placeable placeable, int y) {
        this.placeable = placeable;
        this.y = y;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlacementScope layout = (PlacementScope) obj;
        ((Integer) obj2).getClass();
        Intrinsics.checkNotNullParameter(layout, "<this>");
        // placeRelative mirrors x in right-to-left layouts; zIndex is 0.
        layout.placeRelative(this.placeable, 0, this.y, 0.0f);
        return Unit.INSTANCE;
    }
}
