@file:JvmName("SliderKeys")

package app.motion

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

// Bridges for SliderKeyLambda: Compose's Key constants and KeyEvent.type have mangled JVM names.
// The letters f, g, m, n, o, p are DirectionLeft, DirectionRight, PageUp, PageDown,
// MoveHome, MoveEnd (Key's declaration order; f lowers the value, g raises it).
@JvmField val KEY_F: Long = Key.DirectionLeft.keyCode
@JvmField val KEY_G: Long = Key.DirectionRight.keyCode
@JvmField val KEY_M: Long = Key.PageUp.keyCode
@JvmField val KEY_N: Long = Key.PageDown.keyCode
@JvmField val KEY_O: Long = Key.MoveHome.keyCode
@JvmField val KEY_P: Long = Key.MoveEnd.keyCode

/** KeyEvent.type as its number: 2 KeyDown, 1 KeyUp, 0 otherwise. */
fun typeOf(event: android.view.KeyEvent): Int = when (androidx.compose.ui.input.key.KeyEvent(event).type) {
    KeyEventType.KeyDown -> 2
    KeyEventType.KeyUp -> 1
    else -> 0
}
