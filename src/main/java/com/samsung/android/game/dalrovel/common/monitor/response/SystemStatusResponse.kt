/*
 * Top-level system status reply that Gson fills in one pass. It nests memory, temperature and
 * game-heavy grade objects, and each nested object stays null when its key is missing, so readers
 * must check before use.
 */
package com.samsung.android.game.dalrovel.common.monitor.response

import com.google.gson.annotations.SerializedName

class SystemStatusResponse {
    @SerializedName("successful")
    private val successful: Boolean = false

    @SerializedName("system_status_memory")
    private val memoryStatus: MemoryResponse? = null

    @SerializedName("system_status_temperature")
    private val temperatureStatus: TemperatureResponse? = null

    @SerializedName("system_status_game_heavy")
    private val weightStatus: WeightResponse? = null
}
