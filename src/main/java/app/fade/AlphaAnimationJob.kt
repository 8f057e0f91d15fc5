/*
 * Plays one keyframe alpha animation on a shared Animatable, picked by variant. It writes the
 * requested visibility into alphaState first, so a call whose visibility is already recorded does
 * nothing. Variant 0 and the default play the same dip-and-return curve with different easings,
 * and variant 1 fades in or out and then resets the value to 0.
 */
package app.fade

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.MutableState

class AlphaAnimationJob(private val visible: Boolean, private val animatable: Animatable<Float, AnimationVector1D>, private val alphaState: MutableState<Boolean>, private val variant: Int) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                // State is written before the animation starts, so a later call with the same
                // visibility returns at once even while this animation is still suspended.
                if (alphaState.value != visible) {
                    alphaState.value = visible
                    // Alpha starts at 1, eases down to 0.8 by 133 ms and back to 1 at 283 ms, so
                    // it ends where it began whatever visible is.
                    val keyframesSpec = keyframes<Float> {
                        durationMillis = 283
                        1.0f at 0
                        0.8f at 133 using PulseEasing.pulseEnterEasing
                        1.0f at durationMillis using PulseEasing.pulseExitEasing
                    }
                    animatable.animateTo(1.0f, keyframesSpec)
                }
            }
            1 -> {
                if (visible == alphaState.value) return
                alphaState.value = visible
                val targetValue = if (visible) 1.0f else 0.0f
                // Showing holds 0 for the first 66 ms, then rises to 1 at 132 ms. Hiding stays at
                // 0 until 166 ms, jumps to 1 at 167 ms and falls back to 0 by 232 ms.
                val keyframesSpec = keyframes<Float> {
                    if (visible) {
                        durationMillis = 132
                        0.0f at 0
                        0.0f at 66
                        1.0f at durationMillis using FeedbackSpecs.alphaSpec
                    } else {
                        durationMillis = 232
                        0.0f at 0
                        0.0f at 166
                        1.0f at 167
                        0.0f at durationMillis using FeedbackSpecs.alphaSpec
                    }
                }
                animatable.animateTo(targetValue, keyframesSpec)
                // Runs after either direction finishes, so the value ends at 0 even after a show.
                animatable.snapTo(targetValue = 0.0f)
            }
            else -> {
                if (visible != alphaState.value) {
                    alphaState.value = visible
                    // The same 283 ms curve as variant 0, but with the expand easings instead of
                    // the pulse ones.
                    val keyframesSpec = keyframes<Float> {
                        durationMillis = 283
                        1.0f at 0
                        0.8f at 133 using ExpandEasing.expandEnterEasing
                        1.0f at durationMillis using ExpandEasing.expandExitEasing
                    }
                    animatable.animateTo(1.0f, keyframesSpec)
                }
            }
        }
    }

}
