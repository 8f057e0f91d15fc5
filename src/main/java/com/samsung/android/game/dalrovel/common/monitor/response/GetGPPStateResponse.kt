package com.samsung.android.game.dalrovel.common.monitor.response

import o4.b_2

/**
 * autoControlStatus stays null unless something sets it, so callers must handle null before
 * reading controlLevel.
 */
class GetGPPStateResponse {

    val autoControlStatus: AutoControlStatus ?= null

    class AutoControlStatus {
        @b_2("control_level")
        val controlLevel: Int = 0
    }
}
