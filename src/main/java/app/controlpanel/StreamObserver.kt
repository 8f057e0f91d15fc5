/*
 * Turns a drag lifecycle into DragInteraction Start, Stop and Cancel emissions on an optional
 * interaction source, and launches the onStart and onStop callbacks in nodeScope.
 * currentInteraction holds the open Start, so each later Stop or Cancel is paired with it and then
 * cleared. Pointer events go to a PointerInputNode that is built with PointerInputBlock(this) and
 * delegated to, only once the node is enabled. onDetach is not suspending, so it cancels through
 * tryEmit and resets the tracking fields.
 */
package app.controlpanel

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.DragInteraction

import app.channels.EventQueue
import app.coroutines.CoroutineLauncher
import app.coroutines.TaskScope
import app.layout.Axis
import app.node.DelegatingModifierNode
import app.node.PointerInputHandlerNode
import app.pointer.EventPass
import app.pointer.PointerEventData
import app.pointer.PointerInputNode

/**
 * Pointer input node that reports start, stop and cancel interactions to [interactionSource]
 * and forwards pointer events to an input node that it creates once it is enabled.
 */
class StreamObserver : DelegatingModifierNode(), PointerInputHandlerNode {
    lateinit var primaryHandler: GestureHandler
    lateinit var axis: Axis
    @JvmField
    var enabled = false
    @JvmField
    var interactionSource: MutableInteractionSource? = null
    lateinit var eventQueue: EventQueue
    @JvmField
    var currentInteraction: DragInteraction.Start? = null
    @JvmField
    var isTracking = false
    @JvmField
    var lastPosition = 0L
    @JvmField
    var pointerInputNode: PointerInputNode? = null
    lateinit var gestureState: GestureState
    lateinit var secondaryHandler: GestureHandler
    lateinit var onStart: suspend TaskScope.(Long) -> Unit
    lateinit var onStop: suspend TaskScope.(Long) -> Unit

    suspend fun handleCancel() {
        // Any open interaction is closed with Cancel rather than Stop.
        val start = currentInteraction
        if (start != null) {
            interactionSource?.emit(DragInteraction.Cancel(start))
            currentInteraction = null
        }
        // The stop callback runs with zero velocity even when no interaction was open.
        notifyStopped(0L)
    }

    suspend fun handleStart(event: StartedEvent) {
        // A still running interaction is cancelled before the new one starts
        val previous = currentInteraction
        if (previous != null) {
            interactionSource?.emit(DragInteraction.Cancel(previous))
        }
        // The new Start is stored so that a later stop or cancel emits an event tied to this exact
        // instance.
        val start = DragInteraction.Start()
        interactionSource?.emit(start)
        currentInteraction = start
        val position = event.position
        // The callback is launched only while attached and only when it differs from the
        // NoOpCallbacks.start value.
        if (isAttached && onStart != NoOpCallbacks.start) {
            CoroutineLauncher.launch(nodeScope, null, { onStart(this, position) }, 1)
        }
    }

    suspend fun handleStop(event: StoppedEvent) {
        val start = currentInteraction
        if (start != null) {
            interactionSource?.emit(DragInteraction.Stop(start))
            currentInteraction = null
        }
        // The stop event's velocity is passed on unchanged to the onStop callback.
        notifyStopped(event.velocity)
    }

    override fun onPointerEvent(event: PointerEventData, pass: EventPass, bounds: Long) {
        // The input node is created on the first event after the node is enabled
        if (enabled && pointerInputNode == null) {
            val node = PointerInputNode(null, null, PointerInputBlock(this))
            delegate(node)
            pointerInputNode = node
        }
        // Until the node has been enabled once, events are dropped. The created node is never
        // reset here, so it keeps receiving events even if enabled later turns false.
        pointerInputNode?.onPointerEvent(event, pass, bounds)
    }

    override fun onCancelPointerInput() {
        // Does nothing when no input node has been created yet.
        pointerInputNode?.onCancelPointerInput()
    }

    override fun onDetach() {
        isTracking = false
        releaseInteraction()
        lastPosition = 0L
    }

    fun releaseInteraction() {
        val start = currentInteraction
        if (start != null) {
            // tryEmit does not suspend and returns false when the event cannot be emitted at once,
            // so this Cancel may not be delivered.
            interactionSource?.tryEmit(DragInteraction.Cancel(start))
            currentInteraction = null
        }
    }

    fun notifyStopped(velocity: Long) {
        // Uses the same guard as the start callback: attached, and not the NoOpCallbacks.stop
        // value.
        if (isAttached && onStop != NoOpCallbacks.stop) {
            CoroutineLauncher.launch(nodeScope, null, { onStop(this, velocity) }, 1)
        }
    }
}
