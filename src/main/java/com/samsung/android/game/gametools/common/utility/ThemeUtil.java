/*
 * Reads two system settings, an active theme package and an easy-mode switch, and turns theme
 * attributes into color resources that it applies as text colors, background colors or drawable
 * tints. The text-color setters resolve their attribute through the three-argument
 * setTextColorFromAttr, except the fallback branch of setTextColorToPrimaryDark. Overloads that
 * take an easy-mode flag first check isThemeOn. With the flag set, they change nothing unless a
 * theme package is active. No state is kept between calls.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.R;

public class ThemeUtil {
    public static final String TAG = ThemeUtil.class.getSimpleName();

    /**
     * Any stored value counts as a theme being active; only a missing setting reads as off.
     */
    public static boolean isThemeOn(Context pContext) {
        return android.provider.Settings.System.getString(pContext.getContentResolver(), "current_sec_active_themepackage") != null;
    }

    /**
     * Returns true only when the stored value is 0; a missing setting falls back to 1 and so reads
     * as false.
     */
    public static boolean isEasyModeOn(Context pContext) {
        return android.provider.Settings.System.getInt(pContext.getContentResolver(), "easy_mode_switch", 1) == 0;
    }

    /**
     * The third argument makes resolveAttribute follow references, so the result is the final
     * resource id. If the attribute is missing or resolves to an inline value, the fresh
     * TypedValue keeps resourceId 0.
     */
    public static int getAttribute(Resources.Theme pTheme, int pResourceId) {
        final TypedValue lTypedValue = new TypedValue();
        pTheme.resolveAttribute(pResourceId, lTypedValue, true);
        return lTypedValue.resourceId;
    }

    /**
     * Changes nothing unless the device runs API 23 or later, where Context.getColor exists, the
     * object is a TextView, and the attribute resolves to a resource id above 0. In every other
     * case it returns silently.
     */
    public static void setTextColorFromAttr(Context pContext, Object pView, int pAttr) {
        if (pView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (pView instanceof TextView) {
                    TypedValue lFirstTextViewTypedValue = new TypedValue();
                    pContext.getTheme().resolveAttribute(pAttr, lFirstTextViewTypedValue, true);
                    if (lFirstTextViewTypedValue.resourceId > 0) {
                        ((TextView)pView).setTextColor(pContext.getColor(lFirstTextViewTypedValue.resourceId));
                    }
                }
            }
        }
    }

    /**
     * With the easy-mode flag set, the color is applied only while a theme is active; with the
     * flag clear it is always attempted.
     */
    public static void setTextColorFromAttr(Context pContext, Object pView, int pAttr, boolean pIsEasyMode) {
        if (pIsEasyMode) {
            if (!isThemeOn(pContext)) {
                return;
            }
        }
        setTextColorFromAttr(pContext, pView, pAttr);
    }

    public static void setTextColorToPrimary(Context pContext, Object pView) {
        setTextColorFromAttr(pContext, pView, android.R.attr.textColorPrimary);
    }

    /**
     * Each view gets textColorPrimary in array order; an empty array does nothing.
     */
    public static void setTextColorToPrimary(Context pContext, boolean pIsEasyMode, TextView... pView) {
        if (pIsEasyMode) {
            if (!isThemeOn(pContext)) {
                return;
            }
        }

        for (TextView lTextView : pView) {
            setTextColorToPrimary(pContext, lTextView);
        }
    }

    /**
     * Unlike setTextColorToPrimary, this uses the theme's colorPrimary as the text color.
     */
    public static void setTextColorToPrimaryDeviceTheme(Context pContext, boolean pIsEasyMode, TextView... pView) {
        if (pIsEasyMode) {
            if (!isThemeOn(pContext)) {
                return;
            }
        }

        for (TextView lTextView : pView) {
            setTextColorFromAttr(pContext, lTextView, android.R.attr.colorPrimary);
        }
    }

    /**
     * Works depth-first: the view itself is colored first, then each child in index order. Views
     * that are not TextViews are still passed to setTextColorToPrimary but skipped by its TextView
     * check, while ViewGroups are still descended into.
     */
    public static void setTextColorPrimaryRecursively(@NonNull Context pContext, @NonNull View pView) {
        if (pView != null) {
            setTextColorToPrimary(pContext, pView);

            if (pView instanceof ViewGroup) {
                ViewGroup lViewGroup = (ViewGroup) pView;
                for (int i = 0; i < lViewGroup.getChildCount(); i++) {
                    View lChild = lViewGroup.getChildAt(i);
                    setTextColorPrimaryRecursively(pContext, lChild);
                }
            }
        }
    }

    public static void setTextColorPrimaryRecursively(@NonNull Context pContext, @NonNull View pParent, boolean pIsEasyMode) {
        if (pIsEasyMode) {
            if (!isThemeOn(pContext)) {
                return;
            }
        }
        setTextColorPrimaryRecursively(pContext, pParent);
    }

    /**
     * Despite the name, this sets a text color, since it goes through setTextColorFromAttr with
     * colorPrimaryDark.
     */
    public static void setColorToPrimaryDark(Context pContext, Object pView) {
        setTextColorFromAttr(pContext, pView, android.R.attr.colorPrimaryDark);
    }

    /**
     * Uses the theme's colorPrimaryDark only while a theme package is active; otherwise it sets
     * the app's own settings_primary_dark_color directly.
     */
    public static void setTextColorToPrimaryDark(Context pContext, TextView pTextView) {
        if (pTextView != null) {
            if (isThemeOn(pContext)) {
                setColorToPrimaryDark(pContext, pTextView);
            } else {
                pTextView.setTextColor(pContext.getColor(R.color.settings_primary_dark_color));
            }
        }
    }

    public static void setTextColorToSecondary(Context pContext, boolean pIsEasyMode, TextView... pView) {
        if (pIsEasyMode) {
            if (!isThemeOn(pContext)) {
                return;
            }
        }
        for (TextView lTextView : pView) {
            setTextColorToSecondary(pContext, lTextView);
        }
    }

    public static void setTextColorToSecondary(Context pContext, Object pView) {
        setTextColorFromAttr(pContext, pView, android.R.attr.textColorSecondary);
    }

    public static void setTextColorToSecondary(Context pContext, Object pView, boolean pIsEasyMode) {
        if (pIsEasyMode) {
            if (!isThemeOn(pContext)) {
                return;
            }
        }
        setTextColorToSecondary(pContext, pView);
    }

    /**
     * When non-null, pView must be a View, because it is cast without a check. The easy-mode gate,
     * the API 23 check and the resourceId rule behave as in setTextColorFromAttr.
     */
    public static void setBackGroundColorFromAttr(Context pContext, Object pView, int pAttr, boolean pIsEasyMode) {
        if (pIsEasyMode) {
            if (!isThemeOn(pContext)) {
                return;
            }
        }
        if (pView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TypedValue lTypedValue = new TypedValue();
                pContext.getTheme().resolveAttribute(pAttr, lTypedValue, true);
                if (lTypedValue.resourceId > 0) {
                    ((View) pView).setBackground(null);
                    ((View) pView).setBackgroundColor(pContext.getColor(lTypedValue.resourceId));
                }
            }
        }
    }

    /**
     * mutate() gives the drawable its own state, so tinting it does not recolor other drawables
     * loaded from the same resource. The attribute must resolve to a color resource id, because
     * getColor is called with no resourceId check, unlike the setters.
     */
    public static Drawable applyTint(Context pContext, Drawable pIcon, int pAttr) {
        Resources.Theme lTheme = pContext.getTheme();
        TypedValue lTypedValue = new TypedValue();
        lTheme.resolveAttribute(pAttr, lTypedValue, true);
        Drawable lWrappedDrawable = pIcon.mutate();
        lWrappedDrawable.setTint(pContext.getColor(lTypedValue.resourceId));
        return lWrappedDrawable;
    }

    public static Drawable applyTint(Context pContext, int pIconResId, int pAttr) {
        // Loads the drawable by id and tints it through the overload above.
        return applyTint(pContext, pContext.getDrawable(pIconResId), pAttr);
    }
}
