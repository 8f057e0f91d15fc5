/*
 * Holds a static Compose composition local whose default comes from ParameterProvider kind 0. That
 * default always throws, so reading the local with no provided value fails with
 * IllegalStateException naming LocalSeslSoundEffect.
 */
package app.monitor.params;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ParameterLocals {
    public static final ProvidableCompositionLocal compositionLocal;

    static {
        final ParameterProvider parameter = new ParameterProvider(0);
        compositionLocal = CompositionLocalKt.staticCompositionLocalOf(parameter);
    }

    public static final void throwCompositionLocalMissing(final String name) {
        throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
    }
}
