/*
 * Reports whether full-screen switching is supported and opens the full-screen apps settings
 * screen through a fixed intent action. isFullScreenAppsSettingsAvailable can be called first to
 * check that some activity resolves that action, because goToFullScreenAppsSettings only logs a
 * failure and returns normally.
 */
package com.samsung.android.game.gametools.common.utility

import com.samsung.android.game.dalrovel.common.utility.FloatingFeature
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.samsung.android.game.gametools.common.logger.TLog

object AspectRatioUtil {
    private val TAG: String by lazy {
        AspectRatioUtil::class.java.simpleName
    }

    private val ACTION_FULL_SCREEN_APPS_SETTINGS: String by lazy {
        "com.samsung.settings.FULL_SCREEN_APPS_SETTINGS"
    }

    /**
     * check support FUllscreen switching
     * @return true: supported FUllscreen switching
     */
    fun isFullScreenSwitchingSupported(): Boolean {
        return FloatingFeature.SUPPORT_CONVENTIONAL_MODE
    }

    fun isFullScreenAppsSettingsAvailable(context: Context) : Boolean {
        val intent = Intent(ACTION_FULL_SCREEN_APPS_SETTINGS)
        // Any activity matching the action counts. An empty list means no screen handles the
        // action on this device.
        val resolvedActivities = context.packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA)
        val isAvailable = resolvedActivities.isNotEmpty()
        TLog.u(TAG, "isFullScreenAppsSettingsAvailable : $isAvailable")
        return isAvailable
    }

    fun goToFullScreenAppsSettings(context: Context) {
        try {
            val intent = Intent(ACTION_FULL_SCREEN_APPS_SETTINGS)
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK clears any
            // task already associated with that activity before it starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            TLog.u(TAG, "goToFullScreenAppsSettings")
        } catch (e: Exception) {
            TLog.e(TAG, e)
        }
    }
}
