/*
 * Adapts a four-argument composable content lambda into a three-argument one by supplying a fixed
 * scope object: kind 0 passes SliderThumbScope.INSTANCE, and any other kind passes
 * SliderTrackScope.INSTANCE. Before calling content it fills in the change bits for the
 * IndicationHolder argument, and it may skip the whole group instead.
 */
package app.motion;

import ui.switches.SliderThumbScope;
import ui.switches.SliderTrackScope;

public final class PillLambda implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final kotlin.jvm.functions.Function4 content;

    public PillLambda(int kind, kotlin.jvm.functions.Function4 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        switch (i) {
            case 0: {
                IndicationHolder it = (IndicationHolder) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int flags = ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                if ((flags & 6) == 0) {
                    // Empty bits 0x6 mean the caller gave no change information, so the composer
                    // is asked; bit 0x8 chooses changedInstance over changed. A change writes 4
                    // and no change writes 2.
                    flags |= (((flags & 8) == 0 ? composer.changed(it) : composer.changedInstance(it)) ? 4 : 2);
                }
                // content runs unless bits 0x1, 0x2 and 0x10 read exactly 0x12 and composer.getSkipping()
                // holds; in that case composer.skipToGroupEnd() is called instead.
                if (((flags & 0x13) != 0x12) || !composer.getSkipping()) {
                    // Shifting left by 3 moves the argument's bits from the 0xe slot into 0x70,
                    // the slot of content's second parameter; flags 4 become 0x20, while the
                    // scope's slot stays 0.
                    Integer changed = (flags << 3) & 0x70;
                    content.invoke(SliderThumbScope.INSTANCE, it, composer, changed);
                } else
                    composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                IndicationHolder it2 = (IndicationHolder) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int flags2 = ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "it");
                // Same bit handling as kind 0; only the scope object passed to content differs.
                if ((flags2 & 6) == 0) {
                    flags2 |= (((flags2 & 8) == 0 ? composer2.changed(it2) : composer2.changedInstance(it2)) ? 4 : 2);
                }
                if (((flags2 & 0x13) != 0x12) || !composer2.getSkipping()) {
                    SliderTrackScope sliderScope = SliderTrackScope.INSTANCE;
                    Integer changed = (flags2 << 3) & 0x70;
                    content.invoke(sliderScope, it2, composer2, changed);
                } else
                    composer2.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
