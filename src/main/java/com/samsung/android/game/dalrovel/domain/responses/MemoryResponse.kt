/*
 * Decodes total memory, free memory and a free-memory level. It builds on the Grade in the
 * common.monitor.response package, not the Grade declared in this package.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class MemoryResponse : com.samsung.android.game.dalrovel.common.monitor.response.Grade() {
    @SerializedName("total_memory")
    private var totalMemory: Long = 0

    @SerializedName("free_memory")
    private var freeMemory: Long = 0

    @SerializedName("free_memory_level")
    private var freeMemoryLevel: Float = 0f
}
