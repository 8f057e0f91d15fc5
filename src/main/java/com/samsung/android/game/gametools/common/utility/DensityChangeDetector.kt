/*
 * Tracks the display density in dpi and sends a local broadcast carrying its own action when a
 * configuration change brings a different value. onCreate should run first to seed the stored
 * density; otherwise it starts at 0.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.res.Configuration
import com.samsung.android.game.gametools.common.extenstions.sendLocalBroadcast
import com.samsung.android.game.gametools.common.logger.TLog

object DensityChangeDetector : ConfigurationChangeDetector {
    override fun getAction(): String {
        return action
    }

    private const val action = "action_density_changed"

    private const val TAG = "DensityChangeDetector"
    private var density = 0

    override fun onCreate(context: Context) {
        density = context.resources.displayMetrics.densityDpi
        TLog.u(TAG, "onCreate : density $density")
    }

    override fun onConfigurationChanged(
        context: Context,
        newConfig: Configuration
    ) {
        val newDensity = newConfig.densityDpi
        if (density != newDensity) {
            TLog.u(TAG, "prev: $density, next: $newDensity")
            // Updated before broadcasting so later callbacks with the same density send nothing
            // more.
            density = newDensity
            context.sendLocalBroadcast(getAction())
        }
    }
}
