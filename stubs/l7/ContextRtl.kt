/* Stand-in for the OneUI design library's Context.isRtl extension (library not served): true under a
 * right-to-left layout direction. */
package l7

import android.content.Context
import android.view.View

val Context.isRtl: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
