/*
 * Holds the display size, rotation and density, and derives the size in density-independent units
 * from them.
 */
package com.samsung.android.game.gametools.solradex.altanor.model

import kotlin.Pair

data class DisplayInfo(
    @Volatile
    var width: Int = 0,
    @Volatile
    var height: Int = 0,
    @Volatile
    var rotation: Int = 0,
    @Volatile
    var density: Float = 0f,
    @Volatile
    var densityDPI: Int = 0,
    @Volatile
    var dpRes: Pair<Int, Int>? = null
) {
    /**
     * Declared in the class body, so this field is left out of equals, hashCode and copy.
     */
    var isAvailable = false

    /**
     * Divides the pixel size by density and truncates the result. For example, 1080 by 2340 at
     * 2.625 gives (411, 891). A zero density gives (0, 0) instead of dividing by zero.
     */
    fun calcDpRes() {
        val dpWidth = if (density != 0f) (this.width / density).toInt() else 0
        val dpHeight = if (density != 0f) (this.height / density).toInt() else 0
        this.dpRes = Pair(dpWidth, dpHeight)
    }

}
