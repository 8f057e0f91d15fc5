/*
 * Provides a Compose switch thumb, a themed slider, and small helpers for pointer changes, mapping
 * between Kotlin and Java classes, a cached database helper, power-of-two indexing and pointer
 * bounds checks. Switch adds selectable behaviour when a click callback exists and hands drawing
 * to SwitchThumb. SwitchThumb combines two tweened floats and an Animatable, driven by a launched
 * effect, into a remembered draw block on a canvas. Slider resolves its colours, interaction
 * source and track slots from the theme, then calls SliderImpl. SliderImpl turns the value into a
 * 0..1 fraction, adds focus, semantics, progress and key handling, and passes everything to the
 * underlying slider. The four composables share one pattern: they fold each argument's change
 * state into a bitmask, skip when every checked slot is unchanged, and register a restart block
 * built from their arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:JvmName("ControlsKt")

package app.compose.controls

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import android.database.sqlite.SQLiteDatabase
import app.melnevo.PanelAction
import app.border.CaseLambda
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import app.db.RefHolder
import app.fade.AlphaAnimationJob
import app.fade.ExpandEasing
import app.fade.RippleEasing
import app.fade.RecoilThumbComposable
import app.handlers.InvokeLambda
import app.motion.PillLambda
import app.motion.SemanticsLambda
import app.motion.SizeBase
import app.motion.SizeDefaults
import app.motion.SizeType1
import app.motion.SliderDefaults
import app.motion.SliderKeyLambda
import app.motion.SliderLambda
import app.motion.SwitchColors
import app.motion.SwitchLambda
import app.motion.SwitchSectionLambda
import app.motion.ThumbSlotLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import app.compose.ColorToken
import app.compose.ThemeAlphas
import app.compose.ThemeColors
import app.compose.ThemeLocals
import java.lang.annotation.Annotation
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Draws a switch thumb at SizeDefaults.defaultSize. When supplier is non-null, the modifier also
 * becomes selectable with the given indication factory and interaction source, reports
 * Role.RadioButton, and runs supplier on each selection.
 */
fun Switch(colorProducer: ColorProducer, checked: Boolean, supplier: (() -> Unit)?, 
    recoilFactory: IndicationNodeFactory, 
    modifier: Modifier, 
    enabled: Boolean, 
    interactionSource: MutableInteractionSource, 
    composer: Composer, 
    changed: Int) {
    val defaultSize = SizeDefaults.defaultSize
    composer.startRestartGroup(1600813721)
    // Each argument owns a three-bit slot in newChanged. If the caller left the slot empty, the
    // composer is asked, and the slot gets 4 for changed or 2 for unchanged. A slot the caller
    // already filled is kept as it is. colorProducer and supplier are compared by instance, and
    // the other arguments by equality.
    var newChanged = if (changed and 6 == 0) {
        (if (composer.changedInstance(colorProducer)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 48 == 0) {
        newChanged = newChanged or (if (composer.changed(checked)) 32 else 16)
    }
    if (changed and 384 == 0) {
        newChanged = newChanged or (if (composer.changedInstance(supplier)) 256 else 128)
    }
    if (changed and 3072 == 0) {
        // defaultSize is a local value, not a parameter, but it still takes a slot, so a change in
        // the shared default also blocks the skip.
        newChanged = newChanged or (if (composer.changed(defaultSize)) 2048 else 1024)
    }
    if (changed and 24576 == 0) {
        newChanged = newChanged or (if (composer.changed(recoilFactory)) 16384 else 8192)
    }
    if (changed and 196608 == 0) {
        newChanged = newChanged or (if (composer.changed(modifier)) 131072 else 65536)
    }
    if (changed and 1572864 == 0) {
        newChanged = newChanged or (if (composer.changed(enabled)) 1048576 else 524288)
    }
    if (changed and 12582912 == 0) {
        newChanged = newChanged or (if (composer.changed(interactionSource)) 8388608 else 4194304)
    }
    // Skips only when the composer allows skipping and every masked slot reads as unchanged. The
    // mask also includes bit 0 and expects it clear, so a set bit 0 in changed prevents the skip.
    if (newChanged and 4793491 == 4793490 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Only a clickable switch gets the toggle behaviour and its padding
        val modifier2 = if (supplier != null) {
            modifier.selectable(checked, interactionSource, recoilFactory, enabled, Role.RadioButton, supplier)
                .size(defaultSize.dp)
        } else {
            modifier
        }
        // Rearranges the slots to match SwitchThumb's parameter order. Shifting right by 3 moves
        // checked from slot 1 to slot 0, and shifting left by 3 moves colorProducer from slot 0 to
        // slot 1. Shifting right by 9 moves enabled from slot 6 to slot 3. The modifier slot is
        // left empty, so SwitchThumb asks the composer about the modifier built here.
        SwitchThumb(checked, colorProducer, modifier2.requiredSize(defaultSize.dp), enabled, composer,
            (newChanged shr 3 and 14) or (newChanged shl 3 and 112) or (newChanged shr 9 and 7168))
    }
    // The restart block is built from the original arguments and the caller's changed value, not
    // from newChanged.
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ThumbSlotLambda(colorProducer, checked, supplier, recoilFactory, modifier, enabled, interactionSource, changed) as (Composer, Int) -> Unit)
    }
}

