/*
 * Runs one suspending animation step on a Compose Animatable, with the branch picked by an integer
 * kind fixed at construction. Both constructors fill the same four fields. The first fixes kind 2
 * and takes the animatable and a state. The second accepts any kind with an untyped target and
 * extra, which invoke casts to what its branch expects.
 */
package app.floatingmenu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import app.fade.FeedbackEasing
import app.motion.OffsetConverter
import kotlinx.coroutines.CoroutineScope

/**
 * The kind chosen by the constructor picks the branch: 0 fades alpha, 1 snaps an offset, 2
 * animates over a distance-based time (the frame-loop kind 3 is in AnimatedValueUpdaterLibraryCases).
 */
internal class AnimatedValueUpdater : suspend (CoroutineScope) -> Unit {
    val kind: Int
    val value: Float
    val target: Any?
    val extra: Any?

    constructor(value: Float, animatable: Animatable<Float, *>, state: androidx.compose.runtime.State<*>) {
        this.kind = 2
        this.value = value
        this.target = animatable
        this.extra = state
    }

    constructor(target: Any?, value: Float, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
        this.extra = extra
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.kind) {
            0 -> {
                val b = (this.target as ActionKeys).animatedAlpha as Animatable<Float, *>
                val state = this.extra as AnimationSpec<Float>
                b.animateTo(this.value, state)
            }
            1 -> {
                // Kind 1 turns the fraction into an offset through the converter and jumps
                // straight there with no animation; extra must be a MutableState holding the
                // Animatable.
                val b = (this.target as OffsetConverter).fractionToOffset(this.value)
                val d = (this.extra as androidx.compose.runtime.MutableState<*>).value as Animatable<Float, *>
                d.snapTo(b)
            }
            2 -> {
                // Duration scales with distance from the state's current value: target 1.0 and
                // current 0.25 give abs 0.75, so a 225 ms tween; equal values give a zero-length
                // tween.
                val abs = Math.abs(this.value - ((this.extra as androidx.compose.runtime.State<*>).value as Number).toFloat())
                val b = this.target as Animatable<Float, *>
                val spec = androidx.compose.animation.core.tween<Float>((300.0f * abs).toInt(), easing = FeedbackEasing.enterEasing)
                b.animateTo(this.value, spec)
            }
        }
    }
}
