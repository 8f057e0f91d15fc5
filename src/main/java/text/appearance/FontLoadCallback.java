/*
 * Feeds an AndroidX font load back into a TextAppearance. On success it applies the appearance's
 * text style to the loaded typeface, stores it, marks the font resolved and forwards the styled
 * typeface. On failure it only marks the font resolved and forwards the reason, keeping the
 * fallback typeface the appearance already holds.
 */
package text.appearance;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontLoadCallback extends ResourcesCompat.FontCallback {
    public final TextAppearance appearance;
    public final TextAppearanceFontCallback fallbackCallback;

    public FontLoadCallback(TextAppearance appearance, TextAppearanceFontCallback fallbackCallback) {
        this.appearance = appearance;
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // Set before forwarding, so a later getFont returns the held fallback instead of starting
        // another load.
        appearance.fontResolved = true;
        fallbackCallback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = appearance;
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        appearance.fontResolved = true;
        // Passes false, whereas fetchFont passes true when it answers at once without an
        // asynchronous load.
        fallbackCallback.onFontRetrieved(appearance.typeface, false);
    }
}
