/*
 * Tracks the night-mode state and sends a local broadcast with its action string whenever a
 * configuration change flips that state. onCreate must seed the stored value first. Otherwise the
 * value starts false, and the first configuration in night mode is reported as a change.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.res.Configuration
import com.samsung.android.game.gametools.common.extenstions.isNightMode
import com.samsung.android.game.gametools.common.extenstions.sendLocalBroadcast
import com.samsung.android.game.gametools.common.logger.TLog

object NightModeChangeDetector : ConfigurationChangeDetector {

    private const val TAG = "NightModeChangeDetector"

    private var isNightMode = false

    private val action: String = "action_night_mode_changed"
    override fun getAction() = action

    @Synchronized
    override fun onCreate(context: Context) {
        isNightMode = context.isNightMode
        TLog.u(TAG, "onCreate : nightMode $isNightMode")
    }

    @Synchronized
    override fun onConfigurationChanged(context: Context, newConfig: Configuration) {
        val nightMode = newConfig.isNightMode()

        // A configuration with unchanged night mode, such as a rotation, sends nothing.
        if (nightMode != isNightMode) {
            TLog.u(TAG, "prev: $isNightMode, next: $nightMode")
            isNightMode = nightMode
            context.sendLocalBroadcast(action)
        }
    }
}
