package com.samsung.android.game.dalrovel.common.monitor.response

import o4.b_2

class WeightResponse : Grade() {
    @b_2("playtime_benefit")
    private val playtimeBenefit: Float = 0f
    @b_2("fps_benefit")
    private val fpsBenefit: Float = 0f
}
