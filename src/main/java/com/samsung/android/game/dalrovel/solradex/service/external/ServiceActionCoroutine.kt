package com.samsung.android.game.dalrovel.solradex.service.external

import app.dalrovel.flow.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The session's background work on the performance-load monitor: kind 0 (after a start) marks it
 * monitoring, kind 1 (at a stop) clears that, kind 2 collects its memory-bad status for the whole
 * session (StateCollector 18 raises MEMORY_BAD); stopSolteZo cancels that job.
 */
class ServiceActionCoroutine(
    private val service: SolteZoService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val monitor = service.perfLoadMonitor
        when (kind) {
            0 -> monitor.monitoringFlag.set(true)
            1 -> monitor.monitoringFlag.set(false)
            else -> monitor.stateFlow.collect(StateCollector(18, service))
        }
    }
}
