package ui.switches

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/** A painter that draws nothing and has no size: what a drawable the theme lacks loads as. */
object EmptyPainter : Painter() {
    override val intrinsicSize: Size get() = Size.Unspecified

    override fun DrawScope.onDraw() {}
}

/** Loads the switch art: a drawable resource as a painter, or EmptyPainter when there is none. */
object DrawableLoader {
    @JvmStatic
    fun loadDrawable(context: Context, id: Int): Painter =
        ContextCompat.getDrawable(context, id)?.let { DrawablePainter(it) } ?: EmptyPainter
}

/** Draws a drawable over the whole area; its intrinsic size is the drawable's, when it has one. */
private class DrawablePainter(private val drawable: Drawable) : Painter() {
    override val intrinsicSize: Size
        get() = if (drawable.intrinsicWidth < 0 || drawable.intrinsicHeight < 0) Size.Unspecified
        else Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())

    override fun DrawScope.onDraw() {
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
        drawIntoCanvas { drawable.draw(it.nativeCanvas) }
    }
}
