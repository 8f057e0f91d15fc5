/*
 * Groups the flags of five features, one FlagsOfFeatureResponse per JSON key, and a key missing
 * from the JSON leaves an all-false instance.
 */
package com.samsung.android.game.dalrovel.data.models.responses

import com.google.gson.annotations.SerializedName
import java.util.StringJoiner

/**
 * GlobalFeatureFlagResponse contains responded flags of feature.
 *
 */
class GlobalFeatureFlagResponse {
    @SerializedName("siop_mode")
    val siopMode = FlagsOfFeatureResponse()

    @SerializedName("allow_more_heat")
    val allowMoreHeat = FlagsOfFeatureResponse()

    @SerializedName("resolution")
    val resolution = FlagsOfFeatureResponse()

    @SerializedName("dfs")
    val dfs = FlagsOfFeatureResponse()

    @SerializedName("gfi")
    val gfi = FlagsOfFeatureResponse()

    /**
     * Alternates names and flags, giving for example PerformanceMode
     * [siopMode,(true,...),allowMoreHeat,(...),...] with a trailing space.
     */
    override fun toString(): String {
        return StringJoiner(",", "PerformanceMode [", "] ")
                .add("siopMode").add(siopMode.toString())
                .add("allowMoreHeat").add(allowMoreHeat.toString())
                .add("resolution").add(resolution.toString())
                .add("dfs").add(dfs.toString())
                .add("gfi").add(gfi.toString())
                .toString()
    }

    /**
     * Returns the same object as siopMode, not a copy.
     */
    fun getSiopModeFlags(): FlagsOfFeatureResponse {
        return siopMode
    }
}
