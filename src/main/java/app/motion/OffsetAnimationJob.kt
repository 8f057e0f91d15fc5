/*
 * Moves a shared Animatable to the offset that matches a target fraction. It animates when no drag
 * is in progress and snaps while dragging. The spec comes from the remaining distance expressed as
 * a fraction, so moves of different lengths can get different specs.
 */
package app.motion

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.math.abs

class OffsetAnimationJob(private val converter: OffsetConverter, private val targetValue: Float, private val specProvider: (Float) -> AnimationSpec<Float>, private val bounds: MutableState<ClosedFloatingPointRange<Float>>, private val dragging: State<Boolean>, private val animatable: MutableState<Animatable<Float, AnimationVector1D>>) {
    suspend operator fun invoke() {
        // A zero-width range leaves nowhere to move, so nothing happens.
        if (bounds.value.start != bounds.value.endInclusive) {
            val targetOffset = converter.fractionToOffset(targetValue)
            val isDragging = dragging.value
            val valueAnimatable = animatable.value
            if (!isDragging) {
                // Example: with a current offset of 100 and a target of 300, the spec provider
                // receives abs(offsetToFraction(200)). That value is a distance, not a time.
                val animationDuration = abs(converter.offsetToFraction(targetOffset - valueAnimatable.value))
                val spec = specProvider(animationDuration)
                valueAnimatable.animateTo(targetOffset, spec)
            } else {
                // While dragging, the value is set directly with no animation.
                valueAnimatable.snapTo(targetOffset)
            }
        }
    }

}
