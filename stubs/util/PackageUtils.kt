/* Stand-in for the deepsky text-extraction SDK's package utility (the maker's SDK, not in the tree): a drawable of
 * this app, or null when there is none. */
package util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

object PackageUtils {
    @JvmStatic
    fun loadDrawable(context: Context, id: Int): Drawable? =
        try {
            context.getDrawable(id)
        } catch (e: Resources.NotFoundException) {
            null
        }
}
