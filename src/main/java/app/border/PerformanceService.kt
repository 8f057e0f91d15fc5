/*
 * Turns Compose pointer enter and exit events into hover interactions on a
 * MutableInteractionSource. On the Main pass, onPointerEvent launches acquireHold for Enter or
 * releaseHold for Exit in the node's coroutineScope. pendingHold keeps the single outstanding
 * HoverInteraction.Enter so that each Exit wraps its own Enter. The collector must be assigned
 * before the first event arrives. When pointer input is cancelled or the node detaches, any open
 * hover is closed without suspending.
 */
package app.border

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.HoverInteraction

import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.launch

internal class PerformanceService : androidx.compose.ui.Modifier.Node(),
    PointerInputModifierNode {
    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var collector: MutableInteractionSource
    /**
     * Null means no hover is in progress.
     */
    var pendingHold: HoverInteraction.Enter? = null

    override fun onPointerEvent(
        topic: androidx.compose.ui.input.pointer.PointerEvent,
        flags: androidx.compose.ui.input.pointer.PointerEventPass,
        timestampMs: IntSize,
    ) {
        // Events on the other passes are ignored, so each pointer event is handled only once.
        if (flags != androidx.compose.ui.input.pointer.PointerEventPass.Main) return

        if (topic.type == PointerEventType.Enter) {
            coroutineScope.launch { acquireHold() }
            return
        }

        if (topic.type == PointerEventType.Exit) {
            coroutineScope.launch { releaseHold() }
        }
    }

    private suspend fun acquireHold() {
        // A repeated Enter while a hover is open emits nothing, so at most one Enter is ever
        // outstanding.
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
            // Clearing this lets the next Enter start a fresh hover. An Exit with nothing pending
            // emits nothing.
            pendingHold = null
        }
    }

    override fun onCancelPointerInput() {
        cancelPending()
    }

    override fun onDetach() {
        cancelPending()
    }

    // Releases a pending hold without suspending.
    private fun cancelPending() {
        val holdEvent = pendingHold
        if (holdEvent != null) {
            // tryEmit is used because these callbacks are not suspend functions.
            collector.tryEmit(HoverInteraction.Exit(holdEvent))
            pendingHold = null
        }
    }

    companion object {
        // The Java continuations (ApplyPolicyContinuation, DefaultAppsHelper) resume the
        // hold calls through these.
        @JvmStatic
        suspend fun acquireHold(node: PerformanceService) = node.acquireHold()

        @JvmStatic
        suspend fun releaseHold(node: PerformanceService) = node.releaseHold()
    }
}
