// Stand-in for the platform's game launch booster ("video speedy"; nothing in the tree says how the platform is asked).
package com.samsung.android.game.dalrovel.common.utility

import android.content.Context

/**
 * The platform's game launch booster ("video speedy"). Nothing in the tree says how the platform is
 * asked; this is the smallest form its callers need (SolteZoCHNInitProvider,
 * GameLaunchBoosterEnablePreferenceController), and it behaves as a device without the feature: not
 * supported, and enable does nothing. The user's switch is the one the preference controller stores.
 */
object VideoSpeedyFeature {
    /** Whether the platform offers the booster. */
    @JvmField
    val supported: Lazy<Boolean> = lazyOf(false)

    /** Whether the booster's switch can be used; it can when the platform offers it. */
    @JvmField
    val state: Lazy<Boolean> = supported

    /** The switch as GameLaunchBoosterEnablePreferenceController stores it (off until set). */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences("game_launch_booster", Context.MODE_PRIVATE).getBoolean("PREF_KEY_IS_ENABLE", false)

    /** Turns the booster on in the platform; a device without it has nothing to turn on. */
    @JvmStatic
    fun enable(context: Context) {
    }
}
