/*
 * Builds Compose selection controls. The first is a circular check toggle drawn on a canvas under
 * several animations. The second is a radio button that either crossfades themed drawables or
 * draws a colour-animated button. For the toggle, renderCheckmarkToggle turns a boolean into a
 * ToggleableState and a remembered callback, selectableCircleButton adds the interaction
 * modifiers, and drawSelectionCircle runs the animations and hands their states to one draw block.
 * themedRadioButton resolves theme colours and an interaction source, asks resolveDrawable for
 * four radio drawables, and uses renderOptionIndicator only when all four are available, otherwise
 * ColorRadioButton.render. Each composable here records argument changes in a $dirty mask, skips
 * its body when nothing changed and registers a lambda that can re-run it.
 */
package app.ui.selection;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import semantics.DefaultPrefs;

import descriptors.ClassNode;
import descriptors.ClassifierNode;
import descriptors.TypeParameterNode;

import app.ui.display.ConnectionAcquireAction;
import app.ui.display.TextFieldLambdaLibraryCases;

import androidx.compose.runtime.MutableFloatState;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;



import app.device.EnvironmentCallback;

import app.motion.ContentSlotLambda;
import app.motion.RadioButtonColors;
import app.motion.RadioButtonResourceSet;
import app.motion.SizeDefaults;
import app.motion.SliderDefaults;
import app.motion.StateSwitchLambda;
import app.motion.ThumbSlotLambdaLibraryCases;
import app.motion.ToggleLambda;

import app.fade.AlphaAnimationJob;
import app.fade.ColorPairsUpdate;
import app.fade.FeedbackSpecs;
import app.fade.HoverColors;
import app.fade.PressedColors;
import app.fade.PulseEasing;
import app.fade.RecoilCanvasDrawer;
import app.fade.RecoilIndicationFactory;
import app.fade.RecoilSwitchComposable;
import fade.SetApSettingsContinuation;

import style.StyleLocals;
import app.ui.style2.StyleProvider;

import drag.StopPackagesContinuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import coloranim.ColorAnimations;

import androidx.compose.animation.core.Animatable;
import animation.AnimationStateHolder;
import animation.DurationSpec;
import androidx.compose.animation.core.CubicBezierEasing;
import animation.GameToolsManager;
import animation.KeyframesBuilder;
import animation.KeyframesSpec;
import animation.SettingObserver;
import androidx.compose.animation.core.TweenSpec;

import platform.PackageNamesContinuation;

import androidx.compose.ui.state.ToggleableState;


import kotlin.Lazy;

import callbacks.IntCallback;

import canvas.CanvasComposables;

import modifiers.InteractionModifiers;

import indication.IndicationDefaults;

import collections.ArrayChecks;

import radio.ColorRadioButton;

import producers.StateColorSource;

import types.TypeReference;

import mangling.ValueClassChecks;

import names.FqNames;

import standard.BuiltinNames;

import kotlin.NoWhenBranchMatchedException;

import theme.ComposeBooleanHolder;
import app.compose.ScreenTokens;
import app.compose.ThemeLocals;

import lambdas.ComposableLambdas;

import image.ImageComposables;

import transition.StateCrossfade;

import painter.DrawablePainters;

import graphics.ModeState;
import graphics.TriggerSource;

import drawables.DefaultAppsHelper;
import drawables.DrawableDefaults;
import drawables.IgniteMainPanelPresenter;
import drawables.Observer;
import drawables.ObserverDrawables;
import drawables.ObserverOrdinals;
import drawables.PanelDrawables;
import drawables.PanelOrdinals;
import drawables.RadioDrawableKey;
import drawables.RadioDrawables;
import drawables.ThumbDrawableKey;
import drawables.ThumbDrawables;
import drawables.ThumbOrdinals;
import drawables.ToggleDrawableKey;
import drawables.ToggleDrawables;

/**
 * The class is abstract through its six drag hooks at the end; the composables and helpers are
 * static and need no instance. onViewCaptured, onDragStart, onDragEnd, getDragRange and
 * getEdgeSize come with empty or zero defaults.
 */
