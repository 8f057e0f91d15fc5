/*
 * Composes the pill-shaped track behind a switch thumb, blending between its unchecked and checked
 * looks by gradientProgress. track reads ExtraLogger.LocalFlag and chooses painterTrack or
 * plainTrack. painterTrack stacks the checked and unchecked drawables, sized from their intrinsic
 * sizes, and falls back to plainTrack when either of them is EmptyPainter. plainTrack fills a
 * rounded shape with a color between the off and on track colors. Each method compares its
 * parameters through Compose changed flags, skips when all are unchanged, and registers a
 * SwitchLambda or CheckedSwitchLambda that replays it with the original flags.
 */
package ui.switches;

import app.log2.ExtraLogger;



import app.motion.SwitchColors;
import app.motion.SwitchColorsDefaults;

public final class SwitchTrack {
    /**
     * Built once in the static block and shared by every plainTrack background.
     */
    public static final androidx.compose.foundation.shape.RoundedCornerShape trackShape;

    static {
        androidx.compose.foundation.shape.RoundedCornerShape circleShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape();
        // CornerSize with an int is a percentage, so 50 makes each corner radius half the shorter
        // side and both ends fully round.
        androidx.compose.foundation.shape.CornerSize cornerSize = androidx.compose.foundation.shape.CornerSizeKt.CornerSize(50);
        trackShape = new androidx.compose.foundation.shape.RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    /**
     * Uses four slots, in order gradientProgress, colors, modifier and enabled, and sizes the
     * result to SwitchColorsDefaults.trackWidth by trackHeight after the caller's modifier.
     */
    public final void plainTrack(float gradientProgress, SwitchColors colors, androidx.compose.ui.Modifier modifier, boolean enabled, androidx.compose.runtime.Composer composer, int changed) {
        int changed2;
        composer.startRestartGroup(1514655209);

        if ((changed & 6) == 0) {
            changed2 = (composer.changed(gradientProgress) ? 4 : 2) | changed;
        } else {
            changed2 = changed;
        }

        if ((changed & 48) == 0) {
            changed2 |= (composer.changed(colors) ? 32 : 16);
        }
        if ((changed & 384) == 0) {
            changed2 |= (composer.changed(modifier) ? 256 : 128);
        }
        if ((changed & 3072) == 0) {
            changed2 |= (composer.changed(enabled) ? 2048 : 1024);
        }

        // 1171 = 1 + 2 + 16 + 128 + 1024, bit 0 plus the same-value bit of each of the four slots;
        // 1170 means nothing is forced and all four slots are unchanged.
        if ((changed2 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long checkedColor = enabled ? colors.trackOnColor : colors.trackOnDisabledColor;
            long uncheckedColor = enabled ? colors.trackOffColor : colors.trackOffDisabledColor;
            // When enabled, gradientProgress 0.5 gives the midpoint between the off and on track
            // colors.
            long gradientColor = app.compose.ModifierBridges.lerpColor(uncheckedColor, checkedColor, gradientProgress);
            // A disabled track snaps to one of the two colors instead of blending.
            long borderGradientColor = enabled ? gradientColor : (gradientProgress < 0.5f ? uncheckedColor : checkedColor);

            // The current value of the State returned for this color becomes the fill.
            androidx.compose.ui.graphics.Color animatedBrush = (androidx.compose.ui.graphics.Color) app.compose.ComposableBridges.animateColor(
                    borderGradientColor,
                    composer,
                    0
            ).getValue();

            // The fixed size comes after the caller's modifier and before the shaped background,
            // so the background covers exactly that size.
            androidx.compose.ui.Modifier defaultMinSize = app.compose.ModifierBridges.size(modifier, SwitchColorsDefaults.trackWidth, SwitchColorsDefaults.trackHeight);
            androidx.compose.ui.Modifier borderedModifier = app.compose.ModifierBridges.background(defaultMinSize, app.compose.ComposeValues.colorValue(animatedBrush), trackShape);
            androidx.compose.foundation.layout.BoxKt.Box(borderedModifier, composer, 0);
        }

        androidx.compose.runtime.ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Kind 1 replays plainTrack; the raw changed is stored, so the comparisons are redone
            // on restart.
            updateScope.updateScope(new SwitchLambda(this, gradientProgress, colors, modifier, enabled, changed, 1));
        }
    }

    /**
     * Slots are gradientProgress, colors, androidx.compose.ui.Modifier.Companion in place of a modifier, enabled, this.
     */
    public final void painterTrack(float gradientProgress, SwitchColors colors, boolean enabled, androidx.compose.runtime.Composer composer, int changed) {
        int changed2;
        composer.startRestartGroup(-900206453);

        if ((changed & 6) == 0) {
            changed2 = (composer.changed(gradientProgress) ? 4 : 2) | changed;
        } else {
            changed2 = changed;
        }
        if ((changed & 48) == 0) {
            changed2 |= (composer.changed(colors) ? 32 : 16);
        }
        if ((changed & 384) == 0) {
            changed2 |= (composer.changed(androidx.compose.ui.Modifier.Companion) ? 256 : 128);
        }
        if ((changed & 3072) == 0) {
            changed2 |= (composer.changed(enabled) ? 2048 : 1024);
        }
        if ((changed & 24576) == 0) {
            changed2 |= (composer.changed(this) ? 16384 : 8192);
        }

        // This is the skip test inverted: 9363 is bit 0 plus the same-value bit of five slots, so
        // the body runs unless all five are unchanged and the composer can skip.
        if ((changed2 & 9363) != 9362 || !composer.getSkipping()) {
            SwitchIcons icons = SwitchIconsKt.loadIcons(composer);
            // When enabled is false, the disabled variants of both track drawables are chosen.
            androidx.compose.ui.graphics.painter.Painter checkedIcon = enabled ? icons.trackChecked : icons.trackCheckedDisabled;
            androidx.compose.ui.graphics.painter.Painter uncheckedIcon = enabled ? icons.trackUnchecked : icons.trackUncheckedDisabled;
            androidx.compose.ui.graphics.painter.Painter thumbBaseIcon = icons.thumbBase;
            EmptyPainter empty = EmptyPainter.INSTANCE;

            // thumbBase is not tested here; only the two track drawables decide whether the
            // drawable path is taken.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(checkedIcon, empty) && !kotlin.jvm.internal.Intrinsics.areEqual(uncheckedIcon, empty)) {
                composer.startReplaceGroup(-273869167);
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());

                // intrinsicSize packs two float bit patterns into one long, width in the upper 32
                // bits and height in the lower 32, so >> 32 and & 4294967295L extract them; the
                // thumb width comes from thumbBase.
                float thumbWidth = app.compose.ComposeValues.toDp(density, Float.intBitsToFloat((int) (app.compose.ComposeValues.intrinsicSize(thumbBaseIcon) >> 32)));
                androidx.compose.ui.unit.Dp widest = (androidx.compose.ui.unit.Dp) app.compose.ComposeValues.boxDp(SwitchColorsDefaults.trackWidth);
                // The track width is the largest of the default track width and the widths of the
                // two drawables; widths of 30, 34 and 32 give 34.
                androidx.compose.ui.unit.Dp checkedWidth = (androidx.compose.ui.unit.Dp) app.compose.ComposeValues.boxDp(app.compose.ComposeValues.toDp(density, Float.intBitsToFloat((int) (app.compose.ComposeValues.intrinsicSize(checkedIcon) >> 32))));
                if (Float.compare(widest.getValue(), checkedWidth.getValue()) < 0) {
                    widest = checkedWidth;
                }
                androidx.compose.ui.unit.Dp uncheckedWidth = (androidx.compose.ui.unit.Dp) app.compose.ComposeValues.boxDp(app.compose.ComposeValues.toDp(density, Float.intBitsToFloat((int) (app.compose.ComposeValues.intrinsicSize(uncheckedIcon) >> 32))));
                float trackWidth = (Float.compare(widest.getValue(), uncheckedWidth.getValue()) < 0 ? uncheckedWidth : widest).getValue();

                // Shifts the track when the thumb is wider than 62.5% of the track.
                float startPadding;
                // Example: a thumb of 20 over a track of 28 gives about 0.714, above the limit.
                // The excess is 20 - 17.5 = 2.5. At density 2 that is 5 pixels, halved to 2.5,
                // rounded up to 3 and converted back to 1.5. A thumb of 15 gives 0.536, so the
                // padding stays 0.
                if (thumbWidth / trackWidth <= 0.625f) {
                    startPadding = 0;
                } else {
                    density.getDensity();
                    startPadding = app.compose.ComposeValues.toDp(density, (float) Math.ceil(app.compose.ComposeValues.toPx(density, thumbWidth - 0.625f * trackWidth) / 2));
                }

                // The height is picked the same way from the low 32 bits: the largest of the
                // default trackHeight and the heights of the two drawables.
                androidx.compose.ui.unit.Dp tallest = (androidx.compose.ui.unit.Dp) app.compose.ComposeValues.boxDp(SwitchColorsDefaults.trackHeight);
                androidx.compose.ui.unit.Dp checkedHeight = (androidx.compose.ui.unit.Dp) app.compose.ComposeValues.boxDp(app.compose.ComposeValues.toDp(density, Float.intBitsToFloat((int) (app.compose.ComposeValues.intrinsicSize(checkedIcon) & 4294967295L))));
                if (Float.compare(tallest.getValue(), checkedHeight.getValue()) < 0) {
                    tallest = checkedHeight;
                }
                androidx.compose.ui.unit.Dp uncheckedHeight = (androidx.compose.ui.unit.Dp) app.compose.ComposeValues.boxDp(app.compose.ComposeValues.toDp(density, Float.intBitsToFloat((int) (app.compose.ComposeValues.intrinsicSize(uncheckedIcon) & 4294967295L))));
                androidx.compose.ui.unit.Dp trackHeight = Float.compare(tallest.getValue(), uncheckedHeight.getValue()) < 0 ? uncheckedHeight : tallest;

                // The start padding is applied before the size, and the computed width and height
                // are then set.
                androidx.compose.ui.Modifier borderedModifier = app.compose.ModifierBridges.size(
                        app.compose.ModifierBridges.paddingHV(androidx.compose.ui.Modifier.Companion, startPadding, 0.0f, 2),
                        trackWidth, trackHeight.getValue()
                );

                androidx.compose.ui.layout.ContentScale fill = androidx.compose.ui.layout.ContentScale.Companion.getFillBounds();
                // Both drawables are stretched with FillBounds, the checked one at alpha
                // gradientProgress and the unchecked one at 1 - gradientProgress; at 0.3 they show
                // at 0.3 and 0.7.
                androidx.compose.ui.Modifier backgroundDrawn = app.compose.ModifierBridges.paint(borderedModifier, checkedIcon, fill, gradientProgress);
                androidx.compose.ui.Modifier backgroundDrawn2 = app.compose.ModifierBridges.paint(backgroundDrawn, uncheckedIcon, fill, 1.0f - gradientProgress);
                androidx.compose.foundation.layout.BoxKt.Box(backgroundDrawn2, composer, 0);

                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-274085020);
                // Mask 65534 clears bit 0 and keeps the five slot states; plainTrack's four slots
                // line up with the first four here, and this instance's slot (bits 13 to 15) lies
                // outside its checks.
                plainTrack(gradientProgress, colors, androidx.compose.ui.Modifier.Companion, enabled, composer, changed2 & 65534);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }

