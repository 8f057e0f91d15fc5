/*
 * Font callback built by updateMeasureState. When the asynchronous load delivers a typeface, it
 * applies it to the given paint through the appearance's applyToPaint and then forwards the result
 * to the wrapped callback. On failure it only forwards, leaving the paint with the fallback
 * typeface applied earlier.
 */
package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintFontCallback extends TextAppearanceFontCallback {
	public final TextAppearance appearance;
	public final Context context;
	public final TextPaint paint;
	public final TextAppearanceFontCallback fallbackCallback;

	public PaintFontCallback(TextAppearance appearance, Context context, TextPaint paint, TextAppearanceFontCallback fallbackCallback) {
		this.appearance = appearance;
		this.context = context;
		this.paint = paint;
		this.fallbackCallback = fallbackCallback;
	}

	@Override
	public final void onFontRetrievalFailed(int reason) {
		this.fallbackCallback.onFontRetrievalFailed(reason);
	}

	@Override
	public final void onFontRetrieved(Typeface typeface, boolean fromFallback) {
		// Applying first means the paint already holds the new typeface when the wrapped callback
		// runs.
		this.appearance.applyToPaint(this.context, this.paint, typeface);
		this.fallbackCallback.onFontRetrieved(typeface, fromFallback);
	}
}
