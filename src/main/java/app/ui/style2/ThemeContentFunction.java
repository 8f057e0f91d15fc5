/*
 * Re-runs ThemeProvider.ThemedContent with the style provider, haptic settings, dark flag and
 * content captured from the last composition when Compose restarts that scope.
 */
package app.ui.style2;


import app.haptic.HapticFeedbackSettings;

import kotlin.Unit;

public final class ThemeContentFunction implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final boolean isDark;
    public final HapticFeedbackSettings host;
    public final StyleProvider styles;

    /**
     * The changed argument is not kept, and the restart call below builds its flags from a fixed
     * constant instead.
     */
    public ThemeContentFunction(StyleProvider styleProvider, HapticFeedbackSettings hapticFeedbackSettings, boolean isDark, androidx.compose.runtime.internal.ComposableLambda content, int changed) {
        this.styles = styleProvider;
        this.host = hapticFeedbackSettings;
        this.isDark = isDark;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The flags come from updateChangedFlags applied to 3073, whatever the caller passes as
        // the second argument; the first argument is cast to Composer.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        ThemeProvider.ThemedContent(this.styles, this.host, this.isDark, this.content, (androidx.compose.runtime.Composer) composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
