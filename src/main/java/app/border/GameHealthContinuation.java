/*
 * Composable lambda that emits one Image from the painter, description, modifier, alignment,
 * content scale, alpha and flag values captured at construction. The Composer comes in as the
 * first argument, and the second argument is not read.
 */
package app.border;

public final class GameHealthContinuation implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.painter.Painter source;
    public final String description;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Alignment alignment;
    public final androidx.compose.ui.layout.ContentScale scale;
    public final float alpha;
    public final int flags;
    /**
     * Passed to Image as its default-parameter mask, telling it which arguments to replace with
     * their defaults.
     */
    public final int defaultMask;

    public GameHealthContinuation(androidx.compose.ui.graphics.painter.Painter source, String description, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment alignment, androidx.compose.ui.layout.ContentScale scale, float alpha, int flags, int defaultMask) {
        this.source = source;
        this.description = description;
        this.modifier = modifier;
        this.alignment = alignment;
        this.scale = scale;
        this.alpha = alpha;
        this.flags = flags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Bit 0 is set on the captured flags before they pass through updateChangedFlags. defaultMask is
        // forwarded unchanged.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The null argument fills Image's color filter slot, so no filter is applied. The call's
        // result is dropped and Unit is returned.
        androidx.compose.foundation.ImageKt.Image(this.source, this.description, this.modifier, this.alignment, this.scale, this.alpha, null, composer, updatedFlags, this.defaultMask);
        return kotlin.Unit.INSTANCE;
    }
}
