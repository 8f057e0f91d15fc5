/*
 * Measures a slider made of two children tagged with the layout ids HANDLE and TRACK, then places
 * them. measure sizes the slider to the larger width and height of the two children, writes the
 * handle's size and a 0-to-width offset range into shared states, and returns a layout whose
 * placement block, LayoutLambda, reads the current offset from animatableState when placement
 * runs.
 */
package app.motion;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.jvm.internal.Intrinsics;

public final class SliderMeasurePolicy extends BoxedMeasurePolicy {
    public final MutableState handleSizeState;
    public final MutableState offsetRangeState;
    public final MutableState animatableState;

    public SliderMeasurePolicy(SliderState sliderState, MutableState mutableFloatState, MutableState mutableFloatState2, MutableState mutableFloatState3) {
        this.handleSizeState = mutableFloatState;
        this.offsetRangeState = mutableFloatState2;
        this.animatableState = mutableFloatState3;
    }

    @Override
    public final MeasureResult measure(MeasureScope measure, List measurables, Object constraints) {
        Iterable iterable = (Iterable) measurables;
        // Both searches scan the whole list; a missing HANDLE, or a HANDLE with no TRACK, throws
        // NoSuchElementException, and children with any other id are never measured.
        for (Measurable handleMeasurable : (Iterable<Measurable>) iterable) {
            if (androidx.compose.ui.layout.LayoutIdKt.getLayoutId(handleMeasurable) == SliderPart.HANDLE) {
                Placeable handle = MeasureBridges.measure(handleMeasurable, constraints);
                for (Measurable trackMeasurable : (Iterable<Measurable>) iterable) {
                    if (androidx.compose.ui.layout.LayoutIdKt.getLayoutId(trackMeasurable) == SliderPart.TRACK) {
                        Placeable track = MeasureBridges.measure(trackMeasurable, constraints);
                        // width in the high 32 bits, height in the low 32 bits
                        long sliderSize = (long) Math.max(handle.getWidth(), track.getWidth()) << 32 | Math.max(handle.getHeight(), track.getHeight()) & 4294967295L;
                        int handleWidth = handle.getWidth();
                        long handleSize = handle.getHeight() & 4294967295L | (long) handleWidth << 32;
                        this.handleSizeState.setValue(MeasureBridges.boxIntSize(handleSize));
                        int sliderWidth = (int) (sliderSize >> 32);
                        // The range spans the full slider width, not width minus handle width;
                        // TrackPlaceLambda subtracts the moved placeable's width itself.
                        ClosedFloatingPointRange offsetRange = kotlin.ranges.RangesKt.rangeTo(0.0f, (float) sliderWidth);
                        MutableState rangeState = this.offsetRangeState;
                        // Compared before the write, so the layout knows whether this pass changed
                        // the range.
                        boolean rangeChanged = !Intrinsics.areEqual((ClosedFloatingPointRange) rangeState.getValue(), offsetRange);
                        rangeState.setValue(offsetRange);
                        int sliderHeight = (int) (4294967295L & sliderSize);
                        // Centers vertically: in the 300x40 slider an 8-high track gets y 16 and a
                        // 40-high handle y 0.
                        int trackY = (sliderHeight - track.getHeight()) / 2;
                        // The track goes to HandlePlaceLambda, which keeps it at x 0, and the
                        // handle to TrackPlaceLambda, which moves it with the offset.
                        HandlePlaceLambda handlePlaceLambda = new HandlePlaceLambda(track, trackY);
                        int handleY = (sliderHeight - handle.getHeight()) / 2;
                        TrackPlaceLambda trackPlaceLambda = new TrackPlaceLambda(sliderSize, handle, handleY);
                        LayoutLambda layoutLambda = new LayoutLambda(rangeChanged, handlePlaceLambda, trackPlaceLambda, this.animatableState);
                        return measure.layout(sliderWidth, sliderHeight, kotlin.collections.MapsKt.emptyMap(), layoutLambda);
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
