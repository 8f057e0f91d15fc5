/*
 * Memory status reply in which Gson fills the inherited grade plus total, free and free-level
 * values; all fields are private and have no accessors here.
 */
package com.samsung.android.game.dalrovel.common.monitor.response

import com.google.gson.annotations.SerializedName

class MemoryResponse : Grade() {
    @SerializedName("total_memory")
    private val totalMemory: Long = 0L

    @SerializedName("free_memory")
    private val freeMemory: Long = 0L

    @SerializedName("free_memory_level")
    private val freeMemoryLevel: Float = 0f
}
