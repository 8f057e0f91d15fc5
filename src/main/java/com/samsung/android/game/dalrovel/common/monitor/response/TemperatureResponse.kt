package com.samsung.android.game.dalrovel.common.monitor.response

import o4.b_2

/**
 * The key name says difference, but nothing here states what it is measured against.
 */
class TemperatureResponse : Grade() {
    @b_2("temp_diff")
    private val temperatureDifference: Float = 0f
}
