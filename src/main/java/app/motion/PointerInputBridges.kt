@file:JvmName("PointerInputBridges")

package app.motion

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

// Java cannot override or call the pointer-input members whose JVM names are mangled (IntSize,
// Offset and PointerEventType are value classes); PointerInputHandler goes through these.

/** A pointer-input node whose Java subclass receives the bounds as a packed IntSize. */
abstract class PointerInputNodeBase : Modifier.Node(), PointerInputModifierNode {
    final override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) =
        onPointerEvent(pointerEvent, pass, bounds.packedValue)

    abstract fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long)
}

/** The event type as its number: 1 press, 2 release, 3 move, 0 anything else. */
fun eventType(event: PointerEvent): Int = when (event.type) {
    PointerEventType.Press -> 1
    PointerEventType.Release -> 2
    PointerEventType.Move -> 3
    else -> 0
}

fun changedToDown(change: PointerInputChange): Boolean = change.changedToDown()

fun changedToUp(change: PointerInputChange): Boolean = change.changedToUp()

/** The pointer's position, as a packed Offset. */
fun position(change: PointerInputChange): Long = change.position.packedValue

/** How far the pointer moved since the last event, as a packed Offset. */
fun positionChange(change: PointerInputChange): Long = change.positionChange().packedValue

/** The boxed Offset of a packed value. */
fun boxOffset(packed: Long): Any = Offset(packed)

/** A press interaction at a packed position. */
fun press(position: Long): PressInteraction.Press = PressInteraction.Press(Offset(position))
