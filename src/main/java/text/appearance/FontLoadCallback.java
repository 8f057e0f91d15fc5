package text.appearance;

import android.graphics.Typeface;

import common.PackageUtil;
import fontres.FontLoadListener;

public final class FontLoadCallback extends FontLoadListener {
    public final TextAppearance appearance;
    public final PackageUtil fallbackCallback;

    public FontLoadCallback(TextAppearance appearance, PackageUtil fallbackCallback) {
        this.appearance = appearance;
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public final void onRetrievalFailed(int reason) {
        // Marked resolved before notifying, so a getFont call made from the callback returns the
        // cached typeface instead of loading again.
        appearance.fontResolved = true;
        fallbackCallback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onRetrieved(Typeface typeface) {
        TextAppearance textAppearance = appearance;
        // The loaded font is restyled with the appearance's text style, and only that restyled
        // typeface is passed on, with false as the second argument.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        appearance.fontResolved = true;
        fallbackCallback.onFontRetrieved(appearance.typeface, false);
    }
}
