package app.res

import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.graphics.Color

/** Finds the colour that a colour resource id has in a context's theme (CommonUtils.resolveLongFontSize). */
object ModeRegistry {
    /** The colour of [id] for [context], or null when the context holds no colour under that id. */
    @JvmName("find")
    fun find(context: Context, id: Int): Color? =
        try {
            Color(context.getColor(id))
        } catch (e: Resources.NotFoundException) {
            null
        }
}
