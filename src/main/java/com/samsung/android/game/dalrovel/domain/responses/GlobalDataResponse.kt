/*
 * Carries device-wide settings decoded by Gson: heat and performance modes, custom and default
 * values, SIOP levels, a readiness flag and the nested feature flags. Numbers default to 0 and
 * booleans to false when a key is missing. The string fields and featureFlags default to null,
 * whereas the matching fields in PackageDataResponse default to empty strings and an empty
 * FeatureFlagsResponse.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class GlobalDataResponse {
    @SerializedName("allow_more_heat_available")
    var allowMoreHeatAvailable: Boolean = false

    @SerializedName("allow_more_heat_value")
    var allowMoreHeatValue: Int = 0

    @SerializedName("volume_control")
    private var volumeControl: Boolean = false

    @SerializedName("performance_mode")
    var performanceMode: Int = 0

    @SerializedName("custom_dss_value")
    private var customDSSValue: Int = 0

    @SerializedName("applied_launch_boost_duration")
    private var appliedLaunchBoostDuration: Int = 0

    @SerializedName("applied_resume_boost_duration")
    private var appliedResumeBoostDuration: Int = 0

    @SerializedName("custom_dfs_mode")
    private var customDFSMode: Int = 0

    @SerializedName("custom_dfs_value")
    private var customDFSValue: Int = 0

    @SerializedName("custom_resolution_mode")
    private var customResolutionMode: Int = 0

    /**
     * The key siop_mode is stored under the public name globalSIOPMode. PackageDataResponse maps
     * the same key to a private field and exposes its per-package value through custom_siop_mode
     * instead.
     */
    @SerializedName("siop_mode")
    var globalSIOPMode: Int = 0

    /**
     * The per-mode values arrive as one raw string and this class does not parse it; it stays null
     * when the key is missing.
     */
    @SerializedName("each_mode_dss")
    private var eachModeDSS: String? = null

    @SerializedName("each_mode_dfs")
    private var eachModeDFS: String? = null

    @SerializedName("each_siop_mode_cpu_level")
    private var eachSIOPModeCPULevel: String? = null

    @SerializedName("each_siop_mode_gpu_level")
    private var eachSIOPModeGPULevel: String? = null

    @SerializedName("default_target_short_side")
    private var defaultTargetShortSide: Int = 0

    @SerializedName("default_dss_value")
    private var defaultDSSValue: Int = 0

    @SerializedName("default_dfs_value")
    private var defaultDFSValue: Int = 0

    @SerializedName("default_performance_mode")
    private var defaultPerformanceMode: Int = 0

    @SerializedName("default_gpu_level")
    private var defaultGPULevel: Int = 0

    @SerializedName("default_cpu_level")
    private var defaultCPULevel: Int = 0

    @SerializedName("server_category")
    private var serverCategory: String? = null

    @SerializedName("data_ready")
    private var dataReady: Boolean = false

    @SerializedName("available_dss")
    private var availableDSS: String? = null

    /**
     * Nullable: it is null when feature_flags is missing, so a caller must check it before reading
     * any flag.
     */
    @SerializedName("feature_flags")
    private var featureFlags: FeatureFlagsResponse? = null

    @SerializedName("clear_bg_process_enabled")
    private var isClearBgEnabled: Boolean = false

    @SerializedName("clear_bg_process_supported")
    private var isClearBgSupported: Boolean = false
}
