package com.samsung.android.game.dalrovel.common.monitor.response

import o4.b_2

/**
 * Each of the three parts is nullable and may be null on its own, even when successful is true.
 */
class SystemStatusResponse {
    @b_2("successful")
    private val successful: Boolean = false

    @b_2("system_status_memory")
    private val memoryStatus: MemoryResponse? = null

    @b_2("system_status_temperature")
    private val temperatureStatus: TemperatureResponse? = null

    @b_2("system_status_game_heavy")
    private val weightStatus: WeightResponse? = null
}
