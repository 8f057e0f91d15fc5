/*
 * Wraps a four-argument drawer as a composable that takes a float: id 0 passes it a new SwitchBox
 * and any other id a new SwitchTrack, along with the value and the composer. Before calling the
 * drawer it applies the same changed-flag skip check that StateSwitchLambda uses.
 */
package app.motion;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import ui.switches.SwitchBox;
import ui.switches.SwitchTrack;

public final class ThumbContentLambda implements Function3 {
    public final int classId;
    public final kotlin.jvm.functions.Function4 drawer;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                float value = ((Number) obj).floatValue();
                Composer composer = (Composer) obj2;
                int changed0 = ((Number) obj3).intValue();
                if ((changed0 & 6) == 0) {
                    // With no stability info for the float, ask the composer and record 4 for
                    // changed or 2 for unchanged.
                    changed0 |= composer.changed(value) ? 4 : 2;
                }
                if ((19 & changed0) != 18 || !composer.getSkipping()) {
                    // Shifting left by 3 and masking with 112 moves the float's flag bits into the
                    // drawer's second-parameter slot, because the new receiver object takes the
                    // first slot.
                    this.drawer.invoke(new SwitchBox(), Float.valueOf(value), composer, Integer.valueOf((changed0 << 3) & 112));
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                float value2 = ((Number) obj).floatValue();
                Composer composer2 = (Composer) obj2;
                int changed02 = ((Number) obj3).intValue();
                if ((changed02 & 6) == 0) {
                    changed02 |= composer2.changed(value2) ? 4 : 2;
                }
                if ((19 & changed02) != 18 || !composer2.getSkipping()) {
                    this.drawer.invoke(new SwitchTrack(), Float.valueOf(value2), composer2, Integer.valueOf((changed02 << 3) & 112));
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public ThumbContentLambda(kotlin.jvm.functions.Function4 thumbDrawer, int i) {
        this.classId = i;
        this.drawer = thumbDrawer;
    }
}
