package app.border

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.HoverInteraction

import kotlinx.coroutines.launch
import y0.n0_2

internal class PerformanceService : androidx.compose.ui.Modifier.Node(),
    n0_2 {
    lateinit var collector: MutableInteractionSource
    var pendingHold: HoverInteraction.Enter? = null

    override fun A(
        topic: androidx.compose.ui.input.pointer.PointerEvent,
        flags: androidx.compose.ui.input.pointer.PointerEventPass,
        timestampMs: Long,
    ) {
        // Only Main-flagged topics are handled; every other flag value returns without launching
        // anything.
        if (flags != androidx.compose.ui.input.pointer.PointerEventPass.Main) return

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
            val holdEvent = HoverInteraction.Enter()
            collector.emit(holdEvent)
            pendingHold = holdEvent
        }
    }

    private suspend fun releaseHold() {
        val holdEvent = pendingHold
        if (holdEvent != null) {
            // The removal wraps the exact HoverInteraction.Enter emitted on acquire, pairing it with that
            // hold.
            collector.emit(HoverInteraction.Exit(holdEvent))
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
            collector.tryEmit(HoverInteraction.Exit(holdEvent))
            pendingHold = null
        }
    }
}
