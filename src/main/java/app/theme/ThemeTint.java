/*
 * Reads a tint switch and three colors from the theme once; tint then shifts colors that equal the
 * theme background toward the primary color, by an amount that grows with f. Each color attribute
 * resolves through its resource when it names one and through its raw value otherwise, and an
 * attribute that does not resolve gives 0.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import app.util.ContextUtils;

public final class ThemeTint {
    /**
     * 2% of 255 is 5.1, which rounds to 5.
     */
    public static final int minAlpha = (int) Math.round(255 * 0.02d);
    public final boolean enabled;
    public final int backgroundColor;
    public final int primaryColor;
    public final int secondaryColor;
    public final float density;

    public ThemeTint(Context context) {
        Integer value;
        boolean enabled = ContextUtils.resolveBooleanAttribute(context, 2130969026, false);
        TypedValue value2 = ContextUtils.resolveThemeAttribute(context, 2130969025);
        Integer valueOf = value2 != null ? Integer.valueOf(value2.resourceId != 0 ? context.getColor(value2.resourceId) : value2.data) : null;
        int primaryColor = valueOf != null ? valueOf.intValue() : 0;
        TypedValue value3 = ContextUtils.resolveThemeAttribute(context, 2130969024);
        Integer valueOf2 = value3 != null ? Integer.valueOf(value3.resourceId != 0 ? context.getColor(value3.resourceId) : value3.data) : null;
        int secondaryColor = valueOf2 != null ? valueOf2.intValue() : 0;
        TypedValue value4 = ContextUtils.resolveThemeAttribute(context, 2130968883);
        if (value4 != null) {
            Integer valueOf3 = Integer.valueOf(value4.resourceId != 0 ? context.getColor(value4.resourceId) : value4.data);
            value = valueOf3;
        } else {
            value = null;
        }
        int backgroundColor = value != null ? value.intValue() : 0;
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.backgroundColor = backgroundColor;
        this.density = density;
    }

    /**
     * Returns i unchanged unless tinting is on and i matches the background with its alpha
     * ignored; the original alpha is put back on the result.
     */
    public final int tint(int i, float f) {
        float interpolate;
        // Only opaque-equivalent background colors get tinted
        if (this.enabled && androidx.core.graphics.ColorUtils.setAlphaComponent(i, 255) == this.backgroundColor) {
            float density = this.density;
            // A density or f of zero or less gives a fraction of 0, which leaves the background
            // color with its own alpha.
            if (density <= 0.0f || f <= 0.0f) {
                interpolate = 0.0f;
            } else {
                // The fraction is (ln(1 + f / density) * 4.5 + 2) / 100, capped at 1. With density
                // 2 and f 2 it is (0.693 * 4.5 + 2) / 100, about 0.051.
                interpolate = Math.min((((float) Math.log1p((double) (f / density))) * 4.5f + 2.0f) / 100.0f, 1.0f);
            }
            int alpha = Color.alpha(i);
            int blend = androidx.core.graphics.ColorUtils.blendARGB(androidx.core.graphics.ColorUtils.setAlphaComponent(i, 255), this.primaryColor, interpolate);
            // The secondary color, at alpha 5, is laid over the blend only when some tint applies
            // and that color is nonzero.
            if (interpolate > 0.0f && this.secondaryColor != 0) {
                blend = androidx.core.graphics.ColorUtils.compositeColors(blend, androidx.core.graphics.ColorUtils.setAlphaComponent(this.secondaryColor, minAlpha));
            }
            return androidx.core.graphics.ColorUtils.setAlphaComponent(blend, alpha);
        }
        return i;
    }
}
