package floating

import android.content.Context
import android.provider.Settings

object FloatingUtil {
    /** True while the app still has to ask for the permission to draw over other apps. */
    @JvmStatic
    fun isRequestFloatingPermission(context: Context): Boolean = !Settings.canDrawOverlays(context)
}
