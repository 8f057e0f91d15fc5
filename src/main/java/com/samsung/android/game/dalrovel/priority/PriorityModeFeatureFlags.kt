/*
 * Groups the per-feature FeatureFlags objects read from JSON; either stays null when its key is
 * missing.
 */
package com.samsung.android.game.dalrovel.priority

import com.google.gson.annotations.SerializedName
import com.samsung.android.game.dalrovel.common.constant.GosConstants
import java.util.StringJoiner

class PriorityModeFeatureFlags {
    @SerializedName("clear_bg_process")
    private var clearBgFlags: FeatureFlags? = null

    @SerializedName(GosConstants.FEATURE_FRAME_BOOSTER)
    var frameBoosterFlags: FeatureFlags? = null

    override fun toString(): String {
        // Only the clear-background flags are printed; the frame booster flags are not.
        return StringJoiner(", ").add("[CB]:$clearBgFlags").toString()
    }
}