/**
 * Draws the thumb from three animated values: an alpha tweened toward 1 when checked and 0
 * otherwise over 233 ms, an Animatable that starts at 1 and is driven by a job whenever checked
 * changes, and a scale tweened between two targets over 299 ms.
 */
fun SwitchThumb(checked: Boolean, colorProvider: ColorProducer, modifier: Modifier, enabled: Boolean, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1936262496)
    var changed3 = if (changed and 6 == 0) {
        (if (composer.changed(checked)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 48 == 0) {
        changed3 = changed3 or (if (composer.changedInstance(colorProvider)) 32 else 16)
    }
    if (changed and 384 == 0) {
        changed3 = changed3 or (if (composer.changed(modifier)) 256 else 128)
    }
    // Only the checked, colorProvider and modifier slots take part in the skip test.
    if (changed3 and 147 == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceableGroup(-1027411920)
        val easing = RippleEasing.rippleEasing
        composer.startReplaceableGroup(847449030)
        val alphaTarget = if (checked) 1f else 0f
        val rippleEasing = RippleEasing.rippleEasing
        val animate = ControlsCalls.animateFloat(alphaTarget, TweenSpec(233, 0, rippleEasing), composer)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1027408335)
        val expandEnterEasing = ExpandEasing.expandEnterEasing
        composer.startReplaceableGroup(-976209391)
        composer.startReplaceableGroup(1849434622)
        // checkedState is seeded with the first checked value and kept across recompositions.
        // Later values of checked do not overwrite it here; it only reaches the job built below.
        var rememberedValue = composer.rememberedValue()
        val empty = Composer.Empty
        if (rememberedValue == empty) {
            rememberedValue = mutableStateOf(checked)
            composer.updateRememberedValue(rememberedValue)
        }
        val checkedState = rememberedValue as MutableState<Boolean>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1849434622)
        var rememberedValue2 = composer.rememberedValue()
        if (rememberedValue2 == empty) {
            // The same Animatable instance is kept across recompositions, so the job and the draw
            // block always see one object.
            rememberedValue2 = Animatable(1f)
            composer.updateRememberedValue(rememberedValue2)
        }
        val animatable = rememberedValue2 as Animatable<Float, AnimationVector1D>
        composer.endReplaceableGroup()
        val target: Any = checked
        composer.startReplaceableGroup(-1746271574)
        // The job is rebuilt when checked's slot reads 4, or when the slot carries no verdict and
        // the composer reports a change, or when the animatable instance differs. The xor test is
        // true only for slot values outside 2, 4 and 6, for example 0.
        val invalid = ((changed3 and 14 xor 6) > 4 && composer.changed(checked) || changed3 and 6 == 4) or
            composer.changedInstance(animatable)
        var rememberedValue3 = composer.rememberedValue()
        if (invalid || rememberedValue3 == empty) {
            // A rebuilt job captures the new checked value together with the same animatable and
            // checkedState.
            rememberedValue3 = AlphaAnimationJob(checked, animatable, checkedState, 2)
            composer.updateRememberedValue(rememberedValue3)
        }
        val job = rememberedValue3 as AlphaAnimationJob
        val effect: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { job() }
        composer.endReplaceableGroup()
        // Restarts the animation whenever the checked state changes
        ControlsCalls.launchedEffect(composer, target, effect as Function2<*, *, *>)
        // floatValue is the Animatable's value exposed as a State and is handed to PanelAction
        // with the other animated values.
        val floatValue = animatable.asState()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1027404392)
        composer.startReplaceableGroup(1428900962)
        // With FastOutSlowInEasing, the scale moves between the checked and unchecked targets over
        // 299 ms instead of jumping.
        val thumbScale = ControlsCalls.animateFloat(if (checked) 0.0625f else 0.046875f, tween(299, easing = FastOutSlowInEasing), composer)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1224400529)
        // The draw block is rebuilt when any of its four inputs changes, so the stored block
        // always holds the current states and colour producer.
        val drawInvalid = composer.changed(floatValue) or composer.changedInstance(colorProvider) or
            composer.changed(thumbScale) or composer.changed(animate)
        var rememberedValue4 = composer.rememberedValue()
        if (drawInvalid || rememberedValue4 == empty) {
            val panelAction = PanelAction(floatValue, colorProvider, thumbScale, animate, 3)
            composer.updateRememberedValue(panelAction)
            rememberedValue4 = panelAction
        }
        val drawBlock = rememberedValue4 as Function1<Any?, Unit>
        composer.endReplaceableGroup()
        // Shifting by 6 moves the modifier slot into slot 0 for Canvas.
        ControlsCalls.canvas(modifier, drawBlock, composer, changed3 shr 6 and 14)
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(RecoilThumbComposable(checked, colorProvider, modifier, enabled, changed) as (Composer, Int) -> Unit)
    }
}

