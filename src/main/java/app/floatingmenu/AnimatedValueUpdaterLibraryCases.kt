// Library-copy case split out of AnimatedValueUpdater (R8 had merged it into the app's animation
// lambda bag): kind 3 is Compose animation-core's transition frame loop (run once per frame, scaled
// by the duration scale, until the scope is cancelled). Moved unchanged; excluded from the build.
package app.floatingmenu

import androidx.compose.runtime.monotonicFrameClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

internal class AnimatedValueUpdaterLibraryCases : suspend (CoroutineScope) -> Unit {
    val kind: Int
    val value: Float
    val target: Any?
    val extra: Any?

    constructor(transition: z.X_2) {
        this.kind = 3
        this.value = 0.0f
        this.target = null
        this.extra = transition
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.kind) {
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