        androidx.compose.runtime.ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // CheckedSwitchLambda replays painterTrack with the raw changed value.
            updateScope.updateScope(new CheckedSwitchLambda(this, gradientProgress, colors, enabled, changed));
        }
    }

    // The modifier argument is replaced by the default modifier.
    public final void track(float gradientProgress, SwitchColors switchColors, androidx.compose.ui.Modifier modifier, boolean enabled, androidx.compose.runtime.Composer composer, int changed) {
        int changed2;
        // A null switchColors throws here, before the restart group is opened.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchColors, "switchColors");

        composer.startRestartGroup(-1811590889);

        if ((changed & 6) == 0) {
            changed2 = (composer.changed(gradientProgress) ? 4 : 2) | changed;
        } else {
            changed2 = changed;
        }

        if ((changed & 48) == 0) {
            changed2 |= (composer.changed(switchColors) ? 32 : 16);
        }

        // Setting both bits of the modifier slot (384) turns off the modifier comparison, both
        // here and in either callee. The skip test's bit 128 for that slot is then set whatever
        // modifier is passed.
        changed2 |= 384;

        if ((changed & 3072) == 0) {
            changed2 |= (composer.changed(enabled) ? 2048 : 1024);
        }

        if ((changed & 24576) == 0) {
            // The fifth slot compares this SwitchTrack instance.
            changed2 |= (composer.changed(this) ? 16384 : 8192);
        }

        if ((changed2 & 9363) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // True selects the drawable track and false the color track; the two replace-group
            // keys keep the branches' slots apart when the flag changes.
            Boolean useNewComponents = (Boolean) composer.consume(ExtraLogger.LocalFlag);
            androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
            if (useNewComponents) {
                composer.startReplaceGroup(1455088214);
                // Mask 65534 clears bit 0; the five slots line up with painterTrack's parameters,
                // and plainTrack checks only the first four.
                painterTrack(gradientProgress, switchColors, enabled, composer, changed2 & 65534);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1455273656);
                plainTrack(gradientProgress, switchColors, companion, enabled, composer, changed2 & 65534);
                composer.endReplaceGroup();
            }
            // The restart callback captures androidx.compose.ui.Modifier.Companion here, or the passed modifier when the work
            // was skipped.
            modifier = companion;
        }

        androidx.compose.runtime.ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Kind 0 replays track with the raw changed value.
            updateScope.updateScope(new SwitchLambda(this, gradientProgress, switchColors, modifier, enabled, changed, 0));
        }
    }
}
