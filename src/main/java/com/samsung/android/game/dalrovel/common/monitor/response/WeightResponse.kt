/*
 * Graded weight reply for the game-heavy status, with playtime and fps benefit values that default
 * to 0.
 */
package com.samsung.android.game.dalrovel.common.monitor.response

import com.google.gson.annotations.SerializedName

class WeightResponse : Grade() {
    @SerializedName("playtime_benefit")
    private val playtimeBenefit: Float = 0f
    @SerializedName("fps_benefit")
    private val fpsBenefit: Float = 0f
}