/**
 * Resolves theme defaults and delegates to SliderImpl. When the defaults branch runs,
 * switchColors, interactionSource, sizeBase and both observers are replaced. Values passed for
 * them are kept only on a skip or when bit 0 of changed marks the defaults as already resolved.
 */
fun Slider(value: Float, onValueChange: (Float) -> Unit, modifier: Modifier, enabled: Boolean, floatRange: ClosedFloatingPointRange<Float>, steps: Int, supplier: (() -> Unit)?, switchColors: SwitchColors?, interactionSource: MutableInteractionSource?, sizeBase: SizeBase?, observer: Function4<*, *, *, *, *>?, observer2: Function4<*, *, *, *, *>?, composer: Composer, changed: Int) {
    composer.startRestartGroup(1655049622)
    // Unlike the other composables, this one asks the composer about the first seven arguments
    // without checking the caller's slots first. The final constant ORs fixed bits into the later
    // slots.
    val changed2 = changed or (if (composer.changed(value)) 4 else 2) or
        (if (composer.changedInstance(onValueChange)) 32 else 16) or
        (if (composer.changed(modifier)) 256 else 128) or
        (if (composer.changed(enabled)) 2048 else 1024) or
        (if (composer.changed(floatRange)) 16384 else 8192) or
        (if (composer.changed(steps)) 131072 else 65536) or
        (if (composer.changedInstance(supplier)) 1048576 else 524288) or
        0x36400000
    val switchColors2: SwitchColors?
    val interactionSource2: MutableInteractionSource?
    val sizeBase2: SizeBase?
    val observer3: Function4<*, *, *, *, *>?
    val observer4: Function4<*, *, *, *, *>?
    if (changed2 and 306783379 == 306783378 && composer.skipping) {
        composer.skipToGroupEnd()
        switchColors2 = switchColors
        interactionSource2 = interactionSource
        sizeBase2 = sizeBase
        observer3 = observer
        observer4 = observer2
    } else {
        composer.startDefaults()
        val mask3: Int
        // Bit 0 of changed together with valid defaults means the caller already resolved them, so
        // the passed values are reused as they are.
        if (changed and 1 != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            switchColors2 = switchColors
            interactionSource2 = interactionSource
            sizeBase2 = sizeBase
            observer4 = observer2
            mask3 = changed2 and 0x1c00000.inv()
            observer3 = observer
        } else {
            val thumbShape = SliderDefaults.DefaultThumbSize
            composer.startReplaceableGroup(-2064279108)
            val thumbFillColor = ThemeColors.resolve(ColorToken.ThumbFillColor, composer)
            val thumbStrokeColor = ThemeColors.resolve(ColorToken.ThumbStrokeColor, composer)
            val activeTrackColor = ThemeColors.resolve(ColorToken.ActivateTrackColor, composer)
            val inactiveTrackColor = ThemeColors.resolve(ColorToken.InactivateTrackColor, composer)
            // The disabled thumb fill is the enabled fill with the theme's disabled alpha applied.
            // Every other disabled colour comes from its own token.
            val disabledThumbFillColor = app.theme.tokens.withAlpha(
                (composer.consume(ThemeLocals.localThemeAlphas) as ThemeAlphas).disabledAlpha, thumbFillColor)
            val disabledThumbStrokeColor = ThemeColors.resolve(ColorToken.DisabledThumbStrokeColor, composer)
            val disabledActiveTrackColor = ThemeColors.resolve(ColorToken.DisabledActiveTrackColor, composer)
            val disabledInactiveTrackColor = ThemeColors.resolve(ColorToken.DisabledInactiveTrackColor, composer)
            switchColors2 = SwitchColors(thumbFillColor, thumbStrokeColor, activeTrackColor, inactiveTrackColor,
                disabledThumbFillColor, disabledThumbStrokeColor, disabledActiveTrackColor, disabledInactiveTrackColor)
            composer.endReplaceableGroup()
            // mask3 clears the three bits of slot 7, the switchColors slot, before the slots are
            // rearranged for SliderImpl.
            mask3 = changed2 and 0x1c00000.inv()
            composer.startReplaceableGroup(1849434622)
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue == Composer.Empty) {
                // Remembered so every pass hands SliderImpl the same MutableInteractionSource instead of
                // a new one.
                rememberedValue = MutableInteractionSource()
                composer.updateRememberedValue(rememberedValue)
            }
            interactionSource2 = rememberedValue as MutableInteractionSource
            composer.endReplaceableGroup()
            val type1 = SizeType1.type1
            // Both track slots come from SwitchSectionLambda with the same enabled flag,
            // interaction source, colours and range. They differ only in the trailing 0 or 1 and
            // are wrapped under their own fixed keys.
            val composableLambda = ControlsCalls.composableLambda(756720056, SwitchSectionLambda(enabled, interactionSource2, switchColors2, floatRange, 0), composer)
            observer4 = ControlsCalls.composableLambda(1280654937, SwitchSectionLambda(enabled, interactionSource2, switchColors2, floatRange, 1), composer)
            observer3 = composableLambda
            sizeBase2 = type1
        }
        composer.endDefaults()
        // Slots 0 to 6 pass through unchanged. SliderImpl's interactionSource slot gets 12582912
        // and both observer slots get 0x36000000, which is value 6 in each. Value 6 makes
        // SliderImpl skip asking the composer for those slots, and its skip mask counts 6 as
        // unchanged, just like 2.
        SliderImpl(value, onValueChange, modifier, enabled, floatRange, steps, supplier, interactionSource2,
            ControlsCalls.composableLambda(701221020, PillLambda(0, observer3), composer),
            ControlsCalls.composableLambda(-1254925893, PillLambda(1, observer4), composer), composer,
            (mask3 and 3670016) or
                ((mask3 and 14) or 0x36000000 or (mask3 and 112) or (mask3 and 896) or (mask3 and 7168) or
                    (57344 and mask3) or (458752 and mask3)) or
                12582912)
    }
    // The restart block receives the resolved defaults, not the incoming values, together with the
    // caller's original changed.
    composer.endRestartGroup()?.updateScope(SliderLambda(value, onValueChange, modifier, enabled, floatRange, steps, supplier, switchColors2, interactionSource2, sizeBase2, observer3, observer4, changed) as (Composer, Int) -> Unit)
}

