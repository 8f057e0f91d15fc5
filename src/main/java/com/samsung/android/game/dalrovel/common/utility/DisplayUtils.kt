package com.samsung.android.game.dalrovel.common.utility

import android.content.Context

/**
 * Screen checks the in-game menus make.
 */
object DisplayUtils {
    /** A screen whose smallest width is 600 dp or more counts as large (tablet class). */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
