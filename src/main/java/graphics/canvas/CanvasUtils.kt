package graphics.canvas

import android.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

object CanvasUtils {
    @JvmField
    val canvas = Canvas()

    /** Returns the Android canvas that backs the given Compose canvas. */
    fun toAndroidCanvas(composeCanvas: androidx.compose.ui.graphics.Canvas): Canvas {
        // Throws ClassCastException when the Compose canvas is not an AndroidCanvas.
        return composeCanvas.nativeCanvas
    }
}
