package app.flow.collect

import org.orbitmvi.orbit.ContainerHost

/**
 * Collects one of the holder's flows into [action]: mode 0 uses the shared event flow,
 * any other mode the regular event flow.
 */
suspend fun FlowCollectLambda(holder: ContainerHost<*, *>, mode: Int, action: suspend (Any?) -> Unit) {
    when (mode) {
        // Suspends until the chosen flow completes or the calling coroutine is cancelled.
        0 -> holder.container.stateFlow.collect { action(it) }
        else -> holder.container.sideEffectFlow.collect { action(it) }
    }
}
