/*
 * Decodes one package's GPU control settings into the three nested shapes of
 * GpuControlFlagOfFeatureResponse. Each nested object is created up front, so a missing key gives
 * is_available false and a zero or false value instead of null.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName
import com.samsung.android.game.dalrovel.domain.responses.GpuControlFlagOfFeatureResponse.MultiSamplingCount
import com.samsung.android.game.dalrovel.domain.responses.GpuControlFlagOfFeatureResponse.PreTransform
import com.samsung.android.game.dalrovel.domain.responses.GpuControlFlagOfFeatureResponse.TextureSamplingFilterMode

class GpuControlSettingResponse {

    @SerializedName("package_name")
    private val packageName: String = ""

    @SerializedName("pre_transform")
    val preTransform: PreTransform = PreTransform()

    @SerializedName("texture_sampling_filter_mode")
    val textureSamplingFilterMode: TextureSamplingFilterMode = TextureSamplingFilterMode()

    @SerializedName("multi_sampling_count")
    val multiSamplingCount: MultiSamplingCount = MultiSamplingCount()
}
