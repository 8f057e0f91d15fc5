@file:JvmName("ComposeValues")

package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Java cannot name the members of Compose value classes (their JVM names are mangled, e.g.
// Color.box-impl); the Java code calls them through these one-line bridges.

/** Color.box-impl: the boxed Color of a packed color value. */
fun boxColor(value: Long): Any = Color(value.toULong())

/** Color.unbox-impl: the packed value of a boxed Color. */
fun colorValue(color: Any): Long = (color as Color).value.toLong()

/** Color.copy(alpha = alpha) on a packed color value. */
fun copyColorAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** Dp.box-impl: the boxed Dp of a value in dp. */
fun boxDp(value: Float): Any = Dp(value)

/** Color.toString-impl of a packed color value. */
fun colorString(color: Long): String = Color(color.toULong()).toString()

/** Color.Unspecified as a packed color value. */
fun unspecifiedColor(): Long = Color.Unspecified.value.toLong()

/** Painter.intrinsicSize as its packed Size value (width in the high 32 bits). */
fun intrinsicSize(painter: Painter): Long = painter.intrinsicSize.packedValue

/** Density.toDp of a pixel value, in dp. */
fun toDp(density: Density, px: Float): Float = with(density) { px.toDp().value }

/** Density.toPx of a value in dp. */
fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }
