/*
 * Loads nine drawables from the current Context into one SwitchIcons and remembers it in the
 * composition, so the thumb and track painters get that stored object back on later calls.
 */
package ui.switches;


import android.content.Context;



public final class SwitchIconsKt {
    /**
     * The drawables load only when composer.rememberedValue() returns androidx.compose.runtime.Composer.Companion.getEmpty(), and otherwise the stored
     * SwitchIcons is returned. The Context is never compared, so a changed Context does not reload
     * them.
     */
    public static final SwitchIcons loadIcons(androidx.compose.runtime.Composer composer) {
        // Two nested replace groups open here and close in reverse order before returning, which
        // keeps the remembered slot at a fixed position.
        composer.startReplaceGroup(629697969);
        // The Context is read on every call, even when the stored icons are returned.
        Context context = (Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceGroup(1849434622);
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            rememberedValue = new SwitchIcons(
                    DrawableLoader.loadDrawable(context, 2131231424),
                    DrawableLoader.loadDrawable(context, 2131231422),
                    DrawableLoader.loadDrawable(context, 2131231423),
                    DrawableLoader.loadDrawable(context, 2131231421),
                    DrawableLoader.loadDrawable(context, 2131231414),
                    DrawableLoader.loadDrawable(context, 2131231412),
                    DrawableLoader.loadDrawable(context, 2131231413),
                    DrawableLoader.loadDrawable(context, 2131231411),
                    DrawableLoader.loadDrawable(context, 2131231428)
            );
            composer.updateRememberedValue(rememberedValue);
        }
        // The cast returns the object stored on the first composition of this slot.
        SwitchIcons icons = (SwitchIcons) rememberedValue;
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        return icons;
    }
}
