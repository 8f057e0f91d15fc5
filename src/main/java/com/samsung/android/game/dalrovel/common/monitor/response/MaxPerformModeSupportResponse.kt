package com.samsung.android.game.dalrovel.common.monitor.response

import o4.b_2

class MaxPerformModeSupportResponse {
    /**
     * A default of false means a missing value reads as not supported.
     */
    @b_2("allow_more_heat_available")
    val isSupport:Boolean = false   // maxPerform mode support
}
