/*
 * Maps the priority-mode global data from JSON: nested per-feature flags plus two clear-background
 * booleans, which stay false when their keys are absent.
 */
package com.samsung.android.game.dalrovel.priority

import com.google.gson.annotations.SerializedName
import java.util.StringJoiner

class GlobalDataForPriorityModeResponse {
    @SerializedName("feature_flags")
    var featureFlags: PriorityModeFeatureFlags? = null

    @SerializedName("clear_bg_process_supported")
    var isClearBgSupported: Boolean = false

    @SerializedName("clear_bg_process_enabled")
    var isClearBgEnabled: Boolean = false

    /**
     * Joins with a bare comma and prints featureFlags through its own toString, or "null" when
     * absent.
     */
    override fun toString(): String {
        return StringJoiner(",", "GlobalDataForPriority [", "] ")
            .add("CB_SUPPORT:$isClearBgSupported")
            .add("CB_ENABLE:$isClearBgEnabled")
            .add("$featureFlags")
            .toString()
    }
}
