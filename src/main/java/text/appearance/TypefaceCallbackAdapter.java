/*
 * Adapts TextAppearanceFontCallback to FontResultCallback. A retrieved typeface is passed on as
 * is, while a failure passes on the typeface given at construction. Once cancelled is set, neither
 * outcome reaches the callback.
 */
package text.appearance;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceCallbackAdapter extends TextAppearanceFontCallback {
	/**
	 * Checked on each delivery; setting it stops any later result from reaching the callback.
	 */
	public boolean cancelled;
	public final Typeface typeface;
	public final FontResultCallback callback;

	public TypefaceCallbackAdapter(FontResultCallback callback, Typeface typeface) {
		this.typeface = typeface;
		this.callback = callback;
	}

	@Override
	public final void onFontRetrievalFailed(int reason) {
		if (!this.cancelled) {
			this.callback.onFontReady(this.typeface);
		}
	}

	@Override
	public final void onFontRetrieved(Typeface typeface, boolean fromFallback) {
		if (!this.cancelled) {
			this.callback.onFontReady(typeface);
		}
	}
}
