package androidx.appcompat.graphics.drawable

import android.view.View

/**
 * Stand-in for the device maker's One UI press (recoil) effect of a list, with the members the main
 * settings screen calls under their short names: u (the host view), i (enable), h (colour and redraw
 * callback). Without that library there is no effect: the members keep nothing and do nothing.
 */
class SeslRecoilDrawable {
    var u: View? = null

    fun i(enabled: Boolean) {
    }

    fun h(color: Int, invalidate: Runnable) {
    }
}
