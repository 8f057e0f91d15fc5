/*
 * Composes the round thumb of a switch, blending between its unchecked and checked looks by a
 * fraction from 0 to 1. thumb reads ExtraLogger.LocalFlag and delegates to painterThumb when it is
 * true and to plainThumb otherwise. painterThumb stacks drawables and falls back to plainThumb
 * when the base thumb drawable is EmptyPainter. Each method builds Compose changed flags with
 * three bits per parameter starting at bit 1, and skips its body only when bit 0 is clear and
 * every slot reads as unchanged. After each group ends, a restart callback is registered that
 * captures the arguments and the incoming flags, so the same method can be re-run alone.
 */
package ui.switches;

import F.t_2;

import app.log2.ExtraLogger;



import app.fade.FeedbackNonScaling;
import app.fade.RecoilParameter;

import app.motion.SwitchColors;
import app.motion.SwitchColorsDefaults;

public final class SwitchBox {
    /**
     * Applied as padding on every side in plainThumb, before the thumb is sized to thumbDiameter
     * in that modifier chain.
     */
    public static final float thumbInset = 2;
    public static final float thumbDiameter = 16;
    /**
     * Shared by both thumb styles, both for the interaction modifier and for the filled
     * background.
     */
    public static final androidx.compose.foundation.shape.RoundedCornerShape thumbShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape();

    /**
     * Fills a circle with a color interpolated by fraction between the off and on thumb colors,
     * using the disabled pair when enabled is false; with fraction 0.25 the color lies a quarter
     * of the way from the off color to the on color.
     */
    public final void plainThumb(float fraction, SwitchColors colors, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, androidx.compose.ui.Modifier modifier, boolean enabled, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(2083444624);
        int $changed = changed;
        // A slot is compared only when the caller left its bits at zero; composer.changed then
        // records 4 for a different value or 2 for the same one, so slot 0 with mask 6 covers bits
        // 1 and 2.
        if ((changed & 6) == 0) {
            $changed |= (composer.changed(fraction) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            $changed |= (composer.changed(colors) ? 32 : 16);
        }
        if ((changed & 384) == 0) {
            $changed |= (composer.changed(interactionSource) ? 256 : 128);
        }
        if ((changed & 3072) == 0) {
            $changed |= (composer.changed(modifier) ? 2048 : 1024);
        }
        if ((changed & 24576) == 0) {
            $changed |= (composer.changed(enabled) ? 16384 : 8192);
        }

        // 9363 is bit 0 plus the low bit of each of the five slots (1 + 2 + 16 + 128 + 1024 +
        // 8192), so matching 9362 means nothing is forced and every slot reports the same value;
        // the body is skipped only if the composer also allows skipping.
        if ((9363 & $changed) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long uncheckedColor = enabled ? colors.thumbOffColor : colors.thumbOffDisabledColor;
            long checkedColor = enabled ? colors.thumbOnColor : colors.thumbOnDisabledColor;
            // The interpolated color is passed on, and the value of the returned State is read
            // further down as the fill color.
            androidx.compose.runtime.State thumbColorAsState = y.B_2.a(
                    app.compose.ModifierBridges.lerpColor(uncheckedColor, checkedColor, fraction),
                    null,
                    composer,
                    384, 10
            );
            // Order of the chain: the caller's modifier, the inset padding, the fixed size, the
            // interaction modifier built below, and last the circular background.
            androidx.compose.ui.Modifier modifierPaddingPadding = app.compose.ModifierBridges.paddingAll(modifier, thumbInset);
            androidx.compose.ui.Modifier consumed = app.compose.ModifierBridges.size(modifierPaddingPadding, thumbDiameter);
            RecoilParameter recoil = new RecoilParameter(0.8f, FeedbackNonScaling.INSTANCE);
            float f = SwitchColorsDefaults.thumbElevation;
            // The same elevation value fills all four positions.
            t_2 thumbElevation = new t_2(f, f, f, f);
            androidx.compose.foundation.shape.RoundedCornerShape shape = thumbShape;
            // The background is applied to this returned modifier, so it comes after the
            // interaction modifier in the chain.
            androidx.compose.ui.Modifier thumbResult = com.samsung.sesl.compose.foundation.b_2.a(consumed, recoil, interactionSource, shape, 0L, enabled, thumbElevation, composer, 8);
            androidx.compose.ui.Modifier border = app.compose.ModifierBridges.background(thumbResult, app.compose.ComposeValues.colorValue(thumbColorAsState.getValue()), shape);
            androidx.compose.foundation.layout.BoxKt.Box(border, composer, 0);
        }

        // A callback is registered only when endRestartGroup returns a scope.
        androidx.compose.runtime.ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Kind 1 makes SwitchContentLambda call plainThumb again; it stores the caller's
            // changed rather than $changed, so the comparisons are redone on restart.
            updateScope.updateScope(new SwitchContentLambda(this, fraction, colors, interactionSource, modifier, enabled, changed, 1));
        }
    }

