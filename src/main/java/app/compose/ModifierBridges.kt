@file:JvmName("ModifierBridges")

package app.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp

// Modifier and colour helpers whose JVM names are mangled (Dp and Color are value classes), so the
// Java code reaches them through these bridges. Sizes are in dp; colours are packed.

/** padding-3ABfNKs: the same padding on every side. */
fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** padding-VpY3zN4: horizontal and vertical padding. */
fun paddingHV(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal.dp, vertical.dp)

/** padding-VpY3zN4$default: mask bit 1 drops horizontal, bit 2 vertical (0 dp). */
fun paddingHV(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
    paddingHV(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

/** padding-qDBjuR0: start, top, end and bottom padding. */
fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/** padding-qDBjuR0$default: mask bits 1, 2, 4, 8 drop start, top, end, bottom (0 dp). */
fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    paddingSides(
        modifier,
        if (mask and 1 != 0) 0f else start,
        if (mask and 2 != 0) 0f else top,
        if (mask and 4 != 0) 0f else end,
        if (mask and 8 != 0) 0f else bottom,
    )

/** size-3ABfNKs: a square size. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** size-VpY3zN4: width and height. */
fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

/** background-bw27NRU: a packed colour drawn in shape behind the content. */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)

/** ColorKt.lerp-jxsXWHM on packed colours. */
fun lerpColor(start: Long, stop: Long, fraction: Float): Long =
    lerp(Color(start.toULong()), Color(stop.toULong()), fraction).value.toLong()

/** height-3ABfNKs. */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** width-3ABfNKs. */
fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/** clickable-XHw0xAI with no click label or role. */
fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier =
    modifier.clickable(enabled = enabled, onClick = onClick)

/** RoundedCornerShape-0680j_4: the same corner radius in dp on every corner. */
fun roundedCorner(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

/** DrawScope.scale(scale, scale, center) { block(scope) }: scale-0AR0LA0 and the draw context's size are mangled. */
fun scaleAroundCenter(scope: DrawScope, scale: Float, block: (DrawScope) -> Unit) =
    scope.scale(scale, scale, scope.center) { block(scope) }

/** The material ripple as the default indication (foundation's own default is not public). */
fun defaultIndication(): Indication = androidx.compose.material3.ripple()

/** Modifier.paint sized to the painter's intrinsics, centred, with no colour filter. */
fun paint(modifier: Modifier, painter: Painter, contentScale: ContentScale, alpha: Float): Modifier =
    modifier.paint(painter, contentScale = contentScale, alpha = alpha)

/** ColorProducer's invoke-0d7_KjU: the colour it produces, packed. */
fun producedColor(producer: ColorProducer): Long = producer().value.toLong()

/** The draw scope's width (getSize-NH-jbRc is mangled). */
fun drawWidth(scope: DrawScope): Float = scope.size.width

/** drawCircle-VaOC9Bg at the centre: a stroke of strokeWidth, or filled when strokeWidth is null. */
fun drawCircle(scope: DrawScope, color: Long, radius: Float, strokeWidth: Float?) =
    scope.drawCircle(Color(color.toULong()), radius, style = if (strokeWidth != null) Stroke(strokeWidth) else Fill)
