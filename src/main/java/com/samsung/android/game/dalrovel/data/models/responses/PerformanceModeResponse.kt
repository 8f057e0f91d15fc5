/*
 * Maps a performance-mode JSON reply through Gson, and each field keeps its initializer when its
 * key is missing, so integers read Int.MIN_VALUE or 1, booleans false and the level ranges 0. The
 * nested feature_flags object becomes a GlobalFeatureFlagResponse, which getFeatureFlags returns
 * and toString prints.
 */
package com.samsung.android.game.dalrovel.data.models.responses

import com.google.gson.annotations.SerializedName
import java.util.StringJoiner

/**
 * PerformanceModeResponse maps the performance mode response.
 * This class defines default value if the response doesn't contain value which is needed
 * by receiver.
 *
 * And feature flags will be mapping with ::GlobalFeatureFlagResponse.
 *
 */
class PerformanceModeResponse {
    /**
     * Int.MIN_VALUE marks a missing value, so a real 0 can still be told apart from it.
     */
    @SerializedName("siop_mode")
    val siopMode = INTEGER_NOT_FOUNDED

    @SerializedName("performance_mode")
    val performanceMode = DEFAULT_PERFORMANCE_MODE

    @SerializedName("default_performance_mode")
    private val defaultPerformanceMode = DEFAULT_PERFORMANCE_MODE

    @SerializedName("allow_more_heat_available")
    var isSupportMaxPerformanceMode = false
        private set

    @SerializedName("allow_more_heat_value")
    val allowMoreHeatValue = INTEGER_NOT_FOUNDED

    @SerializedName("ap_clock_available")
    var isApClockAvailable = false
        private set

    @SerializedName("cpu_max_level_range")
    var cpuMaxLevelRange = 0
        private set

    @SerializedName("gpu_max_level_range")
    var gpuMaxLevelRange = 0
        private set

    @SerializedName("feature_flags")
    private val featureFlags = GlobalFeatureFlagResponse()

    /**
     * Starts with the siop_mode availability from featureFlags and reads false if that object is
     * null, while a missing siop_mode or allow_more_heat_value prints -2147483648.
     */
    override fun toString(): String {
        return StringJoiner(",", "[", "] ")
                .add(if (featureFlags.siopMode?.isAvailable ?: false) "true" else "false")
                .add(siopMode.toString())
                .add(isSupportMaxPerformanceMode.toString())
                .add(allowMoreHeatValue.toString())
                .add("featureFlags(available,forced,usingPkgValue,enabledByUser,enabled): ")
                .add(featureFlags.toString())
                .toString()
    }

    fun getFeatureFlags(): GlobalFeatureFlagResponse {
        return featureFlags
    }

    companion object {
        @Transient
        val INTEGER_NOT_FOUNDED = Int.MIN_VALUE
        /**
         * Used for both performance_mode and default_performance_mode when the JSON lacks them.
         */
        private const val DEFAULT_PERFORMANCE_MODE = 1
    }
}
