package app.motion;

import app.range.FloatRange;
import app.ui.layout.Measurable;
import app.ui.layout.MeasurePolicy;
import app.ui.layout.Placeable;
import app.ui.layout.measure.MeasureResult;
import app.ui.layout.measure.MeasureScope;
import app.units.PackedSize;
import androidx.compose.runtime.MutableFloatState;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.EmptyMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * Measures the HANDLE child and the TRACK child with the same constraints, and sizes the slider to
 * the larger value in each dimension.
 */
public final class SliderMeasurePolicy implements MeasurePolicy {
    public final MutableFloatState handleSizeState;
    public final MutableFloatState offsetRangeState;
    public final MutableFloatState animatableState;

    public SliderMeasurePolicy(SliderState sliderState, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableFloatState mutableFloatState3) {
        this.handleSizeState = mutableFloatState;
        this.offsetRangeState = mutableFloatState2;
        this.animatableState = mutableFloatState3;
    }

    @Override
    public final MeasureResult measure(MeasureScope measure, List measurables, long constraints) {
        Iterable iterable = (Iterable) measurables;
        for (Measurable handleMeasurable : (Iterable<Measurable>) iterable) {
            // Uses the first child tagged HANDLE. If there is none, the loop ends and
            // NoSuchElementException is thrown.
            if (androidx.compose.ui.layout.a_2.a(handleMeasurable) == DalroVelManager.HANDLE) {
                Placeable handle = handleMeasurable.measure(constraints);
                for (Measurable trackMeasurable : (Iterable<Measurable>) iterable) {
                    if (androidx.compose.ui.layout.a_2.a(trackMeasurable) == DalroVelManager.TRACK) {
                        Placeable track = trackMeasurable.measure(constraints);
                        // width in the high 32 bits, height in the low 32 bits
                        long sliderSize = (long) Math.max(handle.width, track.width) << 32 | Math.max(handle.height, track.height) & 4294967295L;
                        int handleWidth = handle.width;
                        // Same packing for the handle alone: a 40 by 40 handle gives (40L << 32) |
                        // 40.
                        long handleSize = handle.height & 4294967295L | (long) handleWidth << 32;
                        this.handleSizeState.setValue(new PackedSize(handleSize));
                        int sliderWidth = (int) (sliderSize >> 32);
                        // The offset range always starts at 0 and spans the full slider width.
                        FloatRange offsetRange = new FloatRange(0.0f, sliderWidth);
                        MutableFloatState rangeState = this.offsetRangeState;
                        // Must be compared before setValue overwrites the old range. LayoutLambda
                        // skips placement when this is true.
                        boolean rangeChanged = !Intrinsics.areEqual((FloatRange) rangeState.getValue(), offsetRange);
                        rangeState.setValue(offsetRange);
                        int sliderHeight = (int) (4294967295L & sliderSize);
                        // Centres vertically with integer division: slider height 40 and track
                        // height 8 give 16, and height 41 also gives 16.
                        int trackY = (sliderHeight - track.height) / 2;
                        HandlePlaceLambda handlePlaceLambda = new HandlePlaceLambda(track, trackY);
                        int handleY = (sliderHeight - handle.height) / 2;
                        // Gets the full packed size because its placement needs the slider width.
                        TrackPlaceLambda trackPlaceLambda = new TrackPlaceLambda(sliderSize, handle, handleY);
                        LayoutLambda layoutLambda = new LayoutLambda(rangeChanged, handlePlaceLambda, trackPlaceLambda, this.animatableState);
                        return measure.layout(sliderWidth, sliderHeight, EmptyMap.INSTANCE, layoutLambda);
                    }
                }
                // Reached when a HANDLE child exists but no child is tagged TRACK.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
