/*
 * Gson model with a single flag that stays false unless the reply sets it.
 */
package com.samsung.android.game.dalrovel.common.monitor.response

import com.google.gson.annotations.SerializedName

class MaxPerformModeSupportResponse {
    @SerializedName("allow_more_heat_available")
    val isSupport:Boolean = false   // maxPerform mode support
}
