package app.fade

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

/**
 * A pointer-input node a Java class can extend: Java cannot override the mangled
 * onPointerEvent(..., IntSize), so the bounds arrive packed (width high, height low).
 */
abstract class PointerInputNodeBridge : Modifier.Node(), PointerInputModifierNode {
    abstract fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long)

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) =
        onPointerEvent(pointerEvent, pass, (bounds.width.toLong() shl 32) or (bounds.height.toLong() and 0xffffffffL))

    companion object {
        /** PointerEvent.getType-7fucELk as its number: 1 press, 2 release, 3 move, 4 enter, 5 exit, 6 scroll, 0 other. */
        @JvmStatic
        fun typeOf(pointerEvent: PointerEvent): Int = when (pointerEvent.type) {
            PointerEventType.Press -> 1
            PointerEventType.Release -> 2
            PointerEventType.Move -> 3
            PointerEventType.Enter -> 4
            PointerEventType.Exit -> 5
            PointerEventType.Scroll -> 6
            else -> 0
        }

        /** PointerInputChange.getPosition-F1C5BW0 packed as Offset packs it: x bits high, y bits low. */
        @JvmStatic
        fun positionOf(change: PointerInputChange): Long {
            val position = change.position
            return (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xffffffffL)
        }
    }
}
