/*
 * Holds a state value seeded from initial and exposes it as value. When collect ends, it clears
 * pending and passes the current value, together with whether the coroutine is still active, to
 * collector.
 */
package app.state2

import app.host.StateOwner
import app.state.ObservableState
import app.state.PermissionResultHolder
import app.state.StateFactories
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

class StateCollector(val sources: List<StateSource>, initial: Any?, val config: CollectorConfig, owner: StateOwner, val collector: (StateResult<Any?>) -> Unit, options: CollectorOptions) : ObservableState {
    val state: PermissionResultHolder<Any?> = StateFactories.holderOf(initial)
    var pending = true
    override val value get() = state.value

    suspend fun collect() {
        try {
            // the sources are walked without any further work
            for (source in sources) {
            }
        } finally {
            // The finally block runs on normal return, failure or cancellation; active is false
            // when the coroutine was cancelled.
            val active = coroutineContext.isActive
            pending = false
            val result = StateResult(state.value, active)
            collector(result)
        }
    }
}
