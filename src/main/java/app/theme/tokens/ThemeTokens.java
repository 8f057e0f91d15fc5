/*
 * Supplies the theme's style objects through the StyleProvider getters and builds each style at
 * most once. Each field is a Kotlin lazy value whose initializer is a ThemeTokenFactory holding
 * this object and a kind. The first getter call runs the factory, which reads context and isDark,
 * and later calls return the cached object. Field names do not match the style types they hold:
 * getFontStyle, for example, returns the tabColors value.
 */
package app.theme.tokens;

import android.view.ContextThemeWrapper;

import kotlin.Lazy;

import app.style.model.BackgroundStyle;
import app.style.model.BorderStyle;
import app.style.model.ContainerStyle;
import app.style.model.CornerStyle;
import app.style.model.FontStyle;
import app.style.model.OutlineStyle;
import app.style.model.SizeStyle;
import app.style.model.PaddingStyle;
import app.style.model.OffsetStyle;
import app.style.model.ScaleStyle;
import app.style.model.SpacingStyle;
import app.style.model.ImageStyle;
import app.style.model.TextStyle;
import app.style.model.ShapeStyle;

import kotlin.LazyKt;
import app.support.CommonUtils;

import app.ui.style2.StyleProvider;

public final class ThemeTokens implements StyleProvider {
    public final ContextThemeWrapper context;
    public final boolean isDark;
    /**
     * Field initializers run before the constructor body, so these Lazy objects are made while
     * context and isDark are still unset. That works because the factories read those fields only
     * when first invoked, not when created. The default mode of Kotlin's lazy is synchronized, so
     * concurrent first calls still build the value once.
     */
    public final Lazy surfaceColors = LazyKt.lazy(new ThemeTokenFactory(this, 0));
    public final Lazy buttonColors = LazyKt.lazy(new ThemeTokenFactory(this, 9));
    public final Lazy sliderColors = LazyKt.lazy(new ThemeTokenFactory(this, 10));
    public final Lazy iconSet = LazyKt.lazy(new ThemeTokenFactory(this, 11));
    public final Lazy toggleColors = LazyKt.lazy(new ThemeTokenFactory(this, 12));
    /**
     * Kind 13 has no case of its own in the factory and falls into its default branch, which
     * builds the BackgroundStyle.
     */
    public final Lazy backgroundDrawable = LazyKt.lazy(new ThemeTokenFactory(this, 13));
    public final Lazy badgeColors = LazyKt.lazy(new ThemeTokenFactory(this, 1));
    public final Lazy sheetColors = LazyKt.lazy(new ThemeTokenFactory(this, 2));
    public final Lazy dividerStyle = LazyKt.lazy(new ThemeTokenFactory(this, 3));
    public final Lazy checkIcons = LazyKt.lazy(new ThemeTokenFactory(this, 4));
    public final Lazy switchColors = LazyKt.lazy(new ThemeTokenFactory(this, 5));
    public final Lazy progressColors = LazyKt.lazy(new ThemeTokenFactory(this, 6));
    public final Lazy rippleColors = LazyKt.lazy(new ThemeTokenFactory(this, 7));
    public final Lazy tabColors = LazyKt.lazy(new ThemeTokenFactory(this, 8));

    public ThemeTokens(ContextThemeWrapper contextThemeWrapper) {
        this.context = contextThemeWrapper;
        // The mode is read once here. Factory cases that use isDark keep this value even if the
        // context's mode changes later.
        this.isDark = CommonUtils.isDarkMode(contextThemeWrapper);
    }

    @Override // app.ui.style2.StyleProvider
    public final BackgroundStyle getBackgroundStyle() {
        // Each cast must match what the field's factory kind returns. Kind 13 yields a
        // BackgroundStyle, so pairing this getter with a different field would throw
        // ClassCastException on the first call.
        return (BackgroundStyle) this.backgroundDrawable.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final BorderStyle getBorderStyle() {
        return (BorderStyle) this.checkIcons.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final CornerStyle getCornerStyle() {
        return (CornerStyle) this.badgeColors.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final ContainerStyle getContainerStyle() {
        return (ContainerStyle) this.surfaceColors.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final FontStyle getFontStyle() {
        // tabColors (kind 8) builds a FontStyle from nine tab colors.
        return (FontStyle) this.tabColors.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final ImageStyle getImageStyle() {
        // dividerStyle (kind 3) builds an ImageStyle from two divider colors and a placeholder
        // drawable.
        return (ImageStyle) this.dividerStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final OutlineStyle getOutlineStyle() {
        return (OutlineStyle) this.iconSet.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final SizeStyle getSizeStyle() {
        return (SizeStyle) this.sheetColors.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final PaddingStyle getPaddingStyle() {
        return (PaddingStyle) this.buttonColors.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final SpacingStyle getSpacingStyle() {
        return (SpacingStyle) this.rippleColors.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final OffsetStyle getOffsetStyle() {
        return (OffsetStyle) this.progressColors.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final ScaleStyle getScaleStyle() {
        return (ScaleStyle) this.sliderColors.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final TextStyle getTextStyle() {
        return (TextStyle) this.switchColors.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final ShapeStyle getShapeStyle() {
        return (ShapeStyle) this.toggleColors.getValue();
    }
}
