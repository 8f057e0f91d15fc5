/*
 * Reads a text appearance style into fields once and applies it to TextPaint objects, resolving
 * the typeface lazily. updateTypefaceStyle supplies a fallback from the family name or the family
 * int. getFont loads the font resource synchronously, and fetchFont answers at once when the font
 * is cached or absent and otherwise loads it asynchronously through FontLoadCallback.
 * updateMeasureState sets typeface, style, size and spacing on a paint, and updateDrawState adds
 * color and shadow. typeface and fontResolved form a shared cache: once fontResolved is true,
 * getFont returns the held typeface without loading again.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;



import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

import androidx.core.content.res.ResourcesCompat;

import com.samsung.android.game.dalrovel.R;



public final class TextAppearance {
	private static final String TAG = "TextAppearance";

	/**
	 * Null until a resolution step runs; updateTypefaceStyle fills it only when it is null, so a
	 * loaded font is never replaced by the fallback.
	 */
	public Typeface typeface;
	/**
	 * Set by getFont, by fetchFont or by FontLoadCallback once loading has finished or has been
	 * given up.
	 */
	public boolean fontResolved = false;

	public float textSize;

	public final ColorStateList textColor;

	public final int textStyle;

	public final int fontFamily;
	public final int fontId;
	public final String fontFamilyName;

	public final ColorStateList shadowColor;
	public final float shadowDx;
	public final float shadowDy;
	public final float shadowRadius;

	public final boolean hasLetterSpacing;
	public final float letterSpacing;

	public TextAppearance(Context context, int resId) {
		// Every read below uses a position within R.styleable.TextAppearance, so reordering that
		// array changes what each read returns.
		var theme = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);
		this.textSize = theme.getDimension(0, 0.0f);
		this.textColor = MaterialResources.getColorStateList(context, theme, 3);
		MaterialResources.getColorStateList(context, theme, 4);
		MaterialResources.getColorStateList(context, theme, 5);
		this.textStyle = theme.getInt(2, Typeface.NORMAL);

		// Defaults to 1, which updateTypefaceStyle maps to sans-serif.
		this.fontFamily = theme.getInt(1, 1);
		// The app-level fontFamily attribute wins over android:fontFamily when both are set.
		int fontNameId = theme.hasValue(R.styleable.TextAppearance_fontFamily) ? R.styleable.TextAppearance_fontFamily : R.styleable.TextAppearance_android_fontFamily;
		// 0 when the attribute is not a resource reference, for example a plain family name;
		// fetchFont then treats the font as resolved.
		this.fontId = theme.getResourceId(fontNameId, 0);
		this.fontFamilyName = theme.getString(fontNameId);
		theme.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

		this.shadowColor = MaterialResources.getColorStateList(context, theme, 6);
		this.shadowDx = theme.getFloat(7, 0.0f);
		this.shadowDy = theme.getFloat(8, 0.0f);
		this.shadowRadius = theme.getFloat(9, 0.0f);
		// Released before the second lookup; it must not be read after this.
		theme.recycle();

		var letterSpacingStyle = context.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
		// Letter spacing is applied to a paint only when the style defines it, so an unset value
		// does not overwrite the paint's own spacing.
		this.hasLetterSpacing = letterSpacingStyle.hasValue(0);
		this.letterSpacing = letterSpacingStyle.getFloat(0, 0.0f);
		letterSpacingStyle.recycle();
	}

	public final void updateTypefaceStyle() {
		// If we haven't got one yet, try the font family name first
		if (this.typeface == null && this.fontFamilyName != null) {
			this.typeface = Typeface.create(this.fontFamilyName, this.textStyle);
		}
		// If we still haven't loaded one, fallback to using the style int
		if (this.typeface == null) {
			// 1 maps to sans-serif, 2 to serif, 3 to monospace and anything else to the default
			// family; the text style is applied afterwards.
			switch (this.fontFamily) {
				case 1:
					this.typeface = Typeface.SANS_SERIF;
					break;
				case 2:
					this.typeface = Typeface.SERIF;
					break;
				case 3:
					this.typeface = Typeface.MONOSPACE;
					break;
				default:
					this.typeface = Typeface.DEFAULT;
					break;
			}
			this.typeface = Typeface.create(this.typeface, this.textStyle);
		}
	}

	public final Typeface getFont(Context context) {
		if (this.fontResolved) {
			// Return any cached Typeface.
			return this.typeface;
		}

		// A restricted context skips loading and goes straight to the fallback.
		if (!context.isRestricted()) {
			try {
				this.typeface = ResourcesCompat.getFont(context, this.fontId);
				if (this.typeface != null) {
					this.typeface = Typeface.create(this.typeface, this.textStyle);
				}
			} catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
			} catch (Exception e) {
				Log.d(TAG, "Error loading font " + this.fontFamilyName, e);
			}
		}
		// Runs after every load attempt; it changes nothing if the resource load succeeded.
		updateTypefaceStyle();
		this.fontResolved = true;

		return this.typeface;
	}

	public final void fetchFont(Context context, TextAppearanceFontCallback fallbackCallback) {
		// A cached font is loaded synchronously; otherwise only the fallback is prepared, so there
		// is a typeface to report.
		if (isFontAvailable(context)) {
			getFont(context);
		} else {
			updateTypefaceStyle();
		}

		if (this.fontId == 0) {
			// If there is no font resource ID, then use the default font.
			this.fontResolved = true;
		}
		if (this.fontResolved) {
			// Answers synchronously with true, unlike FontLoadCallback, which passes false after
			// an asynchronous load.
			fallbackCallback.onFontRetrieved(this.typeface, true);
			return;
		}
		try {
			ResourcesCompat.FontCallback fontCallback = new FontLoadCallback(this, fallbackCallback);
			if (context.isRestricted()) {
				// Reports failure through the callback's async path instead of loading;
				// fontResolved is set when FontLoadCallback receives it.
				fontCallback.callbackFailAsync(-4, null);
				return;
			}
			ResourcesCompat.getFont(context, this.fontId, fontCallback, null);
		} catch (Resources.NotFoundException e) {
			this.fontResolved = true;
			fallbackCallback.onFontRetrievalFailed(1);
		} catch (Exception e) {
			Log.d(TAG, "Error loading font " + this.fontFamilyName, e);
			this.fontResolved = true;
			fallbackCallback.onFontRetrievalFailed(-3);
		}
	}

	public final boolean isFontAvailable(Context context) {
		// Checks only the cache and never starts a load; it returns false for fontId 0 or a
		// restricted context.
		if (this.fontId != 0 && !context.isRestricted()) {
			return ResourcesCompat.getCachedFont(context, this.fontId) != null;
		}
		return false;
	}

	public final void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback fallbackCallback) {
		updateMeasureState(context, textPaint, fallbackCallback);

		// A missing text color falls back to black; a stateful color is resolved against the
		// paint's drawable state.
		textPaint.setColor(textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) : Color.BLACK);

		var shadowColor = this.shadowColor;
		// Without a shadow color the shadow is transparent, so the shadow layer set below does not
		// show.
		var shadowColorInt = shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT;
		textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorInt);
	}

	public final void updateMeasureState(Context context, TextPaint textPaint, TextAppearanceFontCallback fallbackCallback) {
		if (isFontAvailable(context)) {
			// With a cached font, getFont returns at once, so the paint is updated synchronously.
			applyToPaint(context, textPaint, getFont(context));
		} else {
			updateTypefaceStyle();
			// The paint gets the fallback immediately so text can be measured now; fetchFont then
			// applies the result again through PaintFontCallback when it arrives.
			applyToPaint(context, textPaint, typeface);

			fetchFont(context, new PaintFontCallback(this, context, textPaint, fallbackCallback));
		}
	}

	public final void applyToPaint(Context context, TextPaint paint, Typeface typeface) {
		// A null result means the typeface is used unchanged.
		var adjustedTypeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
		if (adjustedTypeface != null) {
			typeface = adjustedTypeface;
		}
		paint.setTypeface(typeface);
		// Fake bold and skew the font as necessary.
		var fake = textStyle & ~typeface.getStyle();
		paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
		paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
		paint.setTextSize(textSize);
		if (hasLetterSpacing) {
			paint.setLetterSpacing(letterSpacing);
		}
	}
}
