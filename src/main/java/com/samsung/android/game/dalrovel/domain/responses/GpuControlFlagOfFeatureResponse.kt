/*
 * Groups three small Gson shapes for GPU options, each pairing an is_available flag with a value.
 * The outer class has no fields and only serves as a namespace. PreTransform holds a boolean value
 * where the others hold an int, and MultiSamplingCount also carries available_list as one string.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class GpuControlFlagOfFeatureResponse {

    class MultiSamplingCount {

        @SerializedName("is_available")
        var isAvailable: Boolean = false

        @SerializedName("value")
        var value: Int = 0

        @SerializedName("available_list")
        val availableList: String = ""
    }

    class TextureSamplingFilterMode {

        @SerializedName("is_available")
        var isAvailable: Boolean = false

        @SerializedName("value")
        var value: Int = 0
    }

    class PreTransform {
        @SerializedName("is_available")
        var isAvailable: Boolean = false

        @SerializedName("value")
        var value: Boolean = false
    }
}
