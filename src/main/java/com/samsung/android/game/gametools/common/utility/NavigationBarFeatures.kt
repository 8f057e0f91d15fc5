/*
 * Derives navigation-bar capability flags from the floating-feature theme string, and each flag is
 * computed once, on first access.
 */
package com.samsung.android.game.gametools.common.utility

import com.samsung.android.game.dalrovel.common.utility.FloatingFeature

/**
 * This class is used to interpret the navigation bar theme value
 */
object NavigationBarFeatures {

    private val NAVIGATION_BAR_THEME = FloatingFeature.CONFIG_NAVIGATION_BAR_THEME

    /**
     * An empty theme string means no navigation bar, and the two substring checks are then false
     * as well.
     */
    val SUPPORT_NAVIGATION_BAR: Boolean by lazy { NAVIGATION_BAR_THEME.isNotEmpty() }
    val SUPPORT_IMMERSIVE_FORCE_TOUCH: Boolean by lazy { NAVIGATION_BAR_THEME.contains("SupportForceTouch") }
    val SUPPORT_GESTURE_PROTECTION: Boolean by lazy { NAVIGATION_BAR_THEME.contains("SupportGestureProtection") }
}
