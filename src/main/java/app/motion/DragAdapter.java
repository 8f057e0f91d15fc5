/*
 * Immutable value object holding what a draggable slider handle needs: raw and derived offset
 * states, the allowed offset range, the handle's packed size, fraction callbacks and an
 * OffsetConverter. The constructor rejects null for every argument except
 * onFractionChangeFinished. It also wraps the converter's offsetToFraction and fractionToOffset as
 * ActionHandler function objects. equals, hashCode and toString cover only the constructor values,
 * so two adapters built from equal arguments compare equal even though their handler objects
 * differ.
 */
package app.motion;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import app.border.ActionHandler;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.jvm.internal.Intrinsics;

public final class DragAdapter {
    public final SliderState dragAxis;
    public final State offsetState;
    public final OffsetConverter offsetConverter;
    public final ClosedFloatingPointRange offsetRange;
    public final Function1 onFractionChange;
    public final Function0 onFractionChangeFinished;
    public final Function1 postProcess;
    public final Function1 scrollAnimationSpec;
    public final MutableFloatState rawOffsetState;
    /**
     * Packed IntSize: width in the high 32 bits, height in the low 32 bits.
     */
    public final long handleSize;
    /**
     * Function object that calls offsetConverter.offsetToFraction; it is built from the same
     * converter as the field, so the two cannot drift apart.
     */
    public final ActionHandler offsetToFraction;
    public final ActionHandler fractionToOffset;

    public DragAdapter(MutableFloatState rawOffsetState, State offsetState, ClosedFloatingPointRange offsetRange, long handleSize, Function1 postProcess, Function1 onFractionChange, Function0 onFractionChangeFinished, SliderState dragAxis, OffsetConverter offsetConverter, Function1 scrollAnimationSpec) {
        Intrinsics.checkNotNullParameter(rawOffsetState, "rawOffsetState");
        Intrinsics.checkNotNullParameter(offsetState, "offsetState");
        Intrinsics.checkNotNullParameter(offsetRange, "offsetRange");
        Intrinsics.checkNotNullParameter(postProcess, "postProcess");
        Intrinsics.checkNotNullParameter(onFractionChange, "onFractionChange");
        Intrinsics.checkNotNullParameter(dragAxis, "dragAxis");
        Intrinsics.checkNotNullParameter(offsetConverter, "offsetConverter");
        Intrinsics.checkNotNullParameter(scrollAnimationSpec, "scrollAnimationSpec");
        this.rawOffsetState = rawOffsetState;
        this.offsetState = offsetState;
        this.offsetRange = offsetRange;
        this.handleSize = handleSize;
        this.postProcess = postProcess;
        this.onFractionChange = onFractionChange;
        this.onFractionChangeFinished = onFractionChangeFinished;
        this.dragAxis = dragAxis;
        this.offsetConverter = offsetConverter;
        this.scrollAnimationSpec = scrollAnimationSpec;
        // Each handler binds offsetConverter as receiver together with the method's name and
        // signature; both are derived data and are left out of equals and hashCode.
        this.offsetToFraction = new ActionHandler(1, offsetConverter, OffsetConverter.class, "offsetToFraction", "offsetToFraction(F)F", 0, 0, 12);
        this.fractionToOffset = new ActionHandler(1, offsetConverter, OffsetConverter.class, "fractionToOffset", "fractionToOffset(F)F", 0, 0, 11);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another DragAdapter can be equal, and since the class is final no subclass can
        // break symmetry.
        if (!(other instanceof DragAdapter)) {
            return false;
        }
        DragAdapter dragAdapter = (DragAdapter) other;
        // handleSize is a packed long and is compared as one.
        return Intrinsics.areEqual(this.rawOffsetState, dragAdapter.rawOffsetState) && Intrinsics.areEqual(this.offsetState, dragAdapter.offsetState) && Intrinsics.areEqual(this.offsetRange, dragAdapter.offsetRange) && this.handleSize == dragAdapter.handleSize && Intrinsics.areEqual(this.postProcess, dragAdapter.postProcess) && Intrinsics.areEqual(this.onFractionChange, dragAdapter.onFractionChange) && Intrinsics.areEqual(this.onFractionChangeFinished, dragAdapter.onFractionChangeFinished) && Intrinsics.areEqual(this.dragAxis, dragAdapter.dragAxis) && Intrinsics.areEqual(this.offsetConverter, dragAdapter.offsetConverter) && Intrinsics.areEqual(this.scrollAnimationSpec, dragAdapter.scrollAnimationSpec);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over the fields in constructor order, e.g. (h1*31 + h2)*31
        // and so on; int overflow wraps silently, which is harmless for a hash.
        int result = this.rawOffsetState.hashCode() * 31;
        int result2 = (this.offsetState.hashCode() + result) * 31;
        int result3 = (this.offsetRange.hashCode() + result2) * 31;
        int result4 = (Long.hashCode(this.handleSize) + result3) * 31;
        int result5 = (this.postProcess.hashCode() + result4) * 31;
        int result6 = (this.onFractionChange.hashCode() + result5) * 31;
        // onFractionChangeFinished is the one nullable field, so null contributes 0 instead of
        // calling hashCode on it.
        Function0 supplier = this.onFractionChangeFinished;
        // Boolean.hashCode(true) mixes in a fixed tap-enabled flag that matches the
        // tapEnabled=true text in toString; being constant, it never separates two adapters.
        int result7 = (((result6 + (supplier == null ? 0 : supplier.hashCode())) * 31) + Boolean.hashCode(true)) * 31;
        // dragAxis is only null-checked; a fixed constant stands in for its hash
        this.dragAxis.getClass();
        // Adapters differing only in dragAxis share a hash, but equals still compares dragAxis, so
        // the equals/hashCode contract holds.
        int result8 = (this.offsetConverter.hashCode() + (result7 + 1703377091) * 31) * 31;
        return this.scrollAnimationSpec.hashCode() + result8;
    }

    @Override
    public final String toString() {
        // handleSize is formatted as an IntSize ("width x height"), not printed as a raw long.
        String handleSize = ((int) (this.handleSize >> 32)) + " x " + ((int) this.handleSize);
        StringBuilder sb = new StringBuilder("SeslDragAdapter(rawOffsetState=");
        sb.append(this.rawOffsetState);
        sb.append(", offsetState=");
        sb.append(this.offsetState);
        sb.append(", offsetRange=");
        sb.append(this.offsetRange);
        sb.append(", handleSize=");
        sb.append(handleSize);
        sb.append(", postProcess=");
        sb.append(this.postProcess);
        sb.append(", onFractionChange=");
        sb.append(this.onFractionChange);
        sb.append(", onFractionChangeFinished=");
        sb.append(this.onFractionChangeFinished);
        // tapEnabled is not a field; the text is fixed to match the constant hashed in hashCode.
        sb.append(", tapEnabled=true, dragAxis=");
        sb.append(this.dragAxis);
        sb.append(", offsetConverter=");
        sb.append(this.offsetConverter);
        sb.append(", scrollAnimationSpec=");
        sb.append(this.scrollAnimationSpec);
        sb.append(")");
        return sb.toString();
    }
}
