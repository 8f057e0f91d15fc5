package app.floatingmenu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.monotonicFrameClock
import app.fade.FeedbackEasing
import app.motion.OffsetConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * The kind chosen by the constructor picks the branch: 0 fades alpha, 1 snaps an offset, 2
 * animates over a distance-based time, and any other kind runs a frame loop.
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

    constructor(transition: z.X_2) {
        this.kind = 3
        this.value = 0.0f
        this.target = null
        this.extra = transition
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.kind) {
            0 -> {
                val b = (this.target as ActionKeys).animatedAlpha as Animatable<Float, *>
                val state = this.extra as AnimationSpec<Float>
                b.animateTo(this.value, state)
            }
            1 -> {
                // Snaps without animating, so the offset jumps straight to the converted fraction.
                val b = (this.target as OffsetConverter).fractionToOffset(this.value)
                val d = (this.extra as androidx.compose.runtime.MutableState<*>).value as Animatable<Float, *>
                d.snapTo(b)
            }
            2 -> {
                // Duration grows with distance at 300 ms per unit. For example, 0.2 to 1.0 gives
                // 0.8 × 300 = 240 ms, and toInt truncates fractions.
                val abs = Math.abs(this.value - ((this.extra as androidx.compose.runtime.State<*>).value as Number).toFloat())
                val b = this.target as Animatable<Float, *>
                val spec = androidx.compose.animation.core.tween((300.0f * abs).toInt(), easing = FeedbackEasing.enterEasing)
                b.animateTo(this.value, spec)
            }
            else -> {
                // The duration scale is read once, before the frame loop starts.
                val durationScale = z.d_2.f(scope.coroutineContext)
                // Loops once per frame until the scope is cancelled.
                while (scope.isActive) {
                    val onFrame = z.V_2(this.extra as z.X_2, durationScale)
                    coroutineContext.monotonicFrameClock.withFrameNanos(onFrame)
                }
            }
        }
    }
}
