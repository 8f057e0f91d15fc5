/*
 * Holds series of health readings as one List<Float> per metric key, plus a success flag. Each
 * list defaults to empty, so a metric missing from the JSON reads as an empty series, not null.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class GameHealthResponse {
    @SerializedName("successful")
    private var isSuccessful: Boolean = false

    @SerializedName("fps")
    val fps: List<Float> = listOf()

    @SerializedName("temp_pst")
    private val pst: List<Float> = listOf()

    @SerializedName("memory")
    private val memory: List<Float> = listOf()

    @SerializedName("temp_lrpst")
    val lrpst: List<Float> = listOf()

    @SerializedName("temp_ap")
    private val apTemperature: List<Float> = listOf()

    @SerializedName("latency")
    private val latency: List<Float> = listOf()

    @SerializedName("game_fps")
    val gameFps: List<Float> = listOf()

    @SerializedName("cpu_load")
    private val cpuLoad: List<Float> = listOf()

    @SerializedName("cpu_load_total")
    val cpuLoadTotal: List<Float> = listOf()

    @SerializedName("gpu_load")
    val gpuLoad: List<Float> = listOf()

    @SerializedName("cpu_utilization_1")
    private val cpuUtilization1: List<Float> = listOf()

    @SerializedName("cpu_utilization_2")
    private val cpuUtilization2: List<Float> = listOf()

    @SerializedName("cpu_utilization_3")
    private val cpuUtilization3: List<Float> = listOf()

    @SerializedName("gpu_utilization")
    private val gpuUtilization: List<Float> = listOf()

    companion object {
        // Lists exactly the fourteen metric keys that the list fields above declare and leaves out
        // successful, but in a different order (temp_pst comes before fps). A new metric field
        // needs its key added here too, or the two sets drift apart.
        val METRICS = arrayOf(
                "temp_pst",
                "fps",
                "memory",
                "temp_lrpst",
                "temp_ap",
                "latency",
                "game_fps",
                "cpu_load",
                "cpu_load_total",
                "gpu_load",
                "cpu_utilization_1",
                "cpu_utilization_2",
                "cpu_utilization_3",
                "gpu_utilization",
        )
    }
}
