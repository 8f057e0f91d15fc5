/*
 * Holds eight boolean flags that Gson reads from one feature's JSON object, and any key missing
 * from the JSON leaves its field false.
 */
package com.samsung.android.game.dalrovel.data.models.responses

import com.google.gson.annotations.SerializedName
import java.util.StringJoiner

/**
 * FlagsOfFeatureResponse contains own flags of a feature.
 *
 */
class FlagsOfFeatureResponse {

    @SerializedName("available")
    var isAvailable = false
        /**
         * Only this class, or Gson writing by reflection, can set it, while other code can only
         * read it.
         */
        private set

    @SerializedName("forced")
    var isForced = false
        private set

    @SerializedName("using_pkg_value")
    var isUsingPkgValue = false
        private set

    @SerializedName("enabled_by_user")
    var isEnabledByUser = false
        private set

    @SerializedName("enabled")
    var isEnabled = false
        private set

    @SerializedName("inherited")
    private var inherited = false

    @SerializedName("user_setting_open")
    private var userSettingOpen = false

    @SerializedName("enabled_by_server")
    private var enabledByServer = false

    /**
     * Prints the five readable flags in order, for example (true,false,false,true,true), and
     * leaves out the three private ones.
     */
    override fun toString(): String {
        return StringJoiner(",", "(", ")")
        .add(isAvailable.toString())
        .add(isForced.toString())
        .add(isUsingPkgValue.toString())
        .add(isEnabledByUser.toString())
        .add(isEnabled.toString()).toString()
    }
}
