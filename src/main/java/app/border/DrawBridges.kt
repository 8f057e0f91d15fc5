@file:JvmName("DrawBridges")

package app.border

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draw-scope members whose JVM names are mangled (Size and Color are value classes), for the
// Java border node. Colours and sizes are packed longs.

/** DrawScope.drawRect-n-J9OG0 over the whole scope in a packed colour. */
fun drawRect(scope: DrawScope, color: Long) = scope.drawRect(Color(color.toULong()))

/** drawOutline-wDX37Ww: the outline filled in a packed colour. */
fun drawOutline(scope: DrawScope, outline: Outline, color: Long) = scope.drawOutline(outline, Color(color.toULong()))

/** DrawScope.getSize-NH-jbRc packed as Size packs it: width bits high, height bits low. */
fun sizeOf(scope: DrawScope): Long {
    val size = scope.size
    return (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)
}

/** Shape.createOutline-Pq9zytI for the scope's size and layout direction. */
fun createOutline(shape: Shape, scope: DrawScope): Outline = shape.createOutline(scope.size, scope.layoutDirection, scope)
