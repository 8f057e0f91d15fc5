/*
 * Merges one style group from theme tokens with the same group from a fallback provider, field by
 * field. The kind number chosen at construction selects the group. invoke reads both groups, keeps
 * each theme field unless it equals its sentinel, and builds a new style object from the results.
 * Numeric fields use androidx.compose.ui.graphics.ColorKt.UnspecifiedColor as their sentinel,
 * drawable fields use DrawableDefaults.TRANSPARENT, and the container shape uses
 * ShapeDefaults.DEFAULT. A fallback value is taken as it is, even when it is itself a sentinel, so
 * there is no deeper lookup than the fallback provider does on its own.
 */
package app.ui.style2;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import app.style.model.BackgroundStyle;
import app.style.model.BorderStyle;
import app.style.model.ContainerStyle;
import app.style.model.CornerStyle;
import app.style.model.DrawableDefaults;
import app.style.model.FontStyle;
import app.style.model.ImageStyle;
import app.style.model.OffsetStyle;
import app.style.model.OutlineStyle;
import app.style.model.PaddingStyle;
import app.style.model.ScaleStyle;
import app.style.model.Shape;
import app.style.model.ShapeDefaults;
import app.style.model.ShapeStyle;
import app.style.model.SizeStyle;
import app.style.model.SpacingStyle;
import app.style.model.TextStyle;
import app.theme.tokens.ThemeTokens;


public final class StyleMerger implements kotlin.jvm.functions.Function0 {
    /**
     * Any StyleProvider, including another DefaultStyleProvider, so merges can be layered; invoke
     * calls exactly one of its getters each time.
     */
    public final StyleProvider fallback;
    /**
     * Picks the switch branch: 0 to 12 each name a group, and every other value, such as 13,
     * builds a background style.
     */
    public final int kind;
    /**
     * Holds the preferred values; invoke reads exactly one group from it each time.
     */
    public final ThemeTokens source;

    public StyleMerger(ThemeTokens themeTokens, StyleProvider styleProvider, int kind) {
        this.kind = kind;
        this.source = themeTokens;
        this.fallback = styleProvider;
    }

