/*
 * Decodes the fps and playtime benefit figures, both defaulting to 0f, on top of the Grade in the
 * common.monitor.response package.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class WeightResponse : com.samsung.android.game.dalrovel.common.monitor.response.Grade() {
    @SerializedName("fps_benefit")
    private var fpsBenefit = 0f

    @SerializedName("playtime_benefit")
    private var playtimeBenefit = 0f
}
