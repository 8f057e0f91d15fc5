package app.border

import app.settings.PerformanceLoadMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation

/**
 * R8-merged suspend blocks; kind picks the body and the type of target. Kind 13 (SolteZoService at
 * a session stop) clears the performance-load monitor's memory-bad status under its lock.
 */
class SuspendRoutine(
    private val kind: Int,
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                val monitor = target as PerformanceLoadMonitor
                monitor.eventChannel.withLock { monitor.stateFlow.value = false }
            }
        }
    }
}
