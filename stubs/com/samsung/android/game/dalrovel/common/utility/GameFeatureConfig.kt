// Stand-in for the device's game feature configuration (the platform's; nothing in the tree says where it comes from).
package com.samsung.android.game.dalrovel.common.utility

import android.content.Context

/**
 * The per-device game feature configuration that SolteZoCHNInitProvider loads at process start and
 * SolteZoCHNBroadcastReceiver refreshes after a package update. Nothing in the tree says where it comes
 * from; this is the smallest form those callers need, as on a device that ships no such configuration.
 */
object GameFeatureConfig {
    /** Whether the device has a configuration to load. */
    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun initialize(context: Context) {
    }

    @JvmStatic
    fun refresh(context: Context, force: Boolean) {
    }

    /** Whether the respawn timer waits the long delay before it shows; only a loaded configuration asks for it. */
    @JvmStatic
    fun needsLongDelay(): Boolean = isEnabled()

    /** Whether a loaded configuration leaves this device out of the respawn timer; without one nothing is left out. */
    @JvmStatic
    fun isExcluded(context: Context): Boolean = false
}
