/*
 * Supplies fourteen style groups by merging a ThemeTokens source over a fallback StyleProvider,
 * one group at a time and only when that group is first requested. Each field holds a Kotlin lazy
 * around a StyleMerger whose kind number picks the group, and each getter reads its lazy and casts
 * the result. Because a lazy keeps its first result, a group reflects the tokens and fallback as
 * they were on its first read, and later calls return that same object.
 */
package app.ui.style2;

import app.style.model.BackgroundStyle;
import app.style.model.BorderStyle;
import app.style.model.ContainerStyle;
import app.style.model.CornerStyle;
import app.style.model.FontStyle;
import app.style.model.ImageStyle;
import app.style.model.OffsetStyle;
import app.style.model.OutlineStyle;
import app.style.model.PaddingStyle;
import app.style.model.ScaleStyle;
import app.style.model.ShapeStyle;
import app.style.model.SizeStyle;
import app.style.model.SpacingStyle;
import app.style.model.TextStyle;
import app.theme.tokens.ThemeTokens;

public final class DefaultStyleProvider implements StyleProvider {
    /**
     * Each lazy uses Kotlin's default synchronized mode, so concurrent first reads run the merge
     * once; a merge that throws is not cached and runs again on the next read.
     */
    public final kotlin.Lazy backgroundStyle;
    public final kotlin.Lazy borderStyle;
    public final kotlin.Lazy containerStyle;
    public final kotlin.Lazy cornerStyle;
    public final kotlin.Lazy fontStyle;
    public final kotlin.Lazy imageStyle;
    public final kotlin.Lazy offsetStyle;
    public final kotlin.Lazy outlineStyle;
    public final kotlin.Lazy paddingStyle;
    public final kotlin.Lazy scaleStyle;
    public final kotlin.Lazy shapeStyle;
    public final kotlin.Lazy sizeStyle;
    public final kotlin.Lazy spacingStyle;
    public final kotlin.Lazy textStyle;

    /**
     * Only the fallback is null-checked here; a null themeTokens shows up as a
     * NullPointerException on the first getter that merges. The kind numbers must match
     * StyleMerger's switch: 0 container, 1 corner, 2 size, 3 image, 4 border, 5 text, 6 offset, 7
     * spacing, 8 font, 9 padding, 10 scale, 11 outline, 12 shape, and 13 background, which reaches
     * the switch's default branch. A wrong number makes the matching getter's cast fail.
     */
    public DefaultStyleProvider(ThemeTokens themeTokens, StyleProvider styleProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(styleProvider, "default");
        this.containerStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 0));
        this.paddingStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 9));
        this.scaleStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 10));
        this.outlineStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 11));
        this.shapeStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 12));
        this.backgroundStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 13));
        this.cornerStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 1));
        this.sizeStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 2));
        this.imageStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 3));
        this.borderStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 4));
        this.textStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 5));
        this.offsetStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 6));
        this.spacingStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 7));
        this.fontStyle = kotlin.LazyKt.lazy(new StyleMerger(themeTokens, styleProvider, 8));
    }

    @Override // app.ui.style2.StyleProvider
    public final ImageStyle getImageStyle() {
        // For example, the first call runs StyleMerger kind 3 and caches the merged ImageStyle,
        // and every later call returns that instance without reading the tokens again.
        return (ImageStyle) this.imageStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final BorderStyle getBorderStyle() {
        return (BorderStyle) this.borderStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final OffsetStyle getOffsetStyle() {
        return (OffsetStyle) this.offsetStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final ShapeStyle getShapeStyle() {
        return (ShapeStyle) this.shapeStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final SpacingStyle getSpacingStyle() {
        return (SpacingStyle) this.spacingStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final ContainerStyle getContainerStyle() {
        return (ContainerStyle) this.containerStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final PaddingStyle getPaddingStyle() {
        return (PaddingStyle) this.paddingStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final SizeStyle getSizeStyle() {
        return (SizeStyle) this.sizeStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final OutlineStyle getOutlineStyle() {
        return (OutlineStyle) this.outlineStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final CornerStyle getCornerStyle() {
        return (CornerStyle) this.cornerStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final TextStyle getTextStyle() {
        return (TextStyle) this.textStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final BackgroundStyle getBackgroundStyle() {
        // Kind 13 has no named case in StyleMerger, so this group comes from its default branch,
        // and the cast depends on that branch returning a BackgroundStyle.
        return (BackgroundStyle) this.backgroundStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final FontStyle getFontStyle() {
        return (FontStyle) this.fontStyle.getValue();
    }

    @Override // app.ui.style2.StyleProvider
    public final ScaleStyle getScaleStyle() {
        return (ScaleStyle) this.scaleStyle.getValue();
    }
}
