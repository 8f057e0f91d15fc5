package app.ignite.panel

import android.graphics.Rect
import android.view.View

/** Helpers for views that follow the user's drag on the touch-protection overlay. */
object GestureUtil {
    /**
     * Clips the view to the display, so a drag that grows or moves it past an edge draws nothing
     * outside the screen.
     */
    @JvmStatic
    fun setConfinedToDisplayBounds(view: View) {
        val size = DisplayState.getDisplaySize()
        view.clipBounds = Rect(0, 0, size.x, size.y)
    }
}
