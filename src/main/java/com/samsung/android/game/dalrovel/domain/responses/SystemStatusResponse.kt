/*
 * Wraps a success flag and three nullable status objects for game_heavy, temperature and memory,
 * each null when its key is missing. Their types come from the common.monitor.response package,
 * not the classes with the same names in this package.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class SystemStatusResponse {
    @SerializedName("successful")
    private var successful = false

    @SerializedName("system_status_game_heavy")
    private var weightStatus: com.samsung.android.game.dalrovel.common.monitor.response.WeightResponse? = null

    @SerializedName("system_status_temperature")
    private var temperatureStatus: com.samsung.android.game.dalrovel.common.monitor.response.TemperatureResponse? = null

    @SerializedName("system_status_memory")
    private var memoryStatus: com.samsung.android.game.dalrovel.common.monitor.response.MemoryResponse? = null
}
