/*
 * Gson model for a state reply that nests one object carrying a control level.
 */
package com.samsung.android.game.dalrovel.common.monitor.response

import com.google.gson.annotations.SerializedName

class GetGPPStateResponse {

    val autoControlStatus: AutoControlStatus ?= null

    class AutoControlStatus {
        @SerializedName("control_level")
        val controlLevel: Int = 0
    }
}
