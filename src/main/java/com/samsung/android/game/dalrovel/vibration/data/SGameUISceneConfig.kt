/*
 * Bundles three strings with mutable state that starts empty: no rect, index -1 and zero times.
 */
package com.samsung.android.game.dalrovel.vibration.data

import android.graphics.Rect

data class SGameUISceneConfig(
    val AT: String,
    val AS: String,
    val SZ: String,
) {
    /**
     * Body properties stay out of the data class's equals, hashCode and copy.
     */
    var rect: Rect? = null
    var pointIndex = -1
    var downBright: Long = 0
    var vibrationTime: Long = 0
    var isBigSkill = false
}
