/*
 * Maps a feature_flags JSON object onto one FlagOfFeatureResponse per feature, and @SerializedName
 * ties each field to its snake_case key. Every field starts as a fresh FlagOfFeatureResponse, and
 * Gson uses the class's no-argument constructor, so a key missing from the JSON leaves an
 * all-false flag object rather than null. Some flags are public and the rest are private, which
 * Gson still fills by reflection.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class FeatureFlagsResponse {
    /**
     * The JSON key is the annotation string, not the field name, so renaming a Kotlin field keeps
     * the mapping but editing the string breaks it.
     */
    @SerializedName("boost_touch")
    private val boostTouch: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("allow_more_heat")
    val allowMoreHeat: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("resolution")
    val resolution: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("render_thread_affinity")
    private val renderThreadAffinity: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("external_sdk")
    private val externalSDK: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("wifi_qos")
    private val wifiQos: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("md_switch_wifi")
    private val mdSwitchWifi: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("auto_control")
    private val autoControl: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("pif_api")
    private val pifAPI: FlagOfFeatureResponse = FlagOfFeatureResponse()

    /**
     * The key siop_mode is also used in GlobalDataResponse and PackageDataResponse, where it holds
     * an int; here it sits inside feature_flags and holds a flag object, so the two do not clash.
     */
    @SerializedName("siop_mode")
    val siopMode: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("gallery_cmh_stop")
    private val galleryCMHStop: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("clear_bg_process")
    private val clearBGProcess: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("dfs")
    val dfs: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("gfi")
    val gfi: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("ipm")
    private val ipm: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("tsp")
    private val tsp: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("vrr")
    private val vrr: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("governor_settings")
    private val governorSettings: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("mdnie")
    private val mdnie: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("volume_control")
    private val volumeControl: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("ringlog")
    private val ringLog: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("launch_boost")
    private val launchBoost: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("resume_boost")
    private val resumeBoost: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("cpu_clock")
    val cpuClock: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("gpu_clock")
    val gpuClock: FlagOfFeatureResponse = FlagOfFeatureResponse()

    /**
     * GpuControlSettingResponse also uses the key pre_transform, but with its own PreTransform
     * shape; this one is the generic flag object.
     */
    @SerializedName("pre_transform")
    val preTransform: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("texture_filter")
    val textureFilter: FlagOfFeatureResponse = FlagOfFeatureResponse()

    @SerializedName("multi_sampling")
    val multiSampling: FlagOfFeatureResponse = FlagOfFeatureResponse()
}
