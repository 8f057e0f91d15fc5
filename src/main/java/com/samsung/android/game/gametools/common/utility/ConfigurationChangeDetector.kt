package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.res.Configuration

/***
 *  Implemented by components that react to configuration changes.
 */
interface ConfigurationChangeDetector {

    fun getAction(): String

    fun onCreate(context: Context)

    /**
     * Receives only the new configuration. An implementation that needs to see a change must
     * compare it with state it keeps itself.
     */
    fun onConfigurationChanged(context: Context, newConfig: Configuration)
}