/**
 * Turns value into a 0..1 fraction and layers focus, custom semantics, progress semantics and key
 * handling onto the modifier. It then passes the fraction and remembered callbacks to the
 * underlying slider. onValueChange reaches that slider only inside the CaseLambda built from the
 * range.
 */
fun SliderImpl(value: Float, onValueChange: (Float) -> Unit, modifier: Modifier, enabled: Boolean, floatRange: ClosedFloatingPointRange<Float>, steps: Int, supplier: (() -> Unit)?, interactionSource: MutableInteractionSource?, observer: ComposableLambda, observer2: ComposableLambda, composer: Composer, changed: Int) {
    val rangeEnd = floatRange.endInclusive
    val rangeStart = floatRange.start
    composer.startRestartGroup(-1502885833)
    var changed2 = if (changed and 6 == 0) {
        (if (composer.changed(value)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 48 == 0) {
        changed2 = changed2 or (if (composer.changedInstance(onValueChange)) 32 else 16)
    }
    if (changed and 384 == 0) {
        changed2 = changed2 or (if (composer.changed(modifier)) 256 else 128)
    }
    if (changed and 3072 == 0) {
        changed2 = changed2 or (if (composer.changed(enabled)) 2048 else 1024)
    }
    if (changed and 24576 == 0) {
        changed2 = changed2 or (if (composer.changed(floatRange)) 16384 else 8192)
    }
    if (changed and 196608 == 0) {
        changed2 = changed2 or (if (composer.changed(steps)) 131072 else 65536)
    }
    if (changed and 1572864 == 0) {
        changed2 = changed2 or (if (composer.changedInstance(supplier)) 1048576 else 524288)
    }
    if (changed and 12582912 == 0) {
        changed2 = changed2 or (if (composer.changed(interactionSource)) 8388608 else 4194304)
    }
    if (changed and 100663296 == 0) {
        changed2 = changed2 or (if (composer.changedInstance(observer)) 67108864 else 33554432)
    }
    if (changed and 805306368 == 0) {
        changed2 = changed2 or (if (composer.changedInstance(observer2)) 536870912 else 268435456)
    }
    if (changed2 and 306783379 == 306783378 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // This function has no parameters with defaults, so the defaults block only skips to the
        // group end when the caller marks defaults as resolved.
        if (changed and 1 != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        composer.startReplaceableGroup(5004770)
        // The fraction is recomputed only when value's slot reads 4 or nothing is stored yet. A
        // new range with an unchanged value keeps the old fraction.
        val valueChanged = changed2 and 14 == 4
        var rememberedValue = composer.rememberedValue()
        val empty = Composer.Empty
        if (valueChanged || rememberedValue == empty) {
            // Position of the thumb as a fraction of the range
            val ratioInRange = androidx.compose.ui.util.lerp(0f, 1f, (if (rangeEnd - rangeStart == 0f) 0f else (value - rangeStart) / (rangeEnd - rangeStart)).coerceIn(0f, 1f))
            rememberedValue = mutableFloatStateOf(ratioInRange)
            composer.updateRememberedValue(rememberedValue)
        }
        val floatHolder = rememberedValue as MutableFloatState
        composer.endReplaceableGroup()
        val modifier2 = modifier.focusable(enabled, interactionSource)
        // The custom semantics get the value clamped into the range, while progressSemantics below
        // receives the raw value.
        val coercedValue = value.coerceIn(rangeStart, rangeEnd)
        val semanticsLambda = SemanticsLambda(coercedValue, steps, floatRange, supplier, onValueChange, enabled)
        val semanticsModifier = modifier2.semantics(false, semanticsLambda as SemanticsPropertyReceiver.() -> Unit)
        val chainedModifier = semanticsModifier.progressSemantics(value, floatRange, steps)
        // Negative steps throw IllegalArgumentException. The check runs after the semantics
        // modifiers are built but before anything is emitted.
        if (steps < 0) {
            throw IllegalArgumentException("steps should be >= 0")
        }
        // Key handling is built from the same value, steps, range, supplier, callback and enabled
        // flag as the custom semantics.
        val onKeyEventElement = chainedModifier.onKeyEvent(
            SliderKeyLambda(value, steps, floatRange, supplier, onValueChange, enabled) as (KeyEvent) -> Boolean)
        val fraction = floatHolder.floatValue
        composer.startReplaceableGroup(-1633490746)
        // Rebuilt when the range slot reads 4, or when that slot carries no verdict and the
        // composer reports a change, or when onValueChange's slot reads 4.
        val rangeChanged = ((0xe000 and changed2 xor 0x6000) > 16384 && composer.changed(floatRange) || changed2 and 0x6000 == 16384) or
            (changed2 and 112 == 32)
        var rememberedValue2 = composer.rememberedValue()
        if (rangeChanged || rememberedValue2 == empty) {
            // function1 is passed to the slider in place of onValueChange and is built from the
            // callback, the range and the tag 25.
            rememberedValue2 = CaseLambda(onValueChange, 25, floatRange)
            composer.updateRememberedValue(rememberedValue2)
        }
        val function1 = rememberedValue2 as Function1<Any?, Unit>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(5004770)
        // 3670016 masks slot 6, the supplier slot, and 1048576 is its changed value 4, so
        // onFinished is rebuilt only when supplier changed. supplier may be null when it is
        // captured.
        val supplierChanged = changed2 and 3670016 == 1048576
        var rememberedValue3 = composer.rememberedValue()
        if (supplierChanged || rememberedValue3 == empty) {
            rememberedValue3 = InvokeLambda(1, supplier)
            composer.updateRememberedValue(rememberedValue3)
        }
        val onFinished = rememberedValue3 as Function0<Unit>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1849434622)
        var rememberedValue4 = composer.rememberedValue()
        // Created once and never rebuilt, since it captures no parameter. SeslSlider hands it to
        // OffsetAnimationJob as the spec for the remaining distance. The spec is
        // Compose's default spring.
        if (rememberedValue4 == empty) {
            rememberedValue4 = { _: Float -> spring<Float>() }
            composer.updateRememberedValue(rememberedValue4)
        }
        val function2 = rememberedValue4 as (Float) -> AnimationSpec<Float>
        composer.endReplaceableGroup()
        // The slider receives the fraction rather than value, the modifier chain with key
        // handling, and the two wrapped track slots. The two trailing ints move bits of changed2
        // into the slider's own slot layout.
        com.samsung.sesl.compose.component.SeslSliderKt.SeslSlider(onKeyEventElement, fraction, function1, onFinished, null, enabled, false,
            interactionSource, null, observer, observer2, function2, composer,
            (458752 and (changed2 shl 6)) or (29360128 and changed2) or ((changed2 shl 3) and 1879048192),
            (changed2 shr 27 and 14) or 48)
    }
    // The restart block is built from the original arguments and the caller's changed value.
    composer.endRestartGroup()?.updateScope(SwitchLambda(value, onValueChange, modifier, enabled, floatRange, steps, supplier, interactionSource, observer, observer2, changed) as (Composer, Int) -> Unit)
}

/**
 * True only for an unconsumed change in which the pointer went down during this event, that is, it
 * was up before and is pressed now.
 */
val PointerInputChange.isStartHandleVisible: Boolean
    get() {
        return !this.isConsumed && !this.previousPressed && this.pressed
    }

/**
 * Same down transition, but consumed changes also count.
 */
val PointerInputChange.isStartHandleVisibleOnly: Boolean
    get() {
        return !this.previousPressed && this.pressed
    }

/**
 * True only for an unconsumed change in which the pointer was lifted during this event.
 */
val PointerInputChange.isEndHandleVisible: Boolean
    get() {
        return !this.isConsumed && this.previousPressed && !this.pressed
    }

/**
 * Same up transition, but consumed changes also count.
 */
val PointerInputChange.isEndHandleVisibleOnly: Boolean
    get() {
        return this.previousPressed && !this.pressed
    }

/**
 * Returns the packed sum of position and previousPosition. Example: previous (1, 2) and current
 * (3, 4) give the packing of (4, 6). A consumed change returns 0L, whose halves both decode to 0f,
 * unless ignoreConsumed is true.
 */
fun PointerInputChange.visibleOffset(ignoreConsumed: Boolean): Long {
    val previous = this.previousPosition
    val l = (this.position + previous).packedValue
    if (!ignoreConsumed && this.isConsumed) {
        return 0L
    }
    return l
}

/**
 * The value is inserted as text, so a null argument appears as "null".
 */
fun ratioOutOfRangeMessage(value: Float?): String {
    val builder = StringBuilder()
    builder.append("Ratio must be in range (0.0, 1.0). Use SplitType.expandContainers() instead of 0 or 1. value: $value")
    return builder.toString()
}

fun areLongsEqual(first: Long, second: Long): Boolean {
    return first == second
}

/**
 * Takes the annotation's Java type and converts it through Class.kClass below.
 */
val Annotation.kClass: KClass<*>
    get() {
        val annotationClass = annotationType().kClass
        return annotationClass
    }

/**
 * A KClass that does not implement ClassBasedDeclarationContainer fails here with
 * ClassCastException.
 */
val KClass<*>.jvmClass: Class<*>
    get() = (this as ClassBasedDeclarationContainer).jClass

/**
 * Non-primitive classes are returned as they are, and each of the nine primitive names maps to its
 * wrapper. Example: Int::class, whose class is primitive int, gives java.lang.Integer. void gives
 * java.lang.Void.
 */
val KClass<*>.boxedJavaClass: Class<*>
    get() {
        var jClass: Class<*> = (this as ClassBasedDeclarationContainer).jClass
        if (!jClass.isPrimitive) {
            return jClass
        }
        when (jClass.name) {
            "double" -> jClass = Double::class.javaObjectType
            "int" -> jClass = Int::class.javaObjectType
            "byte" -> jClass = Byte::class.javaObjectType
            "char" -> jClass = Char::class.javaObjectType
            "long" -> jClass = Long::class.javaObjectType
            "void" -> jClass = Void::class.java
            "boolean" -> jClass = Boolean::class.javaObjectType
            "float" -> jClass = Float::class.javaObjectType
            "short" -> jClass = Short::class.javaObjectType
        }
        return jClass
    }

/**
 * The inverse of boxedJavaClass: primitives are returned as they are, and wrappers map to their
 * primitive. Any other class, for example String, gives null.
 */
val KClass<*>.primitiveJavaClass: Class<*>?
    get() {
        val jClass: Class<*> = (this as ClassBasedDeclarationContainer).jClass
        if (jClass.isPrimitive) {
            return jClass
        }
        return when (jClass.name) {
            "java.lang.Integer" -> Int::class.javaPrimitiveType
            "java.lang.Float" -> Float::class.javaPrimitiveType
            "java.lang.Short" -> Short::class.javaPrimitiveType
            "java.lang.Character" -> Char::class.javaPrimitiveType
            "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
            "java.lang.Byte" -> Byte::class.javaPrimitiveType
            "java.lang.Long" -> Long::class.javaPrimitiveType
            "java.lang.Void" -> Void.TYPE
            "java.lang.Double" -> Double::class.javaPrimitiveType
            else -> null
        }
    }

/**
 * Reflection returns a KClass for any Java class, primitive or not.
 */
val Class<*>.kClass: KClass<*>
    get() = Reflection.getOrCreateKotlinClass(this)

// Reuses the cached helper as long as it wraps the same database
fun cachedHelper(refHolder: RefHolder, database: SQLiteDatabase): DbHelper {
    // Only one helper is cached per RefHolder. A null cache, or a helper whose database is not
    // equal to the argument, leads to a new helper that overwrites the cached one.
    val helper = refHolder.cached as DbHelper?
    if (helper != null && helper.database == database) {
        return helper
    }
    val dbHelper = DbHelper(database)
    refHolder.cached = dbHelper
    return dbHelper
}

/**
 * Maps each power of two from 1 to 512 to its exponent, so 64 gives 6. Any other input, such as 0,
 * 3 or 1024, throws IllegalArgumentException naming the value.
 */
fun typeToIndex(type: Int): Int {
    return when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> throw java.lang.IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
    }
}

/**
 * The position is unpacked as two floats, x from the high 32 bits and y from the low 32 bits. size
 * is unpacked as two ints, width and height, and the padding as two floats. Example: size 100 by
 * 50 with padding (10, 20): a touch at x = 105 is inside because 105 is not above 110, but a mouse
 * at x = 105 is outside. A touch at y = −15 is inside.
 */
fun isOutOfBounds(selectionLayout: PointerInputChange, size: Long, visibleHandleHeight: Long): Boolean {
    // The extra padding only counts for layouts of type 1
    val i = if (selectionLayout.type == PointerType.Touch) 1 else 0
    val selectionContainerCoordinates = selectionLayout.position.packedValue
    val x = java.lang.Float.intBitsToFloat((selectionContainerCoordinates shr 32).toInt())
    val y = java.lang.Float.intBitsToFloat((selectionContainerCoordinates and 0xffffffffL).toInt())
    val paddingX = java.lang.Float.intBitsToFloat((visibleHandleHeight shr 32).toInt()) * i.toFloat()
    val paddingY = java.lang.Float.intBitsToFloat((visibleHandleHeight and 0xffffffffL).toInt()) * i.toFloat()
    // The checks use non-short-circuit or, so all four comparisons run. A point exactly on an edge
    // counts as inside.
    return (x > (size shr 32).toInt() + paddingX) or (x < -paddingX) or (y < -paddingY) or
        (y > (size and 0xffffffffL).toInt() + paddingY)
}
