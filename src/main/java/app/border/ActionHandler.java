/*
 * Routes a one-argument call to one of several actions chosen by caseIndex, with the bound
 * receiver as the target. Cases 5 to 8 turn a clicked pill into a click event on an
 * EditIgniteMainPanelPresenter's dispatcher. Cases 9 and 10 handle a press and a drag on a
 * DragAdapter's slider: they update its raw offset state and report a fraction through
 * onFractionChange. Case 9 resets the raw offset on each press, and case 10 adds each drag delta
 * to whatever raw offset is stored. Cases 11 and 12 convert between offset and fraction on an
 * OffsetConverter.
 */
package app.border;

import app.log.GameLog;



import app.floatingmenu2.OnClickAvailablePopupPill;
import app.floatingmenu2.OnClickAvailableToolsPill;
import app.floatingmenu2.OnClickSelectedPopupPill;
import app.floatingmenu2.OnClickSelectedToolsPill;

import app.ignite.panel.EditIgniteMainPanelPresenter;

import app.motion.DragAdapter;
import app.motion.OffsetConverter;
import app.motion.SliderState;

import app.items.PopupPill;
import app.items.SelectedPopupPill;
import app.items.SelectedToolPill;
import app.items.ToolPill;



public final class ActionHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch of invoke. Any value other than 5 to 12 matches no case and returns
     * kotlin.Unit.INSTANCE.
     */
    public final int caseIndex;

    public ActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int caseIndex) {
        // options picks the merged class; the reference itself takes the first six.
        super(arity, receiver, owner, name, signature, flags);
        this.caseIndex = caseIndex;
    }

    /**
     * Cases that break out of the switch return kotlin.Unit.INSTANCE; the other cases return their own value.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 5:
                PopupPill popupPill = (PopupPill) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popupPill, "p0");
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = (EditIgniteMainPanelPresenter) this.receiver;
                // getClass() throws a NullPointerException here if the bound receiver is null,
                // before anything is logged.
                editIgniteMainPanelPresenter.getClass();
                GameLog.debugWithTag("EditIgniteMainPanelPresenter", "onAvailablePopupPillClick: ".concat(popupPill.label));
                // The label only goes into the log line. The event carries just the package name.
                editIgniteMainPanelPresenter.dispatcher.handleEvent(new OnClickAvailablePopupPill(popupPill.packageName));
                break;
            case 6:
                ToolPill toolPill = (ToolPill) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolPill, "p0");
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter2 = (EditIgniteMainPanelPresenter) this.receiver;
                editIgniteMainPanelPresenter2.getClass();
                GameLog.debugWithTag("EditIgniteMainPanelPresenter", "onAvailableToolPillClick: ".concat(toolPill.label));
                // Tool pills are identified to the dispatcher by key rather than by package name.
                editIgniteMainPanelPresenter2.dispatcher.handleEvent(new OnClickAvailableToolsPill(toolPill.key));
                break;
            case 7:
                SelectedPopupPill selectedPopupPill = (SelectedPopupPill) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedPopupPill, "p0");
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter3 = (EditIgniteMainPanelPresenter) this.receiver;
                editIgniteMainPanelPresenter3.getClass();
                GameLog.debugWithTag("EditIgniteMainPanelPresenter", "onSelectedPopupPillClick: ".concat(selectedPopupPill.label));
                // Selected pills map to their own event types, so the dispatcher can tell adding a
                // pill apart from removing one.
                editIgniteMainPanelPresenter3.dispatcher.handleEvent(new OnClickSelectedPopupPill(selectedPopupPill.packageName));
                break;
            case 8:
                SelectedToolPill selectedToolPill = (SelectedToolPill) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedToolPill, "p0");
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter4 = (EditIgniteMainPanelPresenter) this.receiver;
                editIgniteMainPanelPresenter4.getClass();
                GameLog.debugWithTag("EditIgniteMainPanelPresenter", "onSelectedToolPillClick: ".concat(selectedToolPill.label));
                editIgniteMainPanelPresenter4.dispatcher.handleEvent(new OnClickSelectedToolsPill(selectedToolPill.key));
                break;
            case 9:
                long position = ((androidx.compose.ui.geometry.Offset) obj).getPackedValue();
                DragAdapter dragAdapter = (DragAdapter) this.receiver;
                SliderState sliderState = dragAdapter.dragAxis;
                androidx.compose.runtime.MutableState rawOffsetState = dragAdapter.rawOffsetState;
                kotlin.ranges.ClosedFloatingPointRange offsetRange = dragAdapter.offsetRange;
                androidx.compose.runtime.State offsetState = dragAdapter.offsetState;
                // The offset is truncated to an int before the handle math, so 37.9 becomes 37.
                int currentOffset = (int) ((Number) offsetState.getValue()).floatValue();
                long handleSize = dragAdapter.handleSize;
                sliderState.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offsetRange, "offsetRange");
                float rangeStart = ((Float) offsetRange.getStart());
                float rangeEnd = ((Float) offsetRange.getEndInclusive());
                // The handle width is the high 32 bits of the packed handleSize read as an
                // integer, then widened to float. The handle's height is not used.
                float handleWidth = (int) (handleSize >> 32);
                // The slider's scale(): the offset's fraction of the range, clamped to [0, 1], mapped onto the handle's track.
                float handleStart = androidx.compose.ui.util.MathHelpersKt.lerp(rangeStart, rangeEnd - handleWidth, rangeEnd - rangeStart == 0f ? 0f : kotlin.ranges.RangesKt.coerceIn((currentOffset - rangeStart) / (rangeEnd - rangeStart), 0f, 1f));
                // The pointer's x is the float stored in the high 32 bits of the packed Offset.
                // Its y is ignored.
                int pointerBits = (int) (position >> 32);
                float pointerX = Float.intBitsToFloat(pointerBits);
                // A press on the handle keeps the current offset; elsewhere the handle jumps to the pointer.
                if (pointerX >= handleStart && pointerX <= handleWidth + handleStart) {
                    rawOffsetState.setValue(((Number) offsetState.getValue()).floatValue());
                } else {
                    rawOffsetState.setValue(Float.intBitsToFloat(pointerBits));
                    // The raw value is kept as pressed, but the converter only sees it after
                    // clamping into offsetRange. A press at 130 on a 0..100 range reports
                    // offsetToFraction(100).
                    float clampedOffset = ((Number) kotlin.ranges.RangesKt.coerceIn(Float.valueOf(((Number) rawOffsetState.getValue()).floatValue()), offsetRange))
                            .floatValue();
                    dragAdapter.onFractionChange.invoke(dragAdapter.offsetToFraction.invoke(clampedOffset));
                }
                // Case 9 returns TRUE whether or not the press hit the handle.
                return Boolean.TRUE;
            case 10:
                long dragDelta = ((androidx.compose.ui.geometry.Offset) obj).getPackedValue();
                DragAdapter dragAdapter2 = (DragAdapter) this.receiver;
                float currentRawOffset = ((Number) dragAdapter2.rawOffsetState.getValue()).floatValue();
                dragAdapter2.dragAxis.getClass();
                // Only the horizontal part of the drag delta moves the slider.
                float newRawOffset = Float.intBitsToFloat((int) (dragDelta >> 32)) + currentRawOffset;
                androidx.compose.runtime.MutableState rawOffsetState2 = dragAdapter2.rawOffsetState;
                rawOffsetState2.setValue(newRawOffset);
                // The stored raw value keeps accumulating; the callback gets the value after coerceIn
                // with offsetRange.
                float clampedOffset2 = ((Number) kotlin.ranges.RangesKt.coerceIn(Float.valueOf(((Number) rawOffsetState2.getValue()).floatValue()), dragAdapter2.offsetRange))
                        .floatValue();
                // Example with range 0..100: a raw offset of 95 plus a delta of 10 stores 105 and
                // reports offsetToFraction(100). A later delta of −10 gives 95, not 90, so the
                // handle only moves back once the pointer returns inside the range.
                dragAdapter2.onFractionChange.invoke(dragAdapter2.offsetToFraction.invoke(clampedOffset2));
                break;
            case 11:
                // Cases 11 and 12 return the converter's result instead of Unit.
                return ((OffsetConverter) this.receiver).fractionToOffset(((Number) obj).floatValue());
            case 12:
                return ((OffsetConverter) this.receiver).offsetToFraction(((Number) obj).floatValue());
        }
        return kotlin.Unit.INSTANCE;
    }
}
