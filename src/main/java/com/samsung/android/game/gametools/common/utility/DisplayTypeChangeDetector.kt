/*
 * On foldable devices, tracks the display device type and sends a local broadcast with its action
 * string whenever a configuration change alters that type. onCreate must run first to seed the
 * stored type; otherwise the first change is compared against 0. On other devices, both callbacks
 * do nothing.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.res.Configuration
import com.samsung.android.game.gametools.common.extenstions.sendLocalBroadcast
import com.samsung.android.game.gametools.common.extenstions.semDisplayDeviceType
import com.samsung.android.game.gametools.common.logger.TLog

object DisplayTypeChangeDetector : ConfigurationChangeDetector {
    private const val TAG = "DisplayTypeChangeDetector"

    private var currentDisplayType = 0
    private val action = "action_sem_display_device_type_changed"
    /**
     * Receivers subscribe using this string.
     */
    override fun getAction() = action

    override fun onCreate(context: Context) {
        if (DeviceInfo.FOLDABLE) {
            currentDisplayType = context.semDisplayDeviceType
            TLog.u(TAG, "onCreate : displayType $currentDisplayType")
        }
    }

    override fun onConfigurationChanged(context: Context, newConfig: Configuration) {
        if (DeviceInfo.FOLDABLE) {
            val newDisplayType = sem.ConfigurationSem.semDisplayDeviceType(newConfig)
            // Only an actual type change triggers a broadcast; other configuration changes, such
            // as orientation, do not.
            if (currentDisplayType != newDisplayType) {
                TLog.u(
                    TAG,
                    "prev: $currentDisplayType, next: $newDisplayType"
                )
                // Updated before broadcasting, so receivers that query this detector see the new
                // type.
                currentDisplayType = newDisplayType
                context.sendLocalBroadcast(action)
            }
        }
    }
}
