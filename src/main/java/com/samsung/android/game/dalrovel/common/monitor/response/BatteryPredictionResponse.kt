/*
 * Holds a battery prediction reply parsed by Gson; fields keep their defaults when a key is
 * missing.
 */
package com.samsung.android.game.dalrovel.common.monitor.response

import com.google.gson.annotations.SerializedName

class BatteryPredictionResponse {
    @SerializedName("successful")
    val successful: kotlin.Boolean = false

    @SerializedName("batt_prediction")
    val predictionSeconds: kotlin.Long = 0L
}
