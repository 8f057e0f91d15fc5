/*
 * Adds a temperature difference, read from temp_diff, to the grade it inherits from this package's
 * Grade.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class TemperatureResponse : Grade() {
    @SerializedName("temp_diff")
    private var temperatureDifference = 0f
}
