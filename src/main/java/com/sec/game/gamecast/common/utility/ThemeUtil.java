/*
 * Resolves theme attributes to resource ids through TypedValue and applies the resulting colors,
 * drawables or tints to views. Most setters share one guard: they return early when checkThemeOn
 * is true and isThemeOn reports no active theme package, when the object is null, or when the SDK
 * is below M, since Context.getColor needs M. They change the view only when the attribute
 * resolves to a resource id above 0, so a literal color value in the theme is skipped. isThemeOn
 * and isEasyModeOn read system settings.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class ThemeUtil {

    /**
     * With resolveRefs true, references are followed to the final resource; the result is 0 when
     * the attribute is missing or holds a literal value rather than a resource.
     */
    public static int getAttribute(Resources.Theme theme, int id) {
        TypedValue value = new TypedValue();
        theme.resolveAttribute(id, value, true);
        return value.resourceId;
    }

    public static int getSelectableItemBackground(Resources.Theme theme) {
        return getAttribute(theme, android.R.attr.selectableItemBackground);
    }

    public static int getActivatedBackground(Resources.Theme theme) {
        return getAttribute(theme, android.R.attr.activatedBackgroundIndicator);
    }

    public static void setTextColorToTextColorPrimary(Context context, Object object, boolean checkThemeOn) {
        if ((checkThemeOn && !isThemeOn(context)) || object == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        // Objects that are not TextView are ignored without error.
        if (object instanceof TextView) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, outValue, true);
            if (outValue.resourceId > 0) {
                ((TextView)object).setTextColor(context.getColor(outValue.resourceId));
            }
        }
    }

    /**
     * The object is cast to View without a type check, so callers must pass a View. The background
     * is cleared first so that the drawable is dropped before the plain color is set.
     */
    public static void setBackGroundColorFromAttr(Context context, Object object, int attr, boolean checkThemeOn) {
        if ((checkThemeOn && !isThemeOn(context)) || object == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, outValue, true);
        if (outValue.resourceId > 0) {
            ((View)object).setBackground(null);
            ((View)object).setBackgroundColor(context.getColor(outValue.resourceId));
        }
    }

    /**
     * Also casts to View without checking its type.
     */
    public static void setBackGroundDrawableFromAttr(Context context, Object object, int attr, boolean checkThemeOn) {
        if ((checkThemeOn && !isThemeOn(context)) || object == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, outValue, true);
        if (outValue.resourceId > 0) {
            ((View)object).setBackground(context.getDrawable(outValue.resourceId));
        }
    }

    public static void setTextColorFromAttr(Context context, Object object, int attr, boolean checkThemeOn) {
        if ((checkThemeOn && !isThemeOn(context)) || object == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        if (object instanceof TextView) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(attr, outValue, true);
            if (outValue.resourceId > 0) {
                ((TextView)object).setTextColor(context.getColor(outValue.resourceId));
            }
        }
    }

    /**
     * Loads the drawable by resource id and tints it using the overload below.
     */
    public static Drawable applyTint(Context context, int resDrawable, int attr) {
        Drawable drawable = context.getDrawable(resDrawable);

        return applyTint(context, drawable, attr);
    }

    /**
     * Has no guard. If attr does not resolve to a color resource, resourceId is 0 and getColor
     * throws Resources.NotFoundException.
     */
    public static Drawable applyTint(Context context, Drawable drawable, int attr) {
        Resources.Theme theme = context.getTheme();

        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attr, typedValue, true);

        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        final Drawable d = drawable.mutate();

        d.setTint(context.getColor(typedValue.resourceId));

        return d;
    }

    public static void setTextColorToColorPrimaryDark(Context context, Object object, boolean checkThemeOn) {
        if ((checkThemeOn && !isThemeOn(context)) || object == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        if (object instanceof TextView) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, outValue, true);
            if (outValue.resourceId > 0) {
                ((TextView)object).setTextColor(context.getColor(outValue.resourceId));
            }
        }
    }

    public static void setTextColorToColorSecondary(Context context, Object object, boolean checkThemeOn) {
        if ((checkThemeOn && !isThemeOn(context)) || object == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        if (object instanceof TextView) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.textColorSecondary, outValue, true);
            if (outValue.resourceId > 0) {
                ((TextView)object).setTextColor(context.getColor(outValue.resourceId));
            }
        }
    }

    /**
     * Unlike setBackGroundColorFromAttr, this checks instanceof View and keeps the existing
     * background drawable until setBackgroundColor replaces it.
     */
    public static void setBackGroundColorToColorPrimaryDark(Context context, Object object, boolean checkThemeOn) {
        if ((checkThemeOn && !isThemeOn(context)) || object == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        if (object instanceof View) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, outValue, true);
            if (outValue.resourceId > 0) {
                ((View)object).setBackgroundColor(context.getColor(outValue.resourceId));
            }
        }
    }

    public static boolean isThemeOn(Context context) {
        // Any non-null value of this setting counts as a theme being active.
        if (Settings.System.getString(context.getContentResolver(), "current_sec_active_themepackage") != null)
            return true;
        else
            return false;
    }

    public static boolean isEasyModeOn(Context context) {
        // A missing setting defaults to 1, which reads as off; only a stored 0 returns true.
        int easyModeState = Settings.System.getInt(context.getContentResolver(), "easy_mode_switch", 1);
        if (easyModeState == 0)
            return true;

        return false;
    }
}
