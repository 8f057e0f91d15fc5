/*
 * Graded temperature reply carrying a single temperature difference value that defaults to 0.
 */
package com.samsung.android.game.dalrovel.common.monitor.response

import com.google.gson.annotations.SerializedName

class TemperatureResponse : Grade() {
    @SerializedName("temp_diff")
    private val temperatureDifference: Float = 0f
}
