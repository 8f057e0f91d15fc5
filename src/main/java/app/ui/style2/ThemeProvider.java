/*
 * Wraps composable content in a theme. It provides a StyleProvider, a dark flag and a copy of the
 * current Configuration with its night mode forced, then runs the content through a remembered
 * lambda with a chosen haptic feedback and the current view. The restart group lets Compose skip
 * the whole call when its inputs are unchanged and run it again later through
 * ThemeContentFunction.
 */
package app.ui.style2;

import app.pellelor.ControlPanelContentLibraryCases;
import app.haptic.HapticFeedbackRunnable;
import app.haptic.HapticFeedbackSettings;
import app.util.IntCallback;

import Q.x_2;


import android.content.res.Configuration;
import android.view.View;

public abstract class ThemeProvider {
    /**
     * ThemedContent uses it to pass the isDark value to the content; it is built once, in the
     * static initializer.
     */
    public static final x_2 overrideLocal;

    static {
        IntCallback intCallback = new IntCallback(21);
        overrideLocal = new x_2(intCallback);
    }

    public static final void ThemedContent(final StyleProvider styleProvider, final HapticFeedbackSettings hapticFeedbackSettings, final boolean isDark, final androidx.compose.runtime.internal.ComposableLambda content, androidx.compose.runtime.Composer composer, final int changed) {
        composer.startRestartGroup(1071977223);
        // Skips when none of the parameters changed
        if ((((composer.changed(styleProvider) ? 4 : 2) | changed | (composer.changed(hapticFeedbackSettings) ? 32 : 16) | (composer.changed(isDark) ? 256 : 128)) & 1171) == 1170 && composer.getSkipping()) {
            // Trace: with the style provider, haptic settings and dark flag all unchanged, those
            // terms give 2|16|128 = 146, so the masked value equals 1170 only when changed adds
            // bit 1024 and leaves bit 1 clear, and the composer must also report skipping.
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            View view = (View) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalView());
            composer.startReplaceGroup(-622028216);
            // With null settings no wrapper is built and the next group falls back to the plain
            // local haptic feedback; otherwise HapticFeedbackRunnable combines that feedback, the
            // view and the settings.
            androidx.compose.ui.hapticfeedback.HapticFeedback hapticFeedback = hapticFeedbackSettings == null ? null : new HapticFeedbackRunnable((androidx.compose.ui.hapticfeedback.HapticFeedback) composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalHapticFeedback()), (View) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalView()), hapticFeedbackSettings);
            composer.endReplaceGroup();
            composer.startReplaceGroup(-622028950);
            if (hapticFeedback == null) {
                hapticFeedback = (androidx.compose.ui.hapticfeedback.HapticFeedback) composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalHapticFeedback());
            }
            composer.endReplaceGroup();
            x_2 localConfiguration = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalConfiguration();
            // The copy keeps every other field of the current configuration, but uiMode is then
            // overwritten as a whole, not just its night bits.
            Configuration configuration = new Configuration((Configuration) composer.consume(localConfiguration));
            // 32 is night mode on, 16 is night mode off
            configuration.uiMode = isDark ? 32 : 16;
            // The three provided values reach the content only inside this provider, and the
            // wrapping lambda is remembered across recompositions under a fixed key.
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(new androidx.compose.runtime.ProvidedValue[]{StyleLocals.localStyleProvider.a(styleProvider), overrideLocal.a(Boolean.valueOf(isDark)), localConfiguration.a(configuration)}, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1933687225, true, new ControlPanelContentLibraryCases(hapticFeedback, view, content, 2), composer, 0), composer, 56);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // A non-null scope means Compose may restart this call on its own, so
            // ThemeContentFunction keeps the same arguments for that restart.
            scope.updateScope(new ThemeContentFunction(styleProvider, hapticFeedbackSettings, isDark, content, changed));
        }
    }
}