    // Draws the thumb from drawable painters; falls back to the plain thumb when the base painter is empty.
    public final void painterThumb(float progress, int i, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, androidx.compose.runtime.Composer composer, SwitchColors colors, boolean enabled) {
        androidx.compose.ui.graphics.painter.Painter uncheckedIcon;
        int changed;
        // The slot layout matches thumb, plus a sixth slot at bits 16-18 for this. The modifier
        // slot is checked against androidx.compose.ui.Modifier.Companion because there is no modifier parameter. The flags
        // arrive as i, not as the last argument.
        composer.startRestartGroup(1185910574);
        // The first slot assigns rather than ORs into changed, which gives the same result because
        // the else branch copies i.
        if ((i & 6) == 0) {
            changed = i | (composer.changed(progress) ? 4 : 2);
        } else {
            changed = i;
        }
        if ((i & 48) == 0) {
            changed |= (composer.changed(colors) ? 32 : 16);
        }
        if ((changed & 384) == 0) {
            changed |= (composer.changed(interactionSource) ? 256 : 128);
        }
        changed = (changed & 3072) == 0 ? changed | (composer.changed(androidx.compose.ui.Modifier.Companion) ? 2048 : 1024) : changed;
        changed = (changed & 24576) == 0 ? changed | (composer.changed(enabled) ? 16384 : 8192) : changed;
        changed = (changed & 196608) == 0 ? changed | (composer.changed(this) ? 131072 : 65536) : changed;
        // 74899 adds bit 16, the low bit of the sixth slot, to the five-slot mask 9363; the body
        // runs unless all six slots read as unchanged and the composer can skip.
        if ((changed & 74899) != 74898 || !composer.getSkipping()) {
            SwitchIcons icons = SwitchIconsKt.loadIcons(composer);
            androidx.compose.ui.graphics.painter.Painter thumbBaseIcon = icons.thumbBase;
            // When enabled is false, the disabled variants of the checked and unchecked drawables
            // are chosen.
            androidx.compose.ui.graphics.painter.Painter checkedIcon = enabled ? icons.thumbChecked : icons.thumbCheckedDisabled;
            if (enabled) {
                uncheckedIcon = icons.thumbUnchecked;
            } else {
                uncheckedIcon = icons.thumbUncheckedDisabled;
            }
            // Only thumbBase is compared with EmptyPainter; the checked and unchecked painters are
            // used as they are.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(thumbBaseIcon, EmptyPainter.INSTANCE)) {
                composer.startReplaceGroup(-938479193);
                // The lines up to endNode build a Box layout node by hand. The node gets a
                // top-start measure policy, the current composition locals, the composite key hash
                // and a materialized empty modifier. It is created on insertion and reused
                // otherwise.
                androidx.compose.ui.layout.MeasurePolicy f = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                int c = Long.hashCode(composer.getCompositeKeyHashCode());
                androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier customComposedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, androidx.compose.ui.Modifier.Companion);
                kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                app.compose.ComposeUpdater.set(composer, f, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                app.compose.ComposeUpdater.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                kotlin.jvm.functions.Function2 setResolvedCompositionLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is remembered, so it is applied to the node only on insertion or
                // when it differs from the stored one.
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), c)) {
                    composer.updateRememberedValue(Integer.valueOf(c));
                    composer.apply(Integer.valueOf(c), setResolvedCompositionLocals);
                }
                app.compose.ComposeUpdater.set(composer, customComposedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                // Both child Boxes are placed at the top-start corner of the outer node, so the
                // painted Box is drawn over the sized one.
                androidx.compose.ui.Modifier modifierDefaultMinSize = app.compose.ModifierBridges.size(androidx.compose.ui.Modifier.Companion, thumbDiameter);
                float thumbElevationDp = SwitchColorsDefaults.thumbElevation;
                t_2 thumbElevation = new t_2(thumbElevationDp, thumbElevationDp, thumbElevationDp, thumbElevationDp);
                androidx.compose.ui.Modifier thumbBorderResult = com.samsung.sesl.compose.foundation.a_2.a(modifierDefaultMinSize, thumbShape, interactionSource, thumbElevation, composer);
                androidx.compose.foundation.layout.BoxKt.Box(thumbBorderResult, composer, 0);
                // Three paint layers are chained: the base drawable first, then the checked
                // drawable with alpha progress, then the unchecked one with alpha 1 - progress; at
                // progress 0.3 the checked layer shows at 0.3 and the unchecked layer at 0.7.
                androidx.compose.ui.Modifier trackDrawBehind1 = androidx.compose.ui.draw.PainterModifierKt.paint$default(androidx.compose.ui.Modifier.Companion, thumbBaseIcon, true, null, null, 0.0f, null, 62, null);
                androidx.compose.ui.Modifier trackDrawBehind2 = androidx.compose.ui.draw.PainterModifierKt.paint$default(trackDrawBehind1, checkedIcon, true, null, null, progress, null, 46, null);
                androidx.compose.ui.Modifier trackDrawBehind3 = androidx.compose.ui.draw.PainterModifierKt.paint$default(trackDrawBehind2, uncheckedIcon, true, null, null, 1.0f - progress, null, 46, null);
                androidx.compose.foundation.layout.BoxKt.Box(trackDrawBehind3, composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-937838578);
                // Mask 524286 keeps bits 1 to 18 and clears bit 0; plainThumb's five slots line up
                // with the first five here, so the Modifier.Companion slot state becomes its
                // modifier slot state.
                plainThumb(progress, colors, interactionSource, androidx.compose.ui.Modifier.Companion, enabled, composer, changed & 524286);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // ThumbPainterLambda receives i, the flags as they arrived, not the computed changed.
            updateScope.updateScope(new ThumbPainterLambda(this, progress, colors, interactionSource, enabled, i));
        }
    }

    // The modifier argument is replaced by the default modifier.
    public final void thumb(float fraction, SwitchColors colors, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, androidx.compose.ui.Modifier modifier, boolean enabled, androidx.compose.runtime.Composer composer, int changed) {
        // A null colors or interactionSource throws here, before the restart group is opened.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colors, "switchColors");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");

        composer.startRestartGroup(1269277730);
        int $changed = changed;
        if ((changed & 6) == 0) {
            $changed |= (composer.changed(fraction) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            $changed |= (composer.changed(colors) ? 32 : 16);
        }
        if ((changed & 384) == 0) {
            $changed |= (composer.changed(interactionSource) ? 256 : 128);
        }
        // Setting both bits of the modifier slot (3072) means the modifier is never compared, and
        // the skip test's bit 1024 for that slot is always set. Both callees also see the slot as
        // non-zero and skip their own modifier comparison.
        $changed |= 3072;
        if ((changed & 24576) == 0) {
            $changed |= (composer.changed(enabled) ? 16384 : 8192);
        }
        // The sixth slot compares this SwitchBox instance.
        if ((changed & 196608) == 0) {
            $changed |= (composer.changed(this) ? 131072 : 65536);
        }
        int $changed2 = $changed;
        androidx.compose.ui.Modifier modifier2;
        if ((74899 & $changed) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // On a skip the passed modifier is kept, otherwise androidx.compose.ui.Modifier.Companion is used, and the restart
            // callback captures whichever one results.
            modifier2 = modifier;
        } else {
            // True selects the drawable-based thumb and false the color-filled one; each branch
            // has its own replace-group key, so flipping the flag replaces the slot contents
            // instead of reusing them.
            Boolean flag = (Boolean) composer.consume(ExtraLogger.LocalFlag);
            androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
            if (flag) {
                composer.startReplaceGroup(161055480);
                // The 524286 mask clears bit 0 but keeps all six slot states, whose order matches
                // painterThumb's parameters.
                painterThumb(fraction, 524286 & $changed2, interactionSource, composer, colors, enabled);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(161291514);
                // plainThumb gets Modifier.Companion, not the modifier passed in.
                plainThumb(fraction, colors, interactionSource, companion, enabled, composer, $changed2 & 524286);
                composer.endReplaceGroup();
            }
            modifier2 = companion;
        }

        androidx.compose.runtime.ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Kind 0 replays thumb with the original changed value.
            updateScope.updateScope(new SwitchContentLambda(this, fraction, colors, interactionSource, modifier2, enabled, changed, 0));
        }
    }
}
