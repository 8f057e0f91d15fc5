package com.samsung.android.game.dalrovel.common.monitor.response

import o4.b_2

class BatteryPredictionResponse {
    /**
     * The defaults below are what every field holds until something assigns it. A default instance
     * reads as unsuccessful with a prediction of 0.
     */
    @b_2("successful")
    val successful: kotlin.Boolean = false

    /**
     * The name says seconds. The key itself carries no unit.
     */
    @b_2("batt_prediction")
    val predictionSeconds: kotlin.Long = 0L
}
