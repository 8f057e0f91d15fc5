package com.samsung.sesl.compose.component;

import B.A_2;
import B.j;

import B7.C_2;

import M.h_2;

import Q.Q_2;
import Q.V_2;
import Q.a0_2;
import Q.b_2;
import Q.i0_2;
import Q.n0_2;
import Q.o_2;

import T0.l_2;

import Y.d_2;

import c0.n_2;

import app.motion.DragAdapter;
import app.motion.OffsetAnimationJob;
import app.motion.OffsetConverter;
import app.motion.OffsetSupplier;
import app.motion.SliderContentLambda;
import app.motion.SliderMeasurePolicy;
import motion.SliderPart;
import motion.SliderScope;
import app.motion.SliderState;

import u7.k_2;

import v7.i_2;

import y0.e;
import y0.v_2;

import z.c_2;

import z0.W_2;

public abstract class SeslSliderKt {
    public static final void SeslSlider(n_2 modifier, float value, k_2 onValueChange, u7.a_2 onValueChangeFinished,
            k_2 onValueChanging, boolean enabled, boolean flag, D.k_2 interactionSource, SliderState sliderState,
            d_2 trackContent, d_2 handleContent, k_2 onOffsetChange, o_2 composer, int changed, int changed1) {
        composer.T(-2123674407);
        int dirty;
        // Each parameter owns a 3-bit slot in changed/dirty, starting at bit 1, because bit 0
        // forces a run. A slot holding 2 means unchanged and 4 means changed. A slot is compared
        // only when the caller left it 0; for example, an unchanged modifier adds 2.
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.c(value) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(onValueChange) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.h(onValueChangeFinished) ? 2048 : 1024;
        }
        // This value, 1572864 and 100663296 fill the slots of onValueChanging, flag and
        // sliderState with a fixed pattern, so these three never prevent skipping.
        dirty |= 24576;
        if ((196608 & changed) == 0) {
            dirty |= composer.g(enabled) ? 131072 : 65536;
        }
        dirty |= 1572864;
        if ((12582912 & changed) == 0) {
            dirty |= composer.f(interactionSource) ? 8388608 : 4194304;
        }
        dirty |= 100663296;
        if ((805306368 & changed) == 0) {
            dirty |= composer.h(trackContent) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.h(handleContent) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 48) == 0) {
            dirty1 |= composer.h(onOffsetChange) ? 32 : 16;
        }
        // The skip test needs bit 0 clear and the low bit set in every slot: 306783379 keeps bits
        // 0, 1, 4, ..., 28, and 306783378 is the same without bit 0. dirty1 uses 19 and 18 for its
        // two slots.
        k_2 valueChanging;
        SliderState state;
        // Skip recomposition when no argument changed
        if ((306783379 & dirty) == 306783378 && (dirty1 & 19) == 18 && composer.z()) {
            composer.O();
            valueChanging = onValueChanging;
            state = sliderState;
        } else {
            composer.S(1849434622);
            // Every remembered value follows one shape: read the slot with J(), and only when it
            // holds the empty marker or a key changed, build a new value and store it with b0.
            Object rememberedCallback = composer.J();
            Q_2 empty = Q.k_2.a;
            if (rememberedCallback == empty) {
                rememberedCallback = new a0.a_2(14);
                composer.b0(rememberedCallback);
            }
            valueChanging = (k_2) rememberedCallback;
            composer.q(false);
            boolean isRtl = composer.j(W_2.n) == l_2.Rtl;
            composer.S(1849434622);
            Object rememberedRange = composer.J();
            if (rememberedRange == empty) {
                // The range starts at (0, 0).
                rememberedRange = b_2.l(new A7.a_2(0.0F, 0.0F));
                composer.b0(rememberedRange);
            }
            V_2 rangeHolder = (V_2) rememberedRange;
            composer.q(false);
            composer.S(1849434622);
            Object rememberedSize = composer.J();
            if (rememberedSize == empty) {
                long zero = 0;
                // Two 32-bit halves are packed into one long, high then low; for example, 3 and 5
                // give 3L<<32 | 5. The mask stops a negative low half from filling the high bits.
                // Both halves are 0 here.
                rememberedSize = b_2.l(new T0.k_2(zero << 32 | zero & 0xffffffffL));
                composer.b0(rememberedSize);
            }
            V_2 sizeHolder = (V_2) rememberedSize;
            composer.q(false);
            A7.a_2 range = (A7.a_2) rangeHolder.getValue();
            composer.S(-1633490746);
            boolean converterChanged = composer.f(range) | composer.g(isRtl);
            Object rememberedConverter = composer.J();
            // The converter is rebuilt whenever the stored range or the layout direction changes.
            if (converterChanged || rememberedConverter == empty) {
                rememberedConverter = new OffsetConverter((A7.a_2) rangeHolder.getValue(), isRtl);
                composer.b0(rememberedConverter);
            }
            OffsetConverter offsetConverter = (OffsetConverter) rememberedConverter;
            composer.q(false);
            composer.S(5004770);
            boolean animatableChanged = composer.f(offsetConverter);
            Object rememberedAnimatable = composer.J();
            // The animatable and the offset state are re-seeded from toPosition(value) each time
            // the converter is replaced.
            if (animatableChanged || rememberedAnimatable == empty) {
                rememberedAnimatable = b_2.l(z.d_2.a(offsetConverter.toPosition(value)));
                composer.b0(rememberedAnimatable);
            }
            V_2 animatableHolder = (V_2) rememberedAnimatable;
            composer.q(false);
            composer.S(5004770);
            boolean offsetChanged = composer.f(offsetConverter);
            Object rememberedOffset = composer.J();
            if (offsetChanged || rememberedOffset == empty) {
                float position = offsetConverter.toPosition(value);
                a0_2 newOffsetState = new a0_2(position);
                composer.b0(newOffsetState);
                rememberedOffset = newOffsetState;
            }
            a0_2 offsetState = (a0_2) rememberedOffset;
            composer.q(false);
            DragAdapter dragAdapter = new DragAdapter(offsetState, ((c_2) animatableHolder.getValue()).c,
                    (A7.a_2) rangeHolder.getValue(), ((T0.k_2) sizeHolder.getValue()).a, valueChanging, onValueChange,
                    onValueChangeFinished, state = SliderState.DEFAULT, offsetConverter, onOffsetChange);
            c_2 animatable = (c_2) animatableHolder.getValue();
            composer.S(-1633490746);
            boolean scopeChanged = composer.f(animatable) | composer.f(offsetConverter);
            Object rememberedScope = composer.J();
            if (scopeChanged || rememberedScope == empty) {
                rememberedScope = new SliderScope(new j(offsetConverter, 7, animatableHolder),
                        new OffsetSupplier(offsetConverter, value));
                composer.b0(rememberedScope);
            }
            SliderScope sliderScope = (SliderScope) rememberedScope;
            composer.q(false);
            // Shifting by 21 moves the interactionSource slot (bits 22-24) to the callee's first
            // slot; for example, a changed source (bit 23) becomes 4.
            V_2 interactionState = C_2.h(interactionSource, composer, dirty >> 21 & 0xe);
            n_2 baseModifier = androidx.compose.foundation.a_2.c(interactionSource,
                    androidx.compose.foundation.layout.b_2.g(modifier), enabled);
            composer.S(5004770);
            // The enabled slot is bits 16-18, and 131072 (bit 17) means changed. Only then is the
            // lambda recreated, since it captures enabled by value.
            int enabledChanged = (dirty & 0x70000) == 131072 ? 1 : 0;
            Object rememberedEnabled = composer.J();
            if (enabledChanged != 0 || rememberedEnabled == empty) {
                rememberedEnabled = (u7.a_2) () -> Boolean.valueOf(enabled);
                composer.b0(rememberedEnabled);
            }
            u7.a_2 enabledSupplier = (u7.a_2) rememberedEnabled;
            composer.q(false);
            composer.S(5004770);
            boolean startedChanged = composer.h(dragAdapter);
            Object rememberedStarted = composer.J();
            if (startedChanged || rememberedStarted == empty) {
                rememberedStarted = new B.d_2(1, dragAdapter, DragAdapter.class, "onStarted", "onStarted-k-4lQ0M(J)Z", 0, 0, 9);
                composer.b0(rememberedStarted);
            }
            B7.f_2 startedReference = (B7.f_2) rememberedStarted;
            composer.q(false);
            k_2 onStarted = (k_2) startedReference;
            composer.S(5004770);
            boolean deltaChanged = composer.h(dragAdapter);
            Object rememberedDelta = composer.J();
            if (deltaChanged || rememberedDelta == empty) {
                rememberedDelta = new B.d_2(1, dragAdapter, DragAdapter.class, "onDelta", "onDelta-k-4lQ0M(J)V", 0, 0, 10);
                composer.b0(rememberedDelta);
            }
            B7.f_2 deltaReference = (B7.f_2) rememberedDelta;
            composer.q(false);
            k_2 onDelta = (k_2) deltaReference;
            composer.S(5004770);
            boolean finishedChanged = composer.h(dragAdapter);
            Object rememberedFinished = composer.J();
            if (finishedChanged || rememberedFinished == empty) {
                rememberedFinished = new A_2(0, dragAdapter, DragAdapter.class, "onFinished", "onFinished()V", 0, 0, 5);
                composer.b0(rememberedFinished);
            }
            B7.f_2 finishedReference = (B7.f_2) rememberedFinished;
            composer.q(false);
            u7.a_2 onFinished = (u7.a_2) finishedReference;
            n_2 sliderModifier = baseModifier.c(new SeslDraggableElement(enabledSupplier, interactionSource, onStarted, onDelta, onFinished));
            composer.S(-1224400529);
            boolean policyChanged = ((dirty & 0xe000000) == 67108864 || (dirty & 0x8000000) != 0 && composer.h(state))
                    | composer.f(animatableHolder);
            Object rememberedPolicy = composer.J();
            if (policyChanged || rememberedPolicy == empty) {
                rememberedPolicy = new SliderMeasurePolicy(state, sizeHolder, rangeHolder, animatableHolder);
                composer.b0(rememberedPolicy);
            }
            w0.q_2 measurePolicy = (w0.q_2) rememberedPolicy;
            composer.q(false);
            int hashCode = Long.hashCode(composer.Q_3);
            i0_2 locals = composer.l();
            n_2 materializedModifier = c4.a_2.z(composer, sliderModifier);
            e.j_2.getClass();
            v_2 nodeFactory = y0.d_2.b;
            composer.U();
            if (composer.P) {
                composer.k(nodeFactory);
            } else {
                composer.e0();
            }
            y0.c_2 setMeasurePolicy = y0.d_2.e;
            b_2.o(composer, measurePolicy, setMeasurePolicy);
            y0.c_2 setLocals = y0.d_2.d;
            b_2.o(composer, locals, setLocals);
            y0.c_2 setHashCode = y0.d_2.f;
            // The hash key is written only on insertion or when it differs from the stored one.
            if (composer.P || !i_2.a(composer.J(), hashCode)) {
                s7.a_2.l(hashCode, composer, hashCode, setHashCode);
            }
            y0.c_2 setModifier = y0.d_2.c;
            b_2.o(composer, materializedModifier, setModifier);
            // Track and handle are separate children tagged SliderPart.TRACK and
            // SliderPart.HANDLE. Each one repeats the outer node sequence: measure policy, locals,
            // hash key, then modifier.
            n_2 trackModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.ui.layout.a_2.c(SliderPart.TRACK));
            c0.f_2 alignment = c0.c_2.k;
            w0.q_2 trackPolicy = F.e.d(alignment, false);
            int trackHashCode = Long.hashCode(composer.Q_3);
            i0_2 trackLocals = composer.l();
            n_2 materializedTrack = c4.a_2.z(composer, trackModifier);
            composer.U();
            if (composer.P) {
                composer.k(nodeFactory);
            } else {
                composer.e0();
            }
            b_2.o(composer, trackPolicy, setMeasurePolicy);
            b_2.o(composer, trackLocals, setLocals);
            if (composer.P || !i_2.a(composer.J(), trackHashCode)) {
                s7.a_2.l(trackHashCode, composer, trackHashCode, setHashCode);
            }
            b_2.o(composer, materializedTrack, setModifier);
            // Shifting by 24 moves the trackContent slot (bits 28-30) to bits 4-6, the callee's
            // second slot after sliderScope; for example, a change (bit 29) becomes 32.
            trackContent.g(sliderScope, composer, dirty >> 24 & 0x70);
            // Each q(true) closes the most recent U() node: first the track, then the handle, then
            // the slider node. Dropping or reordering one unbalances the tree.
            composer.q(true);
            n_2 handleModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.ui.layout.a_2.c(SliderPart.HANDLE));
            w0.q_2 handlePolicy = F.e.d(alignment, false);
            int handleHashCode = Long.hashCode(composer.Q_3);
            i0_2 handleLocals = composer.l();
            n_2 materializedHandle = c4.a_2.z(composer, handleModifier);
            composer.U();
            if (composer.P) {
                composer.k(nodeFactory);
            } else {
                composer.e0();
            }
            b_2.o(composer, handlePolicy, setMeasurePolicy);
            b_2.o(composer, handleLocals, setLocals);
            if (composer.P || !i_2.a(composer.J(), handleHashCode)) {
                s7.a_2.l(handleHashCode, composer, handleHashCode, setHashCode);
            }
            b_2.o(composer, materializedHandle, setModifier);
            // The handleContent slot (bits 1-3) is shifted by 3 into the callee's second slot; for
            // example, a change (4) becomes 32.
            handleContent.g(sliderScope, composer, dirty1 << 3 & 0x70);
            composer.q(true);
            composer.q(true);
            composer.S(-1746271574);
            boolean converterKeyChanged = composer.f(offsetConverter);
            // 32 in bits 4-6 means value was reported changed.
            int valueBits = dirty & 0x70;
            // The effect keyed on offsetConverter is rebuilt when the converter, value or
            // animatableHolder changes.
            boolean updateChanged = converterKeyChanged | valueBits == 32 | composer.f(animatableHolder);
            Object rememberedUpdate = composer.J();
            if (updateChanged || rememberedUpdate == empty) {
                h_2 valueUpdate = new h_2(offsetConverter, value, animatableHolder, null, 1);
                composer.b0(valueUpdate);
                rememberedUpdate = valueUpdate;
            }
            u7.n_2 updateEffect = (u7.n_2) rememberedUpdate;
            composer.q(false);
            b_2.d(composer, offsetConverter, updateEffect);
            Float boxedValue = value;
            composer.S(-1224400529);
            // (dirty1 & 0x70) == 32 means onOffsetChange was reported changed.
            boolean animationChanged = composer.f(offsetConverter) | valueBits == 32 | composer.f(interactionState)
                    | composer.f(animatableHolder) | (dirty1 & 0x70) == 32;
            Object rememberedAnimation = composer.J();
            if (animationChanged || rememberedAnimation == empty) {
                OffsetAnimationJob animationJob = new OffsetAnimationJob(offsetConverter, value, onOffsetChange, rangeHolder,
                        interactionState, animatableHolder, null);
                composer.b0(animationJob);
                rememberedAnimation = animationJob;
            }
            u7.n_2 animationEffect = (u7.n_2) rememberedAnimation;
            composer.q(false);
            // This effect is keyed on value, so a new value restarts the offset animation job.
            b_2.d(composer, boxedValue, animationEffect);
            flag = true;
        }
        n0_2 restartScope = composer.s();
        // The restart scope is handed the arguments as they stand after this run, including
        // valueChanging, flag and state, together with the caller's original change masks.
        if (restartScope != null) {
            restartScope.d = new SliderContentLambda(modifier, value, onValueChange, onValueChangeFinished, valueChanging,
                    enabled, flag, interactionSource, state, trackContent, handleContent, onOffsetChange, changed, changed1);
        }
    }
}
