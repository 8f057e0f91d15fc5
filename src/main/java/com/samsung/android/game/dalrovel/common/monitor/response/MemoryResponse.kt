package com.samsung.android.game.dalrovel.common.monitor.response

import o4.b_2

/**
 * The key sizes are stored as Long and the level as Float. The grade comes from Grade.
 */
class MemoryResponse : Grade() {
    @b_2("total_memory")
    private val totalMemory: Long = 0L

    @b_2("free_memory")
    private val freeMemory: Long = 0L

    @b_2("free_memory_level")
    private val freeMemoryLevel: Float = 0f
}
