/*
 * Supplies a view outline that is an oval filling the view's full width and height. Only shape 0
 * produces an outline; any other value logs the view and throws.
 */
package app.list2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.log2.ExtraLogger

class OvalOutlineProvider(private val shape: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        when (shape) {
            0 -> outline.setOval(0, 0, view.width, view.height)
            else -> {
                ExtraLogger.log(view)
                throw NullPointerException()
            }
        }
    }

}
