package app.border;

import app.log.GameLog;

import E6.ViewVisibilityHolder;

import O8.e0_2;

import app.floatingmenu2.OnClickAvailablePopupPill;
import app.floatingmenu2.OnClickAvailableToolsPill;
import app.floatingmenu2.OnClickSelectedPopupPill;
import app.floatingmenu2.OnClickSelectedToolsPill;

import app.ignite.panel.EditIgniteMainPanelPresenter;

import app.motion.DragAdapter;
import app.motion.OffsetConverter;
import app.motion.SliderState;

import p5.PopupPill;
import p5.SelectedPopupPill;
import p5.SelectedToolPill;
import p5.ToolPill;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Single function object whose body is chosen by caseIndex. The receiver read from l is cast
 * differently in each case, so caseIndex must match the receiver type given to the constructor; a
 * mismatch fails with ClassCastException at call time.
 */
public final class ActionHandler extends v7.h_2 implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;

    public ActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int caseIndex) {
        super(arity, receiver, owner, name, signature, flags, options);
        this.caseIndex = caseIndex;
    }

    /**
     * Cases that break out of the switch return kotlin.Unit.INSTANCE; the other cases return their own value.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                // True runs p0. False replays every tracked press through a coroutine, but only
                // when node.A is non-null.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                u_2 node = (u_2) this.l;
                w.w_2 pressInteractions = node.L;
                if (booleanValue) {
                    node.p0();
                } else {
                    if (node.A != null) {
                        // Visit every occupied slot of the hash set.
                        Object[] values = pressInteractions.c;
                        long[] metadata = pressInteractions.a;
                        // With fewer than two metadata words, lastIndex is negative and no slot is
                        // visited.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int index = 0;
                            while (true) {
                                long word = metadata[index];
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Eight slots per word, except seven in the last word. For
                                    // index 2 and lastIndex 2, ~0 >>> 31 is 1, giving 7; for any
                                    // earlier index the shift gives 0, giving 8.
                                    int slotCount = 8 - ((~(index - lastIndex)) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A low byte below 128 marks a slot to visit; the shift by
                                        // 8 below moves the next slot's byte down.
                                        if ((255 & word) < 128) {
                                            // The element position is word index times eight plus
                                            // slot, e.g. word 2, slot 5 reads values[21].
                                            androidx.compose.foundation.interaction.PressInteraction.Press press = (androidx.compose.foundation.interaction.PressInteraction.Press) values[(index << 3) + slot];
                                            kotlinx.coroutines.BuildersKt.launch(node.X(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new h_2(node, press, null, 0));
                                        }
                                        word >>= 8;
                                    }
                                    // A short slot count only happens in the last word, so the
                                    // walk ends there.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    // This runs on the false path whether or not node.A exists.
                    pressInteractions.a();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Throwable th = (Throwable) obj;
                ((e0_2) this.l).l(th);
                return kotlin.Unit.INSTANCE;
            case 2:
                j8.e name = (j8.e) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "p0");
                return ((X7.o_2) this.l).N(name);
            case 3:
                j8.e name2 = (j8.e) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name2, "p0");
                return ((X7.o_2) this.l).O(name2);
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Set) obj, "p0");
                androidx.room.InvalidationTracker cacheStore = (androidx.room.InvalidationTracker) this.l;
                // The lock is held only while reading the values. The finally block unlocks even
                // if that read throws, and the iteration runs after release.
                ReentrantLock reentrantLock = cacheStore.d;
                reentrantLock.lock();
                List entries;
                try {
                    entries = kotlin.collections.CollectionsKt.toList((Iterable) cacheStore.c.values());
                } finally {
                    reentrantLock.unlock();
                }
                Iterator it = ((Iterable) entries).iterator();
                if (it.hasNext()) {
                    ((b2.l_2) it.next()).getClass();
                    throw null;
                }
                break;
            case 5:
                // In cases 5 to 8 only key goes into the dispatched event; label is used only for
                // the log line.
                PopupPill popupPill = (PopupPill) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popupPill, "p0");
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = (EditIgniteMainPanelPresenter) this.l;
                editIgniteMainPanelPresenter.getClass();
                GameLog.debugWithTag("EditIgniteMainPanelPresenter", "onAvailablePopupPillClick: ".concat(popupPill.label));
                editIgniteMainPanelPresenter.dispatcher.i(new OnClickAvailablePopupPill(popupPill.key));
                break;
            case 6:
                ToolPill toolPill = (ToolPill) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolPill, "p0");
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter2 = (EditIgniteMainPanelPresenter) this.l;
                editIgniteMainPanelPresenter2.getClass();
                GameLog.debugWithTag("EditIgniteMainPanelPresenter", "onAvailableToolPillClick: ".concat(toolPill.label));
                editIgniteMainPanelPresenter2.dispatcher.i(new OnClickAvailableToolsPill(toolPill.key));
                break;
            case 7:
                SelectedPopupPill selectedPopupPill = (SelectedPopupPill) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedPopupPill, "p0");
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter3 = (EditIgniteMainPanelPresenter) this.l;
                editIgniteMainPanelPresenter3.getClass();
                GameLog.debugWithTag("EditIgniteMainPanelPresenter", "onSelectedPopupPillClick: ".concat(selectedPopupPill.label));
                editIgniteMainPanelPresenter3.dispatcher.i(new OnClickSelectedPopupPill(selectedPopupPill.key));
                break;
            case 8:
                SelectedToolPill selectedToolPill = (SelectedToolPill) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedToolPill, "p0");
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter4 = (EditIgniteMainPanelPresenter) this.l;
                editIgniteMainPanelPresenter4.getClass();
                GameLog.debugWithTag("EditIgniteMainPanelPresenter", "onSelectedToolPillClick: ".concat(selectedToolPill.label));
                editIgniteMainPanelPresenter4.dispatcher.i(new OnClickSelectedToolsPill(selectedToolPill.key));
                break;
            case 9:
                // Both position and handleSize pack x in the high 32 bits: position as float bits,
                // handleSize as an int.
                long position = ((i0.b_2) obj).a;
                DragAdapter dragAdapter = (DragAdapter) this.l;
                SliderState sliderState = dragAdapter.dragAxis;
                androidx.compose.runtime.MutableState rawOffsetState = dragAdapter.rawOffsetState;
                kotlin.ranges.ClosedFloatingPointRange offsetRange = dragAdapter.offsetRange;
                androidx.compose.runtime.State offsetState = dragAdapter.offsetState;
                // The offset is truncated to an int before mapping, e.g. 37.8 becomes 37.
                int currentOffset = (int) ((Number) offsetState.getValue()).floatValue();
                long handleSize = dragAdapter.handleSize;
                sliderState.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offsetRange, "offsetRange");
                float rangeStart = ((Float) offsetRange.getStart());
                float rangeEnd = ((Float) offsetRange.getEndInclusive());
                float handleWidth = (int) (handleSize >> 32);
                float handleStart = x7.a_2.E(rangeStart, rangeEnd, currentOffset, rangeStart, rangeEnd - handleWidth);
                int pointerBits = (int) (position >> 32);
                float pointerX = Float.intBitsToFloat(pointerBits);
                // A press on the handle keeps the current offset; elsewhere the handle jumps to the pointer.
                if (pointerX >= handleStart && pointerX <= handleWidth + handleStart) {
                    // E.g. with handleStart 40 and width 20, pointer x 45 keeps the offset and 70
                    // moves it. The bounds 40 and 60 count as on the handle.
                    rawOffsetState.setValue(((Number) offsetState.getValue()).floatValue());
                } else {
                    // The raw value stored is the pointer x as given. Only the value passed
                    // through offsetRange reaches onFractionChange.
                    rawOffsetState.setValue(Float.intBitsToFloat(pointerBits));
                    float clampedOffset = ((Number) kotlin.ranges.RangesKt.coerceIn(Float.valueOf(((Number) rawOffsetState.getValue()).floatValue()), offsetRange))
                            .floatValue();
                    dragAdapter.onFractionChange.k(dragAdapter.offsetMapper.k(clampedOffset));
                }
                // Reports true on both branches.
                return Boolean.TRUE;
            case 10:
                long dragDelta = ((i0.b_2) obj).a;
                DragAdapter dragAdapter2 = (DragAdapter) this.l;
                float currentRawOffset = ((Number) dragAdapter2.rawOffsetState.getValue()).floatValue();
                dragAdapter2.dragAxis.getClass();
                // Only the horizontal half of the delta is used. E.g. raw 100 plus delta x 15
                // stores 115, even outside offsetRange.
                float newRawOffset = Float.intBitsToFloat((int) (dragDelta >> 32)) + currentRawOffset;
                androidx.compose.runtime.MutableState rawOffsetState2 = dragAdapter2.rawOffsetState;
                rawOffsetState2.setValue(newRawOffset);
                // The stored raw value keeps accumulating; the callback gets the value after c_2.s
                // with offsetRange.
                float clampedOffset2 = ((Number) kotlin.ranges.RangesKt.coerceIn(Float.valueOf(((Number) rawOffsetState2.getValue()).floatValue()), dragAdapter2.offsetRange))
                        .floatValue();
                dragAdapter2.onFractionChange.k(dragAdapter2.offsetMapper.k(clampedOffset2));
                break;
            case 11:
                return ((OffsetConverter) this.l).fractionToOffset(((Number) obj).floatValue());
            case 12:
                return ((OffsetConverter) this.l).offsetToFraction(((Number) obj).floatValue());
            case 13:
                View view = (View) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "p0");
                ViewVisibilityHolder viewVisibilityHolder = (ViewVisibilityHolder) this.l;
                viewVisibilityHolder.getClass();
                boolean visibleToUser = false;
                // All three must hold: window focus, isVisibleToUser with a null Rect returning
                // true, and not temporarily detached.
                if (view.hasWindowFocus()) {
                    Method isVisibleMethod = a.a_2.j(View.class, "isVisibleToUser", new Class[]{Rect.class});
                    // A null method lookup or a non-Boolean result counts as not visible rather
                    // than failing.
                    Object result = isVisibleMethod == null ? null : a.a_2.p(view, isVisibleMethod, new Object[]{null});
                    Boolean bool = (Boolean) (result instanceof Boolean ? result : null);
                    if (bool != null ? bool.booleanValue() : false) {
                        if (!view.isTemporarilyDetached()) {
                            visibleToUser = true;
                        }
                    }
                }
                return Boolean.valueOf(visibleToUser);
            default:
                B8.g_2 request = (B8.g_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "p0");
                return new y8.f_2((y8.g_2) this.l, request);
        }
        return kotlin.Unit.INSTANCE;
    }
}
