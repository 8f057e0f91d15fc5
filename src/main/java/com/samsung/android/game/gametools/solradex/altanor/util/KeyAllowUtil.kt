/*
 * Asks the Samsung window manager to grant or withdraw delivery of the recent-apps key to a fixed
 * service component of this package. windowTitle gives the same package and service as one
 * slash-joined string.
 */
package com.samsung.android.game.gametools.solradex.altanor.util

import android.content.ComponentName
import android.view.KeyEvent
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.view.SemWindowManager

object KeyAllowUtil {
    private const val KEYLOCK_SERVICE_NAME: String =
        "com.samsung.android.game.gametools.solradex.service.external.SolteZoService"
    private const val TAG = "KeyAllowUtil"
    const val appSwitchKeyCode = KeyEvent.KEYCODE_APP_SWITCH
    val windowTitle: CharSequence = "com.samsung.android.game.gametools/$KEYLOCK_SERVICE_NAME"

    fun setRecentKeyAllow(allow: Boolean) {
        // Uses the same package and service pair that windowTitle is built from.
        val componentName = ComponentName("com.samsung.android.game.gametools", KEYLOCK_SERVICE_NAME)
        try {
            TLog.d(TAG, "setRecentKeyAllow $allow")
            // A true allow requests the key for the component, and false withdraws that request.
            SemWindowManager.getInstance().requestSystemKeyEvent(
                appSwitchKeyCode,
                componentName,
                allow
            )
        } catch (t: Throwable) {
            // Any Throwable is only logged, so the caller gets no sign that the request failed.
            TLog.e(t)
        }
    }
}
