/*
 * Holds one package's settings as decoded by Gson: category, performance and SIOP modes, custom
 * and default values, per-mode strings, feature flags and boost durations. Unlike
 * GlobalDataResponse, its strings default to empty and featureFlags to an empty
 * FeatureFlagsResponse, so missing keys never leave null there. Three fields have defaults other
 * than zero, and these values show through whenever the JSON leaves those keys out.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class PackageDataResponse {
    @SerializedName("successful")
    var successful: Boolean = false

    @SerializedName("category_code")
    private val categoryCode: String = ""

    @SerializedName("server_category")
    private val serverCategory: String = ""

    /**
     * Defaults to 1 rather than 0 when performance_mode is missing, while GlobalDataResponse uses
     * 0 for the same key.
     */
    @SerializedName("performance_mode")
    val performanceMode: Int = 1

    @SerializedName("custom_resolution_mode")
    private var customResolutionMode: Int = 0

    @SerializedName("default_gpu_level")
    private var defaultGPULevel: Int = 0

    @SerializedName("custom_dss_value")
    var customDSSValue: Int = 0

    @SerializedName("custom_dfs_mode")
    private var customDFSMode: Int = 0

    @SerializedName("custom_dfs_value")
    var customDFSValue: Int = 0

    @SerializedName("default_dfs_value")
    private var defaultDFSValue: Int = 0

    @SerializedName("default_dss_value")
    private var defaultDSSValue: Int = 0

    @SerializedName("default_target_short_side")
    private var defaultTargetShortSide: Int = 0

    @SerializedName("default_cpu_level")
    private var defaultCPULevel: Int = 0

    @SerializedName("each_mode_dss")
    private val eachModeDSS: String = ""

    @SerializedName("each_mode_dfs")
    private val eachModeDFS: String = ""

    @SerializedName("each_mode_target_short_side")
    private val eachModeTargetShortSide: String = ""

    @SerializedName("each_siop_mode_cpu_level")
    private val eachSIOPModeCPULevel: String = ""

    @SerializedName("each_siop_mode_gpu_level")
    private val eachSIOPModeGPULevel: String = ""

    /**
     * custom_siop_mode is the public per-package value; the siop_mode key at the end maps to a
     * private field.
     */
    @SerializedName("custom_siop_mode")
    var customSIOPMode: Int = 0

    @SerializedName("available_dss")
    private val availableDSS: String = ""

    @SerializedName("feature_flags")
    val featureFlags: FeatureFlagsResponse = FeatureFlagsResponse()

    @SerializedName("block_auto_brightness")
    private var blockAutoBrightness: Boolean = false

    @SerializedName("allow_more_heat_value")
    var allowMoreHeatValue: Int = 0

    @SerializedName("applied_launch_boost_duration")
    private var appliedLaunchBoostDuration: Int = 0

    @SerializedName("applied_resume_boost_duration")
    private var appliedResumeBoostDuration: Int = 0

    /**
     * Both cpu_max_level and gpu_max_level default to 3, so a response without them still reports
     * a top level of 3.
     */
    @SerializedName("cpu_max_level")
    val cpuMaxLevel: Int = 3

    @SerializedName("gpu_max_level")
    val gpuMaxLevel: Int = 3

    @SerializedName("siop_mode")
    private var globalSIOPMode: Int = 0
}
