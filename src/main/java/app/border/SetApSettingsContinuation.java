/*
 * Stateless measure policy used as a singleton. It ignores the measurables list, sizes the layout
 * from two values read off the constraints by T0.a_2.j and i, and places content with
 * PlacementBlock in mode 1.
 */
package app.border;

import java.util.List;

public final class SetApSettingsContinuation implements androidx.compose.ui.layout.MeasurePolicy {
    public static final SetApSettingsContinuation INSTANCE = new SetApSettingsContinuation();

    @Override
    public final y0.J_2 f(y0.K_2 scope, List list, long constraints) {
        int width = T0.a_2.j(constraints);
        int height = T0.a_2.i(constraints);
        PlacementBlock placement = new PlacementBlock(1);
        return scope.n0(width, height, kotlin.collections.EmptyMap.INSTANCE, placement);
    }
}