    // Builds one style group from the theme tokens; unspecified colors and default drawables or shapes come from the fallback
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Container is the only group that mixes numeric fields, a shape and a drawable, and
            // each of its seven fields has its own sentinel check.
            case 0: {
                // The theme group is read before the fallback group, and both getters run on every
                // invoke.
                ContainerStyle style = this.source.getContainerStyle();
                ContainerStyle other = this.fallback.getContainerStyle();
                Drawable drawable = style.drawable;
                Shape shape = style.shape;
                long fifth = style.fifth;
                long fourth = style.fourth;
                long third = style.third;
                long second = style.second;
                // Only the fallback group is null-checked, and only after the theme's fields have
                // been read; a null theme group has already failed with NullPointerException at
                // the first field read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                // Only a value equal to androidx.compose.ui.graphics.ColorKt.UnspecifiedColor counts as unset. Any other value, whatever it is, is
                // kept from the theme.
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                // Example: a theme first equal to UnspecifiedColor and a theme second of 7 give a
                // merged first taken from the fallback and a merged second of 7.
                long first = style.first;
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                if (third == unspecified) {
                    third = other.third;
                }
                if (fourth == unspecified) {
                    fourth = other.fourth;
                }
                if (fifth == unspecified) {
                    fifth = other.fifth;
                }
                // Compared through Intrinsics.areEqual, which uses equals, so any theme shape that
                // equals ShapeDefaults.DEFAULT is replaced by the fallback shape.
                if (kotlin.jvm.internal.Intrinsics.areEqual(shape, ShapeDefaults.DEFAULT)) {
                    shape = other.shape;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(drawable, DrawableDefaults.TRANSPARENT)) {
                    drawable = other.drawable;
                }
                // Arguments are positional and five of them are long, so swapping two numeric
                // fields still compiles but silently crosses their values; the order must stay
                // first to fifth, then shape, then drawable.
                return new ContainerStyle(first, second, third, fourth, fifth, shape, drawable);
            }
            case 1: {
                // Corner has two numeric fields, and each is replaced on its own.
                CornerStyle style = this.source.getCornerStyle();
                CornerStyle other = this.fallback.getCornerStyle();
                long second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                long first = style.first;
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                // Example: theme (UnspecifiedColor, 8) over fallback (4, 6) gives CornerStyle(4,
                // 8).
                return new CornerStyle(first, second);
            }
            case 2: {
                SizeStyle style = this.source.getSizeStyle();
                SizeStyle other = this.fallback.getSizeStyle();
                long second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                long first = style.first;
                // Size has two fields, each replaced only when it equals androidx.compose.ui.graphics.ColorKt.UnspecifiedColor.
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                return new SizeStyle(first, second);
            }
            case 3: {
                ImageStyle style = this.source.getImageStyle();
                ImageStyle other = this.fallback.getImageStyle();
                Drawable drawable = style.drawable;
                long second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                long first = style.first;
                // Image merges two values and one drawable. The drawable uses the transparent
                // rule, and the values use androidx.compose.ui.graphics.ColorKt.UnspecifiedColor.
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(drawable, DrawableDefaults.TRANSPARENT)) {
                    drawable = other.drawable;
                }
                // Example: theme (3, UnspecifiedColor, TRANSPARENT) over fallback (9, 5, D) gives
                // ImageStyle(3, 5, D).
                return new ImageStyle(first, second, drawable);
            }
            // Border has four drawable fields, all compared with one TRANSPARENT instance held in
            // a local; no numeric sentinel applies to this group.
            case 4: {
                BorderStyle style = this.source.getBorderStyle();
                BorderStyle other = this.fallback.getBorderStyle();
                Drawable fourth = style.fourth;
                Drawable third = style.third;
                Drawable second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                Drawable first = style.first;
                ColorDrawable transparent = DrawableDefaults.TRANSPARENT;
                if (kotlin.jvm.internal.Intrinsics.areEqual(first, transparent)) {
                    first = other.first;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(second, transparent)) {
                    second = other.second;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(third, transparent)) {
                    third = other.third;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(fourth, transparent)) {
                    fourth = other.fourth;
                }
                // Example: a theme with first set to drawable A and the other three TRANSPARENT,
                // over fallback (B, C, D, E), gives BorderStyle(A, C, D, E).
                return new BorderStyle(first, second, third, fourth);
            }
            // Text is the largest group, with eleven numeric fields; each is checked alone, so a
            // partly specified theme keeps the fields it sets and takes the rest from the
            // fallback.
            case 5: {
                TextStyle style = this.source.getTextStyle();
                TextStyle other = this.fallback.getTextStyle();
                long eleventh = style.eleventh;
                long tenth = style.tenth;
                long ninth = style.ninth;
                long eighth = style.eighth;
                long seventh = style.seventh;
                long sixth = style.sixth;
                long fifth = style.fifth;
                long fourth = style.fourth;
                long third = style.third;
                long second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                long first = style.first;
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                if (third == unspecified) {
                    third = other.third;
                }
                if (fourth == unspecified) {
                    fourth = other.fourth;
                }
                if (fifth == unspecified) {
                    fifth = other.fifth;
                }
                if (sixth == unspecified) {
                    sixth = other.sixth;
                }
                if (seventh == unspecified) {
                    seventh = other.seventh;
                }
                if (eighth == unspecified) {
                    eighth = other.eighth;
                }
                if (ninth == unspecified) {
                    ninth = other.ninth;
                }
                if (tenth == unspecified) {
                    tenth = other.tenth;
                }
                if (eleventh == unspecified) {
                    eleventh = other.eleventh;
                }
                // The eleven longs must stay in first-to-eleventh order, since a swap compiles and
                // crosses values without any error.
                return new TextStyle(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh);
            }
            // Offset has two numeric fields and follows the same rule as corner.
            case 6: {
                OffsetStyle style = this.source.getOffsetStyle();
                OffsetStyle other = this.fallback.getOffsetStyle();
                long second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                long first = style.first;
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                return new OffsetStyle(first, second);
            }
            // Spacing has four numeric fields, each checked independently.
            case 7: {
                SpacingStyle style = this.source.getSpacingStyle();
                SpacingStyle other = this.fallback.getSpacingStyle();
                long fourth = style.fourth;
                long third = style.third;
                long second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                long first = style.first;
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                if (third == unspecified) {
                    third = other.third;
                }
                if (fourth == unspecified) {
                    fourth = other.fourth;
                }
                // Example: theme (1, UnspecifiedColor, 3, UnspecifiedColor) over fallback (5, 6,
                // 7, 8) gives SpacingStyle(1, 6, 3, 8).
                return new SpacingStyle(first, second, third, fourth);
            }
            // Font has nine numeric fields, each filled from the fallback only when the theme's
            // value equals the sentinel.
            case 8: {
                FontStyle style = this.source.getFontStyle();
                FontStyle other = this.fallback.getFontStyle();
                long ninth = style.ninth;
                long eighth = style.eighth;
                long seventh = style.seventh;
                long sixth = style.sixth;
                long fifth = style.fifth;
                long fourth = style.fourth;
                long third = style.third;
                long second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                long first = style.first;
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                if (third == unspecified) {
                    third = other.third;
                }
                if (fourth == unspecified) {
                    fourth = other.fourth;
                }
                if (fifth == unspecified) {
                    fifth = other.fifth;
                }
                if (sixth == unspecified) {
                    sixth = other.sixth;
                }
                if (seventh == unspecified) {
                    seventh = other.seventh;
                }
                if (eighth == unspecified) {
                    eighth = other.eighth;
                }
                if (ninth == unspecified) {
                    ninth = other.ninth;
                }
                // The nine longs go in first-to-ninth order to match the fields they were read
                // from.
                return new FontStyle(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth);
            }
            // Padding has the same four-field layout as spacing but reads getPaddingStyle on both
            // sides; the two cases must not be confused when editing.
            case 9: {
                PaddingStyle style = this.source.getPaddingStyle();
                PaddingStyle other = this.fallback.getPaddingStyle();
                long fourth = style.fourth;
                long third = style.third;
                long second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                long first = style.first;
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                if (third == unspecified) {
                    third = other.third;
                }
                if (fourth == unspecified) {
                    fourth = other.fourth;
                }
                return new PaddingStyle(first, second, third, fourth);
            }
            // Scale has two numeric fields, and each falls back independently.
            case 10: {
                ScaleStyle style = this.source.getScaleStyle();
                ScaleStyle other = this.fallback.getScaleStyle();
                long second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                long first = style.first;
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                return new ScaleStyle(first, second);
            }
            // Outline has four drawable fields and follows the same TRANSPARENT rule as border,
            // but reads getOutlineStyle on both sides.
            case 11: {
                OutlineStyle style = this.source.getOutlineStyle();
                OutlineStyle other = this.fallback.getOutlineStyle();
                Drawable fourth = style.fourth;
                Drawable third = style.third;
                Drawable second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                Drawable first = style.first;
                ColorDrawable transparent = DrawableDefaults.TRANSPARENT;
                if (kotlin.jvm.internal.Intrinsics.areEqual(first, transparent)) {
                    first = other.first;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(second, transparent)) {
                    second = other.second;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(third, transparent)) {
                    third = other.third;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(fourth, transparent)) {
                    fourth = other.fourth;
                }
                return new OutlineStyle(first, second, third, fourth);
            }
            // Shape has seven numeric fields and no Shape object, so only the numeric sentinel
            // applies here, unlike the container's shape field.
            case 12: {
                ShapeStyle style = this.source.getShapeStyle();
                ShapeStyle other = this.fallback.getShapeStyle();
                long seventh = style.seventh;
                long sixth = style.sixth;
                long fifth = style.fifth;
                long fourth = style.fourth;
                long third = style.third;
                long second = style.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                long unspecified = androidx.compose.ui.graphics.ColorKt.UnspecifiedColor;
                long first = style.first;
                if (first == unspecified) {
                    first = other.first;
                }
                if (second == unspecified) {
                    second = other.second;
                }
                if (third == unspecified) {
                    third = other.third;
                }
                if (fourth == unspecified) {
                    fourth = other.fourth;
                }
                if (fifth == unspecified) {
                    fifth = other.fifth;
                }
                if (sixth == unspecified) {
                    sixth = other.sixth;
                }
                if (seventh == unspecified) {
                    seventh = other.seventh;
                }
                return new ShapeStyle(first, second, third, fourth, fifth, sixth, seventh);
            }
            // Reached for kind 13 from DefaultStyleProvider and for any kind outside 0 to 12, so a
            // mistyped kind returns a BackgroundStyle and the caller's cast fails.
            default: {
                BackgroundStyle style = this.source.getBackgroundStyle();
                BackgroundStyle other = this.fallback.getBackgroundStyle();
                // Fails fast when the theme has no background style
                style.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
                Drawable drawable = style.drawable;
                // The single drawable is kept unless it equals TRANSPARENT, in which case the
                // fallback's drawable is used as it is.
                if (kotlin.jvm.internal.Intrinsics.areEqual(drawable, DrawableDefaults.TRANSPARENT)) {
                    drawable = other.drawable;
                }
                return new BackgroundStyle(drawable);
            }
        }
    }
}
