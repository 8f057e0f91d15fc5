package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.samsung.android.game.dalrovel.R;

public abstract class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};

    public static final int[] STYLE_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Returns {@code context} wrapped in a themed context when the style attribute resolved from
     * {@code attrs} names a theme that the context does not already carry. The theme set on the view
     * itself is then applied on top of it. Otherwise {@code context} is returned unchanged.
     */
    public static Context obtainThemedContext(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        // 0 means the style attribute resolved to nothing, and the context is then returned
        // unwrapped.
        int themeResId = a.getResourceId(0, 0);
        a.recycle();

        // When the context already carries this theme, no second wrapper is added, so repeated
        // calls do not nest wrappers.
        final boolean isAlreadyThemed = (context instanceof ContextThemeWrapper)
                && (((ContextThemeWrapper) context).getThemeResId() == themeResId);

        if (themeResId != 0 && !isAlreadyThemed) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeResId);

            // The first theme attribute wins; the second is only used when the first is not set.
            final TypedArray type = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int themeResourceId = type.getResourceId(0, 0);
            int preferenceThemeId = type.getResourceId(1, 0);
            // The ids are copied out above, so the array can be recycled before the styles are
            // applied.
            type.recycle();
            if (themeResourceId != 0) {
                // true forces these values to override ones the wrapper's theme already set.
                themedContext.getTheme().applyStyle(themeResourceId, true);
            } else if (preferenceThemeId != 0) {
                themedContext.getTheme().applyStyle(preferenceThemeId, true);
            }
            return themedContext;
        } else {
            // Also reached when the style attribute resolved to 0.
            return context;
        }
    }
}
