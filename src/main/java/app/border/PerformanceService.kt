package app.border

import app.state.AddPluginEvent
import app.state.InteractionSource
import app.state.RemoveBoosterEvent
import kotlinx.coroutines.launch
import y0.n0_2

internal class PerformanceService : c0.m_2(),
    n0_2 {
    lateinit var collector: InteractionSource
    var pendingHold: AddPluginEvent? = null

    override fun A(
        topic: s0.f_2,
        flags: s0.g_2,
        timestampMs: Long,
    ) {
        // Only Main-flagged topics are handled; every other flag value returns without launching
        // anything.
        if (flags != s0.g_2.Main) return

        if (topic.b == 4) {
            X().launch { acquireHold() }
            return
        }

        if (topic.b == 5) {
            X().launch { releaseHold() }
        }
    }

    private suspend fun acquireHold() {
        // At most one hold is outstanding; a repeat acquire while one is pending emits nothing.
        if (pendingHold == null) {
            val holdEvent = AddPluginEvent()
            collector.emit(holdEvent)
            pendingHold = holdEvent
        }
    }

    private suspend fun releaseHold() {
        val holdEvent = pendingHold
        if (holdEvent != null) {
            // The removal wraps the exact AddPluginEvent emitted on acquire, pairing it with that
            // hold.
            collector.emit(RemoveBoosterEvent(holdEvent))
            pendingHold = null
        }
    }

    override fun K() {
        cancelPending()
    }

    override fun c0() {
        cancelPending()
    }

    // Releases a pending hold without suspending.
    private fun cancelPending() {
        val holdEvent = pendingHold
        if (holdEvent != null) {
            collector.dispatch(RemoveBoosterEvent(holdEvent))
            pendingHold = null
        }
    }
}
