/*
 * Composes a slider as one layout node holding two children, a track and a handle, each a centred
 * box tagged with a layout id and filled by the caller's content lambda with a shared scope.
 * Remembered slots keep per-call state: the value range and measured size start at zero, an offset
 * converter is rebuilt when the range or layout direction changes, and the animatable and float
 * offset built from it are rebuilt with it. Drag input reaches a DragAdapter through a draggable
 * element. Two launched effects run AnimatedValueUpdater and OffsetAnimationJob, keyed on the
 * converter and on the value, and bit masks on changed and changed1 decide when the whole body is
 * skipped.
 */
package com.samsung.sesl.compose.component;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;

import app.border.ActionHandler;
import app.border.DeferredTask;
import app.compose.ComposeUpdater;
import app.floatingmenu.AnimatedValueUpdater;
import app.motion.DragAdapter;
import app.motion.IndicationHolder;
import app.motion.OffsetAnimationJob;
import app.motion.OffsetConverter;
import app.motion.SliderContentLambda;
import app.motion.SliderMeasurePolicy;
import app.motion.SliderPart;
import app.motion.SliderState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;

public abstract class SeslSliderKt {
    /**
     * changed holds a force bit at bit 0 and then three bits per parameter, from modifier through
     * trackContent in order; changed1 holds handleContent and onOffsetChange. In slot n, 2 shifted
     * by 3n means unchanged, 4 shifted by 3n means changed, and zero means the caller did not
     * know.
     */
    public static final void SeslSlider(Modifier modifier, float value, Function1 onValueChange, Function0 onValueChangeFinished,
            Function1 onValueChanging, boolean enabled, boolean flag, MutableInteractionSource interactionSource, SliderState sliderState,
            Function3 trackContent, Function3 handleContent, Function1 onOffsetChange, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-2123674407);
        int dirty;
        // The composer is asked only when the caller left the slot at zero; otherwise the caller's
        // bits, including the force bit, are kept as given.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(value) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(onValueChangeFinished) ? 2048 : 1024;
        }
        // onValueChanging, flag and sliderState are never compared. Their slots get fixed bits:
        // 24576 at bits 13-14, 1572864 at bits 19-20 and 100663296 at bits 25-26. The low bit of
        // each reads as unchanged in the skip test.
        dirty |= 24576;
        if ((196608 & changed) == 0) {
            dirty |= composer.changed(enabled) ? 131072 : 65536;
        }
        dirty |= 1572864;
        if ((12582912 & changed) == 0) {
            dirty |= composer.changed(interactionSource) ? 8388608 : 4194304;
        }
        dirty |= 100663296;
        if ((805306368 & changed) == 0) {
            dirty |= composer.changedInstance(trackContent) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(handleContent) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 48) == 0) {
            dirty1 |= composer.changedInstance(onOffsetChange) ? 32 : 16;
        }
        Function1 valueChanging;
        SliderState state;
        // Skip recomposition when no argument changed
        if ((306783379 & dirty) == 306783378 && (dirty1 & 19) == 18 && composer.getSkipping()) {
            // The previous output is kept, and the restart lambda below receives onValueChanging
            // and sliderState as they were passed in.
            composer.skipToGroupEnd();
            valueChanging = onValueChanging;
            state = sliderState;
        } else {
            // Each remembered slot is read in a fixed order inside its own replace group. Empty
            // marks the first composition, when the initial value is stored.
            composer.startReplaceGroup(1849434622);
            Object rememberedCallback = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedCallback == empty) {
                // DragAdapter's postProcess of a value passes the value through.
                rememberedCallback = (Function1) it -> it;
                composer.updateRememberedValue(rememberedCallback);
            }
            // On this path the remembered identity lambda stands in for onValueChanging; it is the
            // one given to the drag adapter and to the restart lambda.
            valueChanging = (Function1) rememberedCallback;
            composer.endReplaceGroup();
            // isRtl is one of the converter's keys, so flipping the layout direction rebuilds the
            // converter and everything keyed on it.
            boolean isRtl = composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection()) == LayoutDirection.Rtl;
            composer.startReplaceGroup(1849434622);
            Object rememberedRange = composer.rememberedValue();
            if (rememberedRange == empty) {
                // The range starts as 0..0. Under the structural policy, writing an equal range
                // does not notify readers; the converter below is keyed on the current range.
                rememberedRange = SnapshotStateKt.mutableStateOf(kotlin.ranges.RangesKt.rangeTo(0.0F, 0.0F), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedRange);
            }
            MutableState rangeHolder = (MutableState) rememberedRange;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1849434622);
            Object rememberedSize = composer.rememberedValue();
            if (rememberedSize == empty) {
                long zero = 0;
                // Zero shifted into the high 32 bits and masked into the low 32 packs a 0 by 0
                // size, so the slider starts with no measured size.
                rememberedSize = SnapshotStateKt.mutableStateOf(app.motion.MeasureBridges.boxIntSize(zero << 32 | zero & 0xffffffffL), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedSize);
            }
            MutableState sizeHolder = (MutableState) rememberedSize;
            composer.endReplaceGroup();
            ClosedFloatingPointRange range = (ClosedFloatingPointRange) rangeHolder.getValue();
            composer.startReplaceGroup(-1633490746);
            // The non-short-circuit | makes both changed calls run, and each call records its
            // value in the slot table; || would skip the second call whenever the first returned
            // true.
            boolean converterChanged = composer.changed(range) | composer.changed(isRtl);
            Object rememberedConverter = composer.rememberedValue();
            if (converterChanged || rememberedConverter == empty) {
                rememberedConverter = new OffsetConverter((ClosedFloatingPointRange) rangeHolder.getValue(), isRtl);
                composer.updateRememberedValue(rememberedConverter);
            }
            OffsetConverter offsetConverter = (OffsetConverter) rememberedConverter;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean animatableChanged = composer.changed(offsetConverter);
            Object rememberedAnimatable = composer.rememberedValue();
            if (animatableChanged || rememberedAnimatable == empty) {
                // The animatable starts at the offset for value under the current converter, with
                // a visibility threshold of 0.01. When a new converter arrives, a new animatable
                // replaces the old one.
                rememberedAnimatable = SnapshotStateKt.mutableStateOf(androidx.compose.animation.core.AnimatableKt.Animatable(offsetConverter.fractionToOffset(value), 0.01f), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedAnimatable);
            }
            MutableState animatableHolder = (MutableState) rememberedAnimatable;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean offsetChanged = composer.changed(offsetConverter);
            Object rememberedOffset = composer.rememberedValue();
            if (offsetChanged || rememberedOffset == empty) {
                // The float offset state is seeded and keyed the same way, so it and the
                // animatable start from one position.
                float position = offsetConverter.fractionToOffset(value);
                MutableFloatState newOffsetState = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(position);
                composer.updateRememberedValue(newOffsetState);
                rememberedOffset = newOffsetState;
            }
            MutableFloatState offsetState = (MutableFloatState) rememberedOffset;
            composer.endReplaceGroup();
            // dragAdapter is not remembered; a new one is made on every pass through this branch.
            // The assignment inside the argument list sets state to SliderState.DEFAULT on this
            // path, and that value also reaches the measure policy and the restart lambda.
            DragAdapter dragAdapter = new DragAdapter(offsetState, ((Animatable) animatableHolder.getValue()).asState(),
                    (ClosedFloatingPointRange) rangeHolder.getValue(), app.motion.MeasureBridges.packedIntSize(sizeHolder.getValue()), valueChanging, onValueChange,
                    onValueChangeFinished, state = SliderState.DEFAULT, offsetConverter, onOffsetChange);
            Animatable animatable = (Animatable) animatableHolder.getValue();
            composer.startReplaceGroup(-1633490746);
            // The scope given to both content lambdas is rebuilt when the animatable or the
            // converter changes.
            boolean scopeChanged = composer.changed(animatable) | composer.changed(offsetConverter);
            Object rememberedScope = composer.rememberedValue();
            if (scopeChanged || rememberedScope == empty) {
                // The scope keeps only its fraction reader (DeferredTask 7); IndicationHolder has no place for
                // the second argument, the OffsetSupplier of value.
                rememberedScope = new IndicationHolder(new DeferredTask(offsetConverter, 7, animatableHolder), null);
                composer.updateRememberedValue(rememberedScope);
            }
            IndicationHolder sliderScope = (IndicationHolder) rememberedScope;
            composer.endReplaceGroup();
            // Shifting by 21 moves the interactionSource slot (bits 22-24) to the callee's first
            // slot; for example, a changed source (bit 23) becomes 4.
            // The handler emits press interactions, so the pressed state is the one collected.
            androidx.compose.runtime.State interactionState = androidx.compose.foundation.interaction.PressInteractionKt.collectIsPressedAsState(interactionSource, composer, dirty >> 21 & 0xe);
            // Hoverable here (focusable is applied by the caller), in its wrapped size.
            Modifier baseModifier = androidx.compose.foundation.HoverableKt.hoverable(
                    wrap(modifier), interactionSource, enabled);
            composer.startReplaceGroup(5004770);
            // Only a slot equal to exactly 131072 (0b010 at bits 16-18) counts as a change of
            // enabled. The supplier captures enabled, so it must be rebuilt to return the new
            // value.
            int enabledChanged = (dirty & 0x70000) == 131072 ? 1 : 0;
            Object rememberedEnabled = composer.rememberedValue();
            if (enabledChanged != 0 || rememberedEnabled == empty) {
                rememberedEnabled = (Function0) () -> Boolean.valueOf(enabled);
                composer.updateRememberedValue(rememberedEnabled);
            }
            Function0 enabledSupplier = (Function0) rememberedEnabled;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            // changedInstance compares by identity, and dragAdapter is new on each pass, so this
            // handler and the two below are rebuilt every time the body runs.
            boolean startedChanged = composer.changedInstance(dragAdapter);
            Object rememberedStarted = composer.rememberedValue();
            if (startedChanged || rememberedStarted == empty) {
                // This is a reference bound to dragAdapter's onStarted; its descriptor (J)Z takes
                // one long and returns a boolean.
                rememberedStarted = new ActionHandler(1, dragAdapter, DragAdapter.class, "onStarted", "onStarted-k-4lQ0M(J)Z", 0, 0, 9);
                composer.updateRememberedValue(rememberedStarted);
            }
            kotlin.jvm.internal.FunctionReference startedReference = (kotlin.jvm.internal.FunctionReference) rememberedStarted;
            composer.endReplaceGroup();
            Function1 onStarted = (Function1) startedReference;
            composer.startReplaceGroup(5004770);
            boolean deltaChanged = composer.changedInstance(dragAdapter);
            Object rememberedDelta = composer.rememberedValue();
            if (deltaChanged || rememberedDelta == empty) {
                // This is a reference bound to dragAdapter's onDelta; its descriptor (J)V takes
                // one long and returns nothing.
                rememberedDelta = new ActionHandler(1, dragAdapter, DragAdapter.class, "onDelta", "onDelta-k-4lQ0M(J)V", 0, 0, 10);
                composer.updateRememberedValue(rememberedDelta);
            }
            kotlin.jvm.internal.FunctionReference deltaReference = (kotlin.jvm.internal.FunctionReference) rememberedDelta;
            composer.endReplaceGroup();
            Function1 onDelta = (Function1) deltaReference;
            composer.startReplaceGroup(5004770);
            boolean finishedChanged = composer.changedInstance(dragAdapter);
            Object rememberedFinished = composer.rememberedValue();
            if (finishedChanged || rememberedFinished == empty) {
                // onFinished ends the drag by calling
                // onFractionChangeFinished, which may be null.
                rememberedFinished = (Function0) () -> {
                    if (dragAdapter.onFractionChangeFinished != null) {
                        dragAdapter.onFractionChangeFinished.invoke();
                    }
                    return kotlin.Unit.INSTANCE;
                };
                composer.updateRememberedValue(rememberedFinished);
            }
            Function0 finishedReference = (Function0) rememberedFinished;
            composer.endReplaceGroup();
            Function0 onFinished = finishedReference;
            // The draggable element takes the enabled supplier, the shared interaction source and
            // the three handlers, and follows hoverable and wrapContentSize in the modifier chain.
            Modifier sliderModifier = baseModifier.then(new SeslDraggableElement(enabledSupplier, interactionSource, onStarted, onDelta, onFinished));
            composer.startReplaceGroup(-1224400529);
            // The policy is rebuilt in three cases: state's slot is exactly 67108864 (bit 26 alone
            // in bits 25-27); bit 27 is set and the composer sees a new instance; or
            // animatableHolder changes. The outer | makes the animatableHolder check run in every
            // case.
            boolean policyChanged = ((dirty & 0xe000000) == 67108864 || (dirty & 0x8000000) != 0 && composer.changedInstance(state))
                    | composer.changed(animatableHolder);
            Object rememberedPolicy = composer.rememberedValue();
            if (policyChanged || rememberedPolicy == empty) {
                // The policy gets the same sizeHolder, rangeHolder and animatableHolder objects
                // that the converter, the drag adapter and the effects use.
                rememberedPolicy = new SliderMeasurePolicy(state, sizeHolder, rangeHolder, animatableHolder);
                composer.updateRememberedValue(rememberedPolicy);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedPolicy;
            composer.endReplaceGroup();
            // Long.hashCode folds the 64-bit composite key into an int by xoring its two halves;
            // the result is stored on the node below.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, sliderModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The node is created on first insertion and reused afterwards. The measure policy,
            // locals, key hash and modifier are then pushed to it through ComposeUpdater.set.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdater.set(composer, measurePolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdater.set(composer, locals, setLocals);
            Function2 setHashCode = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is applied on insertion, or when it differs from the copy remembered
            // last time; the remembered copy is updated before it is applied.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hashCode)) {
                composer.updateRememberedValue(Integer.valueOf(hashCode));
                composer.apply(Integer.valueOf(hashCode), setHashCode);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdater.set(composer, materializedModifier, setModifier);
            // The first child, tagged TRACK, is a centre-aligned box that does not propagate
            // minimum constraints, inside the same nodeFactory node type.
            Modifier trackModifier = wrap(androidx.compose.ui.layout.LayoutIdKt.layoutId(Modifier.Companion, SliderPart.TRACK));
            androidx.compose.ui.Alignment alignment = androidx.compose.ui.Alignment.Companion.getCenter();
            MeasurePolicy trackPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            int trackHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap trackLocals = composer.getCurrentCompositionLocalMap();
            Modifier materializedTrack = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, trackModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, trackPolicy, setMeasurePolicy);
            ComposeUpdater.set(composer, trackLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), trackHashCode)) {
                composer.updateRememberedValue(Integer.valueOf(trackHashCode));
                composer.apply(Integer.valueOf(trackHashCode), setHashCode);
            }
            ComposeUpdater.set(composer, materializedTrack, setModifier);
            // trackContent's slot (bits 28-30) is shifted to bits 4-6, the callee's second slot,
            // which leaves the scope's slot at zero; for example, bit 29 becomes 32.
            trackContent.invoke(sliderScope, composer, dirty >> 24 & 0x70);
            // This closes the track node. The next two endNode calls close the handle and then the
            // outer node, in reverse of the order they were started.
            composer.endNode();
            // The second child, tagged HANDLE, is built the same way, with its own key hash and
            // locals read at this point.
            Modifier handleModifier = wrap(androidx.compose.ui.layout.LayoutIdKt.layoutId(Modifier.Companion, SliderPart.HANDLE));
            MeasurePolicy handlePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            int handleHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap handleLocals = composer.getCurrentCompositionLocalMap();
            Modifier materializedHandle = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, handleModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, handlePolicy, setMeasurePolicy);
            ComposeUpdater.set(composer, handleLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), handleHashCode)) {
                composer.updateRememberedValue(Integer.valueOf(handleHashCode));
                composer.apply(Integer.valueOf(handleHashCode), setHashCode);
            }
            ComposeUpdater.set(composer, materializedHandle, setModifier);
            // handleContent's slot (bits 1-3 of dirty1) moves up three bits to 4-6; for example, a
            // changed handleContent (4) becomes 32.
            handleContent.invoke(sliderScope, composer, dirty1 << 3 & 0x70);
            composer.endNode();
            // This closes the outer slider node, which was opened before the track.
            composer.endNode();
            composer.startReplaceGroup(-1746271574);
            boolean converterKeyChanged = composer.changed(offsetConverter);
            // valueBits is value's slot; 32 means value was reported as changed.
            int valueBits = dirty & 0x70;
            boolean updateChanged = converterKeyChanged | valueBits == 32 | composer.changed(animatableHolder);
            Object rememberedUpdate = composer.rememberedValue();
            if (updateChanged || rememberedUpdate == empty) {
                // The updater is rebuilt whenever the converter, value or animatableHolder
                // changes, so it captures the current value.
                AnimatedValueUpdater valueUpdate = new AnimatedValueUpdater(offsetConverter, value, animatableHolder, 1);
                composer.updateRememberedValue(valueUpdate);
                rememberedUpdate = valueUpdate;
            }
            Function2 updateEffect = (Function2) rememberedUpdate;
            composer.endReplaceGroup();
            // The effect is keyed on offsetConverter alone, so its coroutine is cancelled and
            // relaunched only when the converter changes.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(offsetConverter, updateEffect, composer, 0);
            Float boxedValue = value;
            composer.startReplaceGroup(-1224400529);
            // (dirty1 & 0x70) == 32 means onOffsetChange was reported as changed. interactionState
            // is one of the keys, so the job is rebuilt with the current pressed state.
            boolean animationChanged = composer.changed(offsetConverter) | valueBits == 32 | composer.changed(interactionState)
                    | composer.changed(animatableHolder) | (dirty1 & 0x70) == 32;
            Object rememberedAnimation = composer.rememberedValue();
            if (animationChanged || rememberedAnimation == empty) {
                OffsetAnimationJob animationJob = new OffsetAnimationJob(offsetConverter, value, onOffsetChange, rangeHolder,
                        interactionState, animatableHolder);
                // The block ignores the coroutine scope and runs the job with the effect's
                // continuation.
                Function2 animationBlock = (scope, continuation) -> animationJob.invoke((kotlin.coroutines.Continuation) continuation);
                composer.updateRememberedValue(animationBlock);
                rememberedAnimation = animationBlock;
            }
            Function2 animationEffect = (Function2) rememberedAnimation;
            composer.endReplaceGroup();
            // Keyed on the boxed value, so each new value cancels the running job and launches the
            // remembered one.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(boxedValue, animationEffect, composer, 0);
            // flag is set only on this path; the restart lambda passes it on, so the next call
            // receives true.
            flag = true;
        }
        // endRestartGroup returns null when nothing in the body can invalidate it. Otherwise, on
        // recomposition, the lambda calls SeslSlider again with the captured arguments and the
        // original changed bits.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new SliderContentLambda(modifier, value, onValueChange, onValueChangeFinished, valueChanging,
                    enabled, flag, interactionSource, state, trackContent, handleContent, onOffsetChange, changed, changed1));
        }
    }

    // The size modifier the slider and both children get: wrapContentSize.
    private static Modifier wrap(Modifier modifier) {
        // With unbounded false, the content is measured within the incoming maximum constraints,
        // and centre alignment places it when it is smaller.
        return androidx.compose.foundation.layout.SizeKt.wrapContentSize(modifier, androidx.compose.ui.Alignment.Companion.getCenter(), false);
    }
}