public abstract class SelectionControls implements StopPackagesContinuation {
    /**
     * Entry point for the circular check toggle. size is not a parameter: it is fixed to
     * SliderDefaults.DefaultThumbSize, yet it still takes the fifth change-tracking slot. Both
     * colour producers must be non-null or Intrinsics throws before the restart group is opened.
     * onCheckedChange may be null, which leaves the control without click handling.
     */
    public static final void renderCheckmarkToggle(final androidx.compose.ui.graphics.ColorProducer checkColorProducer, final androidx.compose.ui.graphics.ColorProducer circleStrokeColorProducer, final boolean checked, final Function1 onCheckedChange, final RecoilIndicationFactory indication, final androidx.compose.ui.Modifier modifier, final boolean enabled, final MutableInteractionSource interactionSource, androidx.compose.runtime.Composer $composer, final int $changed) {
        Function0 function0;
        float size = SliderDefaults.DefaultThumbSize;
        Intrinsics.checkNotNullParameter(checkColorProducer, "checkColorProducer");
        Intrinsics.checkNotNullParameter(circleStrokeColorProducer, "circleStrokeColorProducer");
        // Every path through the method, whether the body runs or is skipped, must reach
        // endRestartGroup below, or the composer's group stack falls out of step.
        $composer.startRestartGroup(-542468133);
        // Each parameter owns a group of bits in $dirty that records whether it changed since the last composition.
        int $dirty;
        // Slots are three bits wide, the first at bits 1-3. When the caller left the two change
        // bits at zero, the value is compared with the stored one: 4 means changed and 2 means
        // same. Otherwise the caller's bits are trusted. For example, $changed of 0 with a new
        // checkColorProducer instance gives $dirty of 4 here.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(checkColorProducer) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(circleStrokeColorProducer) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(checked) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changedInstance(onCheckedChange) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= $composer.changed(size) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= $composer.changed(indication) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= $composer.changed(modifier) ? 1048576 : 524288;
        }
        if (($changed & 12582912) == 0) {
            $dirty |= $composer.changed(enabled) ? 8388608 : 4194304;
        }
        if (($changed & 100663296) == 0) {
            $dirty |= $composer.changed(interactionSource) ? 67108864 : 33554432;
        }
        // 38347922 is the low change bit of all nine slots (2 + 16 + 128 + ... + 33554432), and
        // 38347923 adds bit 0. The body is skipped only when every slot reads same or static, bit
        // 0 is clear and the composer allows skipping. A single changed argument fails the test
        // and makes the body run, for example checked flagged 256 instead of 128.
        if ((38347923 & $dirty) != 38347922 || !$composer.getSkipping()) {
            ToggleableState toggleableState = checked ? ToggleableState.On : ToggleableState.Off;
            $composer.startReplaceGroup(-1620812717);
            // A null callback gives a null onToggle, so selectableCircleButton keeps the plain
            // modifier with no selection behaviour.
            if (onCheckedChange == null) {
                function0 = null;
            } else {
                $composer.startReplaceGroup(-1633490746);
                // Mask 7168 is the onCheckedChange slot and 896 the checked slot. The callback is
                // rebuilt only when either reads as changed (2048 or 256), or on first composition
                // when the slot still holds the empty marker. Otherwise the stored instance is
                // reused, so the child sees the same callback object.
                boolean invalid$iv = (($dirty & 7168) == 2048) | (($dirty & 896) == 256);
                Object it$iv = $composer.rememberedValue();
                if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Built from the constant 6, the callback and the current checked value, then
                    // used below as the zero-argument onToggle.
                    Object it$iv2 = new ConnectionAcquireAction(6, onCheckedChange, checked);
                    $composer.updateRememberedValue(it$iv2);
                    it$iv = it$iv2;
                }
                function0 = (Function0) it$iv;
                $composer.endReplaceGroup();
            }
            $composer.endReplaceGroup();
            // The child orders its slots differently, so the flags are rearranged. Slots 1-2 pass
            // straight through, size moves from slot 5 to 6, indication moves from slot 6 to 5,
            // and modifier, enabled and interactionSource keep slots 7-9. Slots 3 and 4 stay zero
            // because toggleState and onToggle are new values that the child must compare itself.
            // For example, indication flagged 131072 arrives as 16384.
            selectableCircleButton(checkColorProducer, circleStrokeColorProducer, toggleableState, function0, indication, modifier, enabled, interactionSource, $composer, ($dirty & 234881024) | (($dirty & 126) | (($dirty >> 3) & 57344) | (($dirty << 3) & 458752) | ($dirty & 3670016) | ($dirty & 29360128)));
        } else {
            $composer.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // If this scope is invalidated later, ToggleLambda, built from the same arguments and the
        // original $changed, lets the function be re-invoked on its own.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ToggleLambda(checkColorProducer, circleStrokeColorProducer, checked, onCheckedChange, indication, modifier, enabled, interactionSource, $changed));
        }
    }

    /**
     * Draws the circle and drives five animations, all keyed on checked: a remembered Animatable
     * starting at 1.0 whose value later scales the canvas, a highlight tween, a keyframed press
     * value, a second tween, and a hover Animatable starting at 0.0. Their states go into one
     * remembered RecoilCanvasDrawer, which the canvas uses as its draw block. Several animated
     * values are read during composition, so the function recomposes while they run.
     */
    public static final void drawSelectionCircle(final androidx.compose.ui.graphics.ColorProducer checkColorProducer, final androidx.compose.ui.graphics.ColorProducer circleStrokeColorProducer, final boolean checked, final androidx.compose.ui.Modifier modifier, final boolean enabled, androidx.compose.runtime.Composer $composer, final int $changed) {
        $composer.startRestartGroup(-1078067641);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(checkColorProducer) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(circleStrokeColorProducer) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(checked) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changed(modifier) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= $composer.changed(enabled) ? 16384 : 8192;
        }
        // 9362 is the low change bit of the five slots; the body is skipped only when all five are
        // unchanged and the composer is willing to skip.
        if ((9363 & $dirty) != 9362 || !$composer.getSkipping()) {
            $composer.startReplaceGroup(-935876996);
            FloatPair pulseEnterEasing = PulseEasing.pulseEnterEasing;
            // Shifting by 6 moves the checked slot from bits 7-9 down to bits 1-3, so the alpha
            // and hover checks can read it with the first-slot masks 14 and 6.
            int $checkedFlags = $dirty >> 6;
            $composer.startReplaceGroup(112150296);
            $composer.startReplaceGroup(1849434622);
            Object it$iv$iv = $composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (it$iv$iv == empty) {
                // Created on first composition only and seeded with the checked value of that
                // moment; later compositions reuse the same object rather than re-seeding it.
                Object it$iv$iv2 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(checked, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(it$iv$iv2);
                it$iv$iv = it$iv$iv2;
            }
            MutableFloatState alphaTarget = (MutableFloatState) it$iv$iv;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(1849434622);
            Object it$iv$iv3 = $composer.rememberedValue();
            if (it$iv$iv3 == empty) {
                // Starts at 1.0, so the scale check further down leaves the modifier untouched
                // until this value moves.
                Object it$iv$iv4 = SettingObserver.animatable(1.0f);
                $composer.updateRememberedValue(it$iv$iv4);
                it$iv$iv3 = it$iv$iv4;
            }
            Animatable alphaAnimatable = (Animatable) it$iv$iv3;
            $composer.endReplaceGroup();
            Boolean checkedKey = checked;
            $composer.startReplaceGroup(-1746271574);
            // Decodes the checked slot. After XOR with 6, a value above 4 means the caller left
            // the slot uncertain (0 becomes 6), so changed(checked) is asked. A slot of 2 (same)
            // becomes 4 and 6 (static) becomes 0, and both skip the call. A slot of 4 (changed) is
            // caught by the second test on the next line.
            int $checkedBits = ($checkedFlags & 14) ^ 6;
            boolean invalid$iv = ($checkedBits > 4 && $composer.changed(checked) || ($checkedFlags & 6) == 4) | $composer.changedInstance(alphaAnimatable);
            Object it$iv$iv5 = $composer.rememberedValue();
            if (invalid$iv || it$iv$iv5 == empty) {
                // Receives the new checked value, the animatable and the target state, with a
                // trailing 0 where the hover job below passes 1.
                Object it$iv$iv6 = new AlphaAnimationJob(checked, alphaAnimatable, alphaTarget, null, 0);
                $composer.updateRememberedValue(it$iv$iv6);
                it$iv$iv5 = it$iv$iv6;
            }
            Function2 alphaJob = (Function2) it$iv$iv5;
            $composer.endReplaceGroup();
            // Keyed on the boxed checked value, so each flip of checked cancels the running
            // coroutine and starts the remembered job; the job itself is not part of the key.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(checkedKey, alphaJob, $composer, 0);
            // Kept so the scale computation and the canvas block can read the animatable's current
            // value.
            AnimationStateHolder alpha$delegate = alphaAnimatable.animationState;
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();

            $composer.startReplaceGroup(-935873284);
            Lazy hoverColorPairs = HoverColors.hoverEnterColors;
            $composer.startReplaceGroup(748567003);
            $composer.startReplaceGroup(772943272);
            // The highlight target is 1 when checked and 0 when not. Checking animates over 134 ms
            // after a 149 ms delay, and unchecking over 300 ms after a 16 ms delay, both with the
            // shared GameToolsManager easing. 0.01 is the visibility threshold at which the
            // animation counts as done.
            float f2 = checked ? 1.0f : 0.0f;
            TweenSpec highlightSpec;
            if (checked) {
                EnvironmentCallback easing = GameToolsManager.easing;
                highlightSpec = new TweenSpec(134, 149, easing);
            } else {
                EnvironmentCallback easing = GameToolsManager.easing;
                highlightSpec = new TweenSpec(300, 16, easing);
            }
            androidx.compose.runtime.State highlightScale = androidx.compose.animation.core.AnimateAsStateKt.animateFloatAsState(f2, highlightSpec, 0.01f, "FloatAnimation", null, $composer, 0, 0);
            $composer.endReplaceGroup();
            // Reading the value during composition makes this function recompose for every new
            // value of the tween.
            float highlightValue = ((Number) highlightScale.getValue()).floatValue();
            $composer.startReplaceGroup(1976278951);
            $composer.startReplaceGroup(1849434622);
            Object it$iv$iv7 = $composer.rememberedValue();
            java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
            if (it$iv$iv7 == empty) {
                // Remembered once with the empty list as its first value, then handed to the job
                // launched below.
                Object it$iv$iv8 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(emptyList, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(it$iv$iv8);
                it$iv$iv7 = it$iv$iv8;
            }
            MutableFloatState highlightAlpha = (MutableFloatState) it$iv$iv7;
            $composer.endReplaceGroup();
            Float highlightKey = highlightValue;
            $composer.startReplaceGroup(-1633490746);
            // highlightValue is the effect key, so each new animated value rebuilds the
            // ColorPairsUpdate and relaunches the effect, cancelling the previous run.
            boolean invalid$iv3 = $composer.changed(highlightValue);
            Object it$iv$iv9 = $composer.rememberedValue();
            if (invalid$iv3 || it$iv$iv9 == empty) {
                // The trailing argument is 1 here, while the press path below builds the same type
                // with 0.
                Object it$iv$iv10 = new ColorPairsUpdate(highlightAlpha, highlightValue, null, 1);
                $composer.updateRememberedValue(it$iv$iv10);
                it$iv$iv9 = it$iv$iv10;
            }
            Function2 highlightJob = (Function2) it$iv$iv9;
            $composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(highlightKey, highlightJob, $composer, 0);
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();

            $composer.startReplaceGroup(-935869898);
            $composer.startReplaceGroup(-2051587073);
            float f3 = checked ? 1.0f : 0.0f;
            KeyframesSpec keyframesSpec;
            // Each branch has its own replace group, so the checked and unchecked configuration
            // lambdas occupy separate slots and are each created once. The builder and the
            // KeyframesSpec, however, are rebuilt on every composition from the remembered lambda.
            if (checked) {
                $composer.startReplaceGroup(-1445648383);
                $composer.startReplaceGroup(1849434622);
                Object it$iv$iv11 = $composer.rememberedValue();
                if (it$iv$iv11 == empty) {
                    Object it$iv$iv12 = new IntCallback(18);
                    $composer.updateRememberedValue(it$iv$iv12);
                    it$iv$iv11 = it$iv$iv12;
                }
                Function1 keyframesConfig = (Function1) it$iv$iv11;
                $composer.endReplaceGroup();
                KeyframesBuilder $this$keyframes$iv$iv = new KeyframesBuilder();
                // The remembered lambda fills the builder with its keyframes before the spec is
                // created from it.
                keyframesConfig.invoke($this$keyframes$iv$iv);
                keyframesSpec = new KeyframesSpec($this$keyframes$iv$iv);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1445354751);
                $composer.startReplaceGroup(1849434622);
                Object it$iv$iv13 = $composer.rememberedValue();
                if (it$iv$iv13 == empty) {
                    Object it$iv$iv14 = new IntCallback(19);
                    $composer.updateRememberedValue(it$iv$iv14);
                    it$iv$iv13 = it$iv$iv14;
                }
                Function1 keyframesConfig2 = (Function1) it$iv$iv13;
                $composer.endReplaceGroup();
                KeyframesBuilder $this$keyframes$iv$iv2 = new KeyframesBuilder();
                keyframesConfig2.invoke($this$keyframes$iv$iv2);
                keyframesSpec = new KeyframesSpec($this$keyframes$iv$iv2);
                $composer.endReplaceGroup();
            }
            // pressAlpha is handed to the draw block as a State object and its value is not read
            // in this function, so this animation alone does not recompose it.
            androidx.compose.runtime.State pressAlpha = androidx.compose.animation.core.AnimateAsStateKt.animateFloatAsState(f3, keyframesSpec, 0.01f, "FloatAnimation", null, $composer, 0, 0);
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();

            $composer.startReplaceGroup(-935866405);
            Lazy pressedColorPairs = PressedColors.pressedColorPairs;
            $composer.startReplaceGroup(-1282332846);
            $composer.startReplaceGroup(-1558641179);
            // Second tween: checking takes 218 ms after an 82 ms delay, and unchecking takes 116
            // ms after 184 ms, so both directions finish 300 ms after the change.
            float pressTarget = checked ? 1.0f : 0.0f;
            TweenSpec pressSpec;
            if (checked) {
                EnvironmentCallback easing = GameToolsManager.easing;
                pressSpec = new TweenSpec(218, 82, easing);
            } else {
                EnvironmentCallback easing = GameToolsManager.easing;
                pressSpec = new TweenSpec(116, 184, easing);
            }
            androidx.compose.runtime.State highlightScale2 = androidx.compose.animation.core.AnimateAsStateKt.animateFloatAsState(pressTarget, pressSpec, 0.01f, "FloatAnimation", null, $composer, 0, 0);
            $composer.endReplaceGroup();
            float pressValue = ((Number) highlightScale2.getValue()).floatValue();
            $composer.startReplaceGroup(-411445242);
            $composer.startReplaceGroup(1849434622);
            Object it$iv$iv15 = $composer.rememberedValue();
            if (it$iv$iv15 == empty) {
                // Shares the empty list computed above as its first value and, like the other
                // states, is created once.
                Object it$iv$iv16 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(emptyList, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(it$iv$iv16);
                it$iv$iv15 = it$iv$iv16;
            }
            MutableFloatState alphaState = (MutableFloatState) it$iv$iv15;
            $composer.endReplaceGroup();
            Float pressKey = pressValue;
            $composer.startReplaceGroup(-1633490746);
            // Same pattern as the highlight job: every new press value rebuilds the job and
            // relaunches the effect, with a trailing 0 instead of 1.
            boolean invalid$iv$iv = $composer.changed(pressValue);
            Object it$iv$iv17 = $composer.rememberedValue();
            if (invalid$iv$iv || it$iv$iv17 == empty) {
                Object it$iv$iv18 = new ColorPairsUpdate(alphaState, pressValue, null, 0);
                $composer.updateRememberedValue(it$iv$iv18);
                it$iv$iv17 = it$iv$iv18;
            }
            Function2 pressJob = (Function2) it$iv$iv17;
            $composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(pressKey, pressJob, $composer, 0);
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();

            $composer.startReplaceGroup(-935863083);
            androidx.compose.animation.core.Easing hoverAlphaSpec = FeedbackSpecs.alphaSpec;
            $composer.startReplaceGroup(1675380910);
            $composer.startReplaceGroup(1849434622);
            Object it$iv$iv19 = $composer.rememberedValue();
            if (it$iv$iv19 == empty) {
                Object it$iv$iv20 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(checked, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(it$iv$iv20);
                it$iv$iv19 = it$iv$iv20;
            }
            MutableFloatState alphaTarget2 = (MutableFloatState) it$iv$iv19;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(1849434622);
            Object it$iv$iv21 = $composer.rememberedValue();
            if (it$iv$iv21 == empty) {
                // Unlike the first Animatable, this one starts at 0.0.
                Object it$iv$iv22 = SettingObserver.animatable(0.0f);
                $composer.updateRememberedValue(it$iv$iv22);
                it$iv$iv21 = it$iv$iv22;
            }
            Animatable hoverAlphaAnim = (Animatable) it$iv$iv21;
            $composer.endReplaceGroup();
            Boolean hoverKey = checked;
            $composer.startReplaceGroup(-1746271574);
            // Reuses the checked flags decoded above, so this job follows the same rebuild rule as
            // the first AlphaAnimationJob, with its own animatable as the second key.
            boolean invalid$iv4 = ($checkedBits > 4 && $composer.changed(checked) || ($checkedFlags & 6) == 4) | $composer.changedInstance(hoverAlphaAnim);
            Object it$iv$iv23 = $composer.rememberedValue();
            if (invalid$iv4 || it$iv$iv23 == empty) {
                Object it$iv$iv24 = new AlphaAnimationJob(checked, hoverAlphaAnim, alphaTarget2, null, 1);
                $composer.updateRememberedValue(it$iv$iv24);
                it$iv$iv23 = it$iv$iv24;
            }
            Function2 hoverJob = (Function2) it$iv$iv23;
            $composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(hoverKey, hoverJob, $composer, 0);
            AnimationStateHolder hoverAlpha$delegate = hoverAlphaAnim.animationState;
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();

            // The first animatable's current value, starting at 1.0, drives the scale; reading it
            // here subscribes this composition to it.
            float targetScale = ((Number) alpha$delegate.valueState.getValue()).floatValue();
            // At exactly 1.0 the modifier passes through unchanged. Any other value, 0.9 for
            // example, passes the modifier and the value, twice, to a_2.c, and its result is used
            // instead.
            androidx.compose.ui.Modifier modifier$iv = targetScale == 1.0f && targetScale == 1.0f ? modifier : androidx.compose.ui.graphics.a_2.c(modifier, targetScale, targetScale, null, 524284);
            $composer.startReplaceGroup(-1224400529);
            // The draw block is rebuilt when checked or enabled changed (896 reads 256, 57344
            // reads 16384), or when either colour producer or any of the four state holders
            // differs. The plain | operator, not ||, makes every changed call run, so each one
            // reads and updates its own slot on every composition.
            boolean invalid$iv2 = (($dirty & 896) == 256) | $composer.changedInstance(circleStrokeColorProducer) | (($dirty & 57344) == 16384) | $composer.changed(highlightAlpha) | $composer.changedInstance(checkColorProducer) | $composer.changed(pressAlpha) | $composer.changed(alphaState) | $composer.changed(hoverAlpha$delegate);
            Object it$iv$iv27 = $composer.rememberedValue();
            if (invalid$iv2 || it$iv$iv27 == empty) {
                RecoilCanvasDrawer it$iv$iv28 = new RecoilCanvasDrawer(checked, checkColorProducer, circleStrokeColorProducer, enabled, highlightAlpha, pressAlpha, alphaState, hoverAlpha$delegate);
                $composer.updateRememberedValue(it$iv$iv28);
                it$iv$iv27 = it$iv$iv28;
            }
            Function1 drawBlock = (Function1) it$iv$iv27;
            $composer.endReplaceGroup();
            // The block object stays the same across compositions unless one of the keys above
            // changed; only the possibly scaled modifier varies independently.
            CanvasComposables.canvas(modifier$iv, drawBlock, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TextFieldLambdaLibraryCases(checkColorProducer, circleStrokeColorProducer, checked, modifier, enabled, $changed));
        }
    }

    /**
     * Middle layer between the boolean toggle and the drawing. It receives a tri-state value and
     * an optional callback. With a callback, the modifier is wrapped for interaction and selection
     * first; either way the fixed DefaultThumbSize is then applied before drawSelectionCircle is
     * called.
     */
    public static final void selectableCircleButton(final androidx.compose.ui.graphics.ColorProducer checkColorProducer, final androidx.compose.ui.graphics.ColorProducer circleStrokeColorProducer, final ToggleableState toggleState, final Function0 onToggle, final RecoilIndicationFactory indication, final androidx.compose.ui.Modifier modifier, final boolean enabled, final MutableInteractionSource interactionSource, androidx.compose.runtime.Composer $composer, final int $changed) {
        float size;
        androidx.compose.ui.Modifier interactionModifier;
        size = SliderDefaults.DefaultThumbSize;
        $composer.startRestartGroup(-1580363365);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(checkColorProducer) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(circleStrokeColorProducer) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            // The enum is tracked through its ordinal, so the slot compares ints rather than
            // object references.
            $dirty |= $composer.changed(toggleState.ordinal()) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changedInstance(onToggle) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= $composer.changed(indication) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= $composer.changed(size) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= $composer.changed(modifier) ? 1048576 : 524288;
        }
        if (($changed & 12582912) == 0) {
            $dirty |= $composer.changed(enabled) ? 8388608 : 4194304;
        }
        int $dirty3 = ($changed & 100663296) == 0 ? $dirty | ($composer.changed(interactionSource) ? 67108864 : 33554432) : $dirty;
        // Same skip test as in renderCheckmarkToggle, applied to this method's nine slots in its
        // own order.
        if ((38347923 & $dirty3) != 38347922 || !$composer.getSkipping()) {
            if (onToggle == null) {
                interactionModifier = modifier;
            } else {
                // withInteraction takes the source, modifier and enabled flag. Its result goes to
                // a_2.b together with the tri-state, source, indication, enabled flag, a
                // DefaultPrefs built with 1, and the callback. The radio path passes
                // DefaultPrefs(3) to a_2.a in the same way.
                androidx.compose.ui.Modifier stateModifier = InteractionModifiers.withInteraction(interactionSource, modifier, enabled);
                DefaultPrefs defaultPrefs = new DefaultPrefs(1);
                interactionModifier = androidx.compose.foundation.selection.a_2.b(stateModifier, toggleState, interactionSource, indication, enabled, defaultPrefs, onToggle);
            }
            // b_2.e gets whichever modifier was chosen, so the size reaches drawSelectionCircle
            // even when onToggle is null.
            androidx.compose.ui.Modifier interactionModifier2 = androidx.compose.foundation.layout.b_2.e(interactionModifier, size);
            // Only On counts as checked; Off and Indeterminate both draw the unchecked circle.
            boolean checked2 = toggleState == ToggleableState.On;
            // Only the colour-producer slots (bits 1-6) and enabled are forwarded. enabled moves
            // from slot 8 to slot 5 through a right shift of 9, so 8388608 becomes 16384. checked
            // and the new modifier get zero slots, so drawSelectionCircle compares them itself.
            drawSelectionCircle(checkColorProducer, circleStrokeColorProducer, checked2, interactionModifier2, enabled, $composer, ($dirty3 & 126) | (($dirty3 >> 9) & 57344));
        } else {
            $composer.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RecoilSwitchComposable(checkColorProducer, circleStrokeColorProducer, toggleState, onToggle, indication, modifier, enabled, interactionSource, $changed));
        }
    }

    /**
     * Draws the radio button from a painter set. An enabled button runs a crossfade keyed on
     * checked, with content built by StateSwitchLambda from resourceSet. A disabled one shows a
     * still image of resourceSet.disabledOn or disabledOff. A null onSelect leaves the modifier
     * without selection handling, as with the circle toggle.
     */
    public static final void renderOptionIndicator(final boolean checked, final RadioButtonResourceSet resourceSet, final Function0 onSelect, final RecoilIndicationFactory indication, final androidx.compose.ui.Modifier modifier, final boolean enabled, final MutableInteractionSource interactionSource, androidx.compose.runtime.Composer $composer, final int $changed) {
        androidx.compose.ui.Modifier interactionModifier;
        $composer.startRestartGroup(1735005576);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(checked) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(resourceSet) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changedInstance(onSelect) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changed(indication) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= $composer.changed(modifier) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= $composer.changed(enabled) ? 131072 : 65536;
        }
        int $dirty3 = ($changed & 1572864) == 0 ? $dirty | ($composer.changed(interactionSource) ? 1048576 : 524288) : $dirty;
        // 599186 is the low change bit of the seven slots.
        if ((599187 & $dirty3) != 599186 || !$composer.getSkipping()) {
            if (onSelect == null) {
                interactionModifier = modifier;
            } else {
                androidx.compose.ui.Modifier stateModifier = InteractionModifiers.withInteraction(interactionSource, modifier, enabled);
                DefaultPrefs defaultPrefs = new DefaultPrefs(3);
                interactionModifier = androidx.compose.foundation.selection.a_2.a(stateModifier, checked, interactionSource, indication, enabled, defaultPrefs, onSelect);
            }
            if (enabled) {
                $composer.startReplaceGroup(1915535300);
                // The interaction modifier and SizeDefaults.defaultSize are passed to b_2.e, and
                // the result becomes the crossfade's modifier.
                androidx.compose.ui.Modifier interactionModifier2 = androidx.compose.foundation.layout.b_2.e(interactionModifier, SizeDefaults.defaultSize);
                // ($dirty3 & 14) forwards the checked slot as the crossfade's first argument.
                // 24576 sets both change bits of its fifth slot, the content lambda. The final 12
                // sets bits 2 and 3 of the defaults mask, so the two null arguments take their
                // defaults.
                StateCrossfade.crossfade(checked, interactionModifier2, null, null, ComposableLambdas.create(775934306, new StateSwitchLambda(1, resourceSet), $composer), $composer, ($dirty3 & 14) | 24576, 12);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(1915875184);
                // The disabled image is drawn without the modifier built above, so this branch has
                // no selection handling or size modifier.
                ImageComposables.image(checked ? resourceSet.disabledOn : resourceSet.disabledOff, null, null, null, null, 0.0f, $composer, 48, 124);
                $composer.endReplaceGroup();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ThumbSlotLambdaLibraryCases(checked, resourceSet, onSelect, indication, modifier, enabled, interactionSource, $changed, 1));
        }
    }

    /**
     * Public radio button that chooses between drawable-based and colour-based rendering. Defaults
     * for colorsOverride and interactionSource are computed inside. The outcome of the drawable
     * lookup decides which renderer runs, and the resolved colours and source are what the restart
     * lambda captures.
     */
    public static final void themedRadioButton(boolean selected, final Function0 options, androidx.compose.ui.Modifier modifier, RadioButtonColors colorsOverride, boolean enabled, MutableInteractionSource interactionSource, androidx.compose.runtime.Composer $composer, final int $changed) {
        RadioButtonColors colors;
        MutableInteractionSource source;
        $composer.startRestartGroup(235690332);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(selected) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(options) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            // 1024 sets the low bit of the colours slot without asking the composer, and 196608
            // sets both change bits of the source slot. Neither costs a comparison. The colours
            // slot is cleared again with & -7169, which is ~7168, once defaults are resolved.
            $dirty |= 1024;
        }
        int $dirty2 = (($changed & 24576) == 0 ? $dirty | ($composer.changed(enabled) ? 16384 : 8192) : $dirty) | 196608;
        // 74898 is the low change bit of the six slots.
        if ((74899 & $dirty2) != 74898 || !$composer.getSkipping()) {
            $composer.startDefaults();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            int $dirty3;
            // When bit 0 of $changed is set and the composer reports the defaults still valid, the
            // defaults group is skipped and the passed colours and source are kept. Otherwise the
            // colours come from the theme and configuration, and the source is a remembered
            // MutableInteractionSource.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                $dirty3 = $dirty2 & -7169;
                colors = colorsOverride;
                source = interactionSource;
            } else {
                float size = SizeDefaults.defaultSize;
                $composer.startReplaceGroup(-1739687612);
                // Both colours come from composition locals, so a change of screen tokens or
                // configuration recomposes this function.
                long radioButtonColors$lambda$2 = ((ScreenTokens) $composer.consume(ThemeLocals.localScreenTokens)).accentColor;
                // The unselected colour depends on whether the configuration is in night mode.
                long longValue = (((Configuration) $composer.consume(PackageNamesContinuation.localConfiguration)).uiMode & 48) == 32 ? TriggerSource.fromArgb(4284703592L) : TriggerSource.fromArgb(4288914343L);
                // The two disabled colours are the accent and unselected colours copied with alpha
                // 0.4.
                long longValue2 = ModeState.copyWithAlpha(0.4f, radioButtonColors$lambda$2);
                long longValue3 = ModeState.copyWithAlpha(0.4f, longValue);
                colors = new RadioButtonColors(radioButtonColors$lambda$2, longValue, longValue2, longValue3);
                $composer.endReplaceGroup();
                $dirty3 = $dirty2 & -7169;
                $composer.startReplaceGroup(1849434622);
                Object it$iv$iv$iv = $composer.rememberedValue();
                if (it$iv$iv$iv == empty) {
                    // Remembered, so the same source survives recompositions on this path.
                    MutableInteractionSource it$iv$iv$iv2 = new MutableInteractionSource();
                    $composer.updateRememberedValue(it$iv$iv$iv2);
                    it$iv$iv$iv = it$iv$iv$iv2;
                }
                source = (MutableInteractionSource) it$iv$iv$iv;
                $composer.endReplaceGroup();
            }
            $composer.endDefaults();
            RecoilIndicationFactory indication = com.samsung.sesl.compose.foundation.b_2.b(SetApSettingsContinuation.Button, IndicationDefaults.indication, 2);
            $composer.startReplaceGroup(-1134840765);
            RadioButtonResourceSet resourceSet;
            // Drawables are used only when the theme local allows them and the four lookups pass
            // the check below; otherwise resourceSet stays null and the colour-drawn button runs.
            if ((Boolean) $composer.consume(ComposeBooleanHolder.localUseDrawables)) {
                Drawable[] drawables = new Drawable[4];
                // The four radio keys are resolved in the same order as the painter arguments of
                // RadioButtonResourceSet below.
                Drawable selectedDrawable = drawables[0] = resolveDrawable(RadioDrawableKey.Selected, $composer);
                Drawable unselectedDrawable = drawables[1] = resolveDrawable(RadioDrawableKey.Unselected, $composer);
                Drawable disabledOnDrawable = drawables[2] = resolveDrawable(RadioDrawableKey.DisabledOn, $composer);
                Drawable disabledOffDrawable = drawables[3] = resolveDrawable(RadioDrawableKey.DisabledOff, $composer);
                ColorDrawable defaultDrawable = DrawableDefaults.defaultDrawable;
                // ArrayChecks.allPresent judges all four together, so one failing entry discards
                // the whole set rather than mixing drawables with colours.
                if (ArrayChecks.allPresent(drawables)) {
                    resourceSet = new RadioButtonResourceSet(DrawablePainters.toPainter(selectedDrawable), DrawablePainters.toPainter(unselectedDrawable), DrawablePainters.toPainter(disabledOnDrawable), DrawablePainters.toPainter(disabledOffDrawable));
                } else {
                    resourceSet = null;
                }
            } else {
                resourceSet = null;
            }
            $composer.endReplaceGroup();
            if (resourceSet != null) {
                $composer.startReplaceGroup(-819411465);
                int $shifted = $dirty3 << 3;
                // Slots are remapped for renderOptionIndicator's order. selected stays in slot 1,
                // options moves from slot 2 to 3, and modifier from 3 to 5 (shift 6). enabled
                // moves from 5 to 6 and source from 6 to 7 (shift 3). resourceSet and indication
                // get zero slots. For example, enabled flagged 16384 arrives as 131072.
                renderOptionIndicator(selected, resourceSet, options, indication, modifier, enabled, source, $composer, (3670016 & $shifted) | (($dirty3 & 14) | ($shifted & 896) | (($dirty3 << 6) & 57344) | (458752 & $shifted)));
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-819133240);
                int $shifted = $dirty3 << 3;
                int $selectedFlags = $shifted & 112;
                $composer.startReplaceGroup(-1231495277);
                long color;
                // Four-way choice from enabled and selected. For example, enabled and unselected
                // takes unselectedColor, and disabled and selected takes disabledSelectedColor.
                if (enabled && selected) {
                    color = colors.selectedColor;
                } else if (enabled && !selected) {
                    color = colors.unselectedColor;
                } else if (!enabled && selected) {
                    color = colors.disabledSelectedColor;
                } else {
                    color = colors.disabledUnselectedColor;
                }
                androidx.compose.runtime.State colorState;
                // Enabled buttons animate towards the chosen colour with DurationSpec(116) when
                // the new state is selected and DurationSpec(183) when not. Disabled buttons
                // switch at once through rememberUpdatedState, which keeps one state object and
                // updates its value.
                if (enabled) {
                    $composer.startReplaceGroup(135205640);
                    colorState = ColorAnimations.animateColor(color, selected ? new DurationSpec(116) : new DurationSpec(183), $composer, 0, 12);
                    $composer.endReplaceGroup();
                } else {
                    $composer.startReplaceGroup(135527141);
                    colorState = androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(new ModeState(color), $composer, 0);
                    $composer.endReplaceGroup();
                }
                $composer.endReplaceGroup();
                $composer.startReplaceGroup(5004770);
                // The producer is rebuilt only when colorState is a different object than on the
                // last composition.
                boolean invalid$iv = $composer.changed(colorState);
                Object it$iv = $composer.rememberedValue();
                if (invalid$iv || it$iv == empty) {
                    Object it$iv2 = new StateColorSource(2, colorState);
                    $composer.updateRememberedValue(it$iv2);
                    it$iv = it$iv2;
                }
                androidx.compose.ui.graphics.ColorProducer colorProducer = (androidx.compose.ui.graphics.ColorProducer) it$iv;
                $composer.endReplaceGroup();
                float buttonSize = SizeDefaults.defaultSize;
                int $shifted2 = $dirty3 << 6;
                ColorRadioButton.render(colorProducer, selected, options, indication, modifier, enabled, source, $composer, $selectedFlags | 3072 | ($shifted & 896) | (($dirty3 << 9) & 458752) | ($shifted2 & 3670016) | ($shifted2 & 29360128));
                $composer.endReplaceGroup();
            }
        } else {
            // On a skipped pass the passed values are kept, so the restart lambda still has
            // colours and a source to hold.
            $composer.skipToGroupEnd();
            colors = colorsOverride;
            source = interactionSource;
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // ContentSlotLambda captures the resolved colours and source, not the original
            // arguments, along with the original $changed and a trailing 1.
            endRestartGroup.updateScope(new ContentSlotLambda(selected, options, modifier, colors, enabled, source, $changed, 1));
        }
    }

    /**
     * Below min the result is min; otherwise it is the smaller of the value and max. For example,
     * clamp(5, 0, 3) gives 3 and clamp(-2, 0, 3) gives 0. With min above max the outcome depends
     * on the value: clamp(5, 10, 3) gives 10 and clamp(12, 10, 3) gives 3.
     */
    public static int clamp(final int $this$clamp, final int min, final int max) {
        int i = min;
        int i2 = max;
        if ($this$clamp >= i) {
            return $this$clamp <= i2 ? $this$clamp : i2;
        }
        return i;
    }

    /**
     * Returns true when the type's declaration exists and either is a value class that is also
     * inline with a fully qualified name other than BuiltinNames.excludedName, or
     * ValueClassChecks.needsFlattening accepts the type. Otherwise a type-parameter declaration is
     * passed to d_2.D and the check repeats on the resulting type. Any other declaration, or a
     * missing one, gives false.
     */
    public static final boolean isNullableRecursive(final TypeReference type) {
        ClassifierNode inlineClassRepresentation = type.getKey().declaration();
        // && binds tighter than ||, so a null declaration alone sends control into the
        // type-parameter branch without needsFlattening being consulted.
        if (inlineClassRepresentation == null || (!ValueClassChecks.isValueClass(inlineClassRepresentation) || !ValueClassChecks.isInlineClass(inlineClassRepresentation) || FqNames.fqNameOf((ClassNode) inlineClassRepresentation).equals(BuiltinNames.excludedName)) && !ValueClassChecks.needsFlattening(type)) {
            ClassifierNode wrapperDescriptor = type.getKey().declaration();
            TypeParameterNode descriptor;
            if (!(wrapperDescriptor instanceof TypeParameterNode)) {
                descriptor = null;
            } else {
                descriptor = (TypeParameterNode) wrapperDescriptor;
            }
            if (descriptor != null) {
                // Recursion continues while each step lands on another type parameter. It stops at
                // the first type that passes the test or has some other declaration.
                TypeReference expandedType$iv$iv = com.bumptech.glide.d_2.D(descriptor);
                return isNullableRecursive(expandedType$iv$iv);
            }
            return false;
        }
        return true;
    }

    // Multiplies the two floats packed into the high and low 32 bits of each long, component by component.
    public static final long multiplyPackedFloats(final long $this$timesPositiveDoubleDuration_u2dLRDNJLw, long j) {
        long j2 = j;
        // Example: a long holding 2.0f high and 3.0f low, times one holding 0.5f and 4.0f, gives
        // 1.0f high and 12.0f low. The low product is masked with 4294967295, so a negative
        // float's sign-extended int cannot overwrite the high half. Each product is rounded to
        // float before repacking.
        return (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) ($this$timesPositiveDoubleDuration_u2dLRDNJLw >> 32)) * Float.intBitsToFloat((int) (j2 >> 32)))) << 32) | ((long) ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) ($this$timesPositiveDoubleDuration_u2dLRDNJLw & 4294967295L)) * Float.intBitsToFloat((int) (j2 & 4294967295L)))) & 4294967295L);
    }

    // Looks up the themed drawable for a drawable key; other key types fall back to the default drawable.
    public static final Drawable resolveDrawable(final DefaultAppsHelper $this$resolveDrawable, androidx.compose.runtime.Composer $composer) {
        int i = 7;
        // The style provider comes from a composition local, so the method must run during
        // composition; a null provider fails the Intrinsics check with an exception.
        StyleProvider styleProvider = (StyleProvider) $composer.consume(StyleLocals.localStyle);
        Intrinsics.checkNotNullParameter(styleProvider, "<this>");
        Object obj = $this$resolveDrawable;
        if (obj instanceof Observer) {
            ObserverDrawables observerDrawables = styleProvider.observerDrawables();
            Observer observer = (Observer) obj;
            // The ordinal goes through a lookup table, and only a table value of 1 maps to a
            // drawable. Any other value throws NoWhenBranchMatchedException.
            switch (ObserverOrdinals.ordinals[observer.ordinal()]) {
                case 1:
                    return observerDrawables.drawable;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // Thumb and panel keys follow the same lookup-table pattern as the observer key, each
        // reading from its own drawables object.
        if (obj instanceof ThumbDrawableKey) {
            ThumbDrawables thumbDrawables = styleProvider.thumbDrawables();
            ThumbDrawableKey thumbKey = (ThumbDrawableKey) obj;
            switch (ThumbOrdinals.ordinals[thumbKey.ordinal()]) {
                case 1:
                    return thumbDrawables.drawable;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (obj instanceof IgniteMainPanelPresenter) {
            PanelDrawables panelDrawables = styleProvider.panelDrawables();
            IgniteMainPanelPresenter igniteMainPanelPresenter = (IgniteMainPanelPresenter) obj;
            switch (PanelOrdinals.ordinals[igniteMainPanelPresenter.ordinal()]) {
                case 1:
                    return panelDrawables.drawable;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // Toggle and radio keys switch on the ordinal directly. Ordinals 0 to 3 map to on or
            // selected, off or unselected, disabledOn and disabledOff, and any other ordinal
            // throws.
            boolean isToggleKey = $this$resolveDrawable instanceof ToggleDrawableKey;
            if (isToggleKey) {
                ToggleDrawables toggleDrawables = styleProvider.toggleDrawables();
                ToggleDrawableKey toggleKey = (ToggleDrawableKey) $this$resolveDrawable;
                switch (toggleKey.ordinal()) {
                    case 0:
                        return toggleDrawables.on;
                    case 1:
                        return toggleDrawables.off;
                    case 2:
                        return toggleDrawables.disabledOn;
                    case 3:
                        return toggleDrawables.disabledOff;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else if (obj instanceof RadioDrawableKey) {
                RadioDrawables radioDrawables = styleProvider.radioDrawables();
                RadioDrawableKey radioKey = (RadioDrawableKey) obj;
                switch (radioKey.ordinal()) {
                    case 0:
                        return radioDrawables.selected;
                    case 1:
                        return radioDrawables.unselected;
                    case 2:
                        return radioDrawables.disabledOn;
                    case 3:
                        return radioDrawables.disabledOff;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                return DrawableDefaults.defaultDrawable;
            }
        }
    }

    /**
     * Receives the captured child and pointer id and does nothing with them; a subclass overrides
     * it only if it needs to react.
     */
    public void onViewCaptured(final View capturedChild, final int activePointerId) {
    }

    /**
     * Empty implementation of the StopPackagesContinuation hook; nothing happens at drag start
     * unless a subclass adds it.
     */
    @Override
    public void onDragStart() {
    }

    /**
     * Empty like onDragStart; drag end needs no handling here.
     */
    @Override
    public void onDragEnd() {
    }

    /**
     * Returns 0 for any child; a subclass that needs a non-zero range must override it.
     */
    public int getDragRange(final View child) {
        return 0;
    }

    /**
     * Returns 0 unless a subclass overrides it.
     */
    public int getEdgeSize() {
        return 0;
    }

    /**
     * Each concrete subclass supplies the horizontal position to use for child, given the proposed
     * left value.
     */
    public abstract int clampViewPositionHorizontal(View child, int left);

    /**
     * Vertical counterpart of the previous hook, given the proposed top value.
     */
    public abstract int clampViewPositionVertical(final View child, final int top);

    /**
     * Each concrete subclass receives the new drag state value here; there is no default.
     */
    public abstract void onDragStateChanged(int state);

    /**
     * Gets the moved view and its new left and top values.
     */
    public abstract void onViewPositionChanged(View changedView, int left, int top);

    /**
     * Gets the released view and its horizontal and vertical velocities.
     */
    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    /**
     * Returns whether child may be captured by the given pointer; each concrete subclass must
     * decide.
     */
    public abstract boolean tryCaptureView(View child, int pointerId);
}
