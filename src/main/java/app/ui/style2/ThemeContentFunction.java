package app.ui.style2;


import Y.d_2;

import app.haptic.HapticFeedbackSettings;

import g7.q_2;

import u7.n_2;

/**
 * Restart lambda that calls ThemedContent again with the stored arguments when its scope
 * recomposes.
 */
public final class ThemeContentFunction implements n_2 {
    public final d_2 content;
    public final boolean isDark;
    public final HapticFeedbackSettings host;
    public final StyleProvider styles;

    public ThemeContentFunction(StyleProvider styleProvider, HapticFeedbackSettings hapticFeedbackSettings, boolean isDark, d_2 content, int changed) {
        this.styles = styleProvider;
        this.host = hapticFeedbackSettings;
        this.isDark = isDark;
        this.content = content;
    }

    @Override
    public final Object i(Object composer, Object changed) {
        // Restart flags are fixed here and do not come from the constructor's changed value.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        ThemeProvider.ThemedContent(this.styles, this.host, this.isDark, this.content, (androidx.compose.runtime.Composer) composer, updatedFlags);
        return q_2.a;
    }
}
