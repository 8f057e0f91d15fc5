/*
 * Holds nine boolean feature flags that Gson fills from JSON by their serialized names; each
 * starts false, so a missing key leaves its flag false. Only available, enabledByUser and
 * usingUserValue are public.
 */
package com.samsung.android.game.dalrovel.priority

import com.google.gson.annotations.SerializedName
import java.util.StringJoiner

class FeatureFlags {
    @SerializedName("available")
    var available = false

    @SerializedName("inherited")
    private var inherited = false

    @SerializedName("forced_by_code")
    private var forcedByCode = false

    @SerializedName("forced")
    private var forced = false

    @SerializedName("enabled_by_code")
    private var enabledByCode = false

    @SerializedName("enabled_by_server")
    private var enabledByServer = false

    @SerializedName("enabled_by_user")
    var enabledByUser = false

    @SerializedName("using_user_value")
    var usingUserValue = false

    @SerializedName("using_pkg_value")
    private var usingPkgValue = false
    /**
     * Prints every flag under a short tag in field order, e.g. "FeatureFlags[AV:true, IH:false,
     * ...]", with a trailing space after the bracket.
     */
    override fun toString(): String {
        return StringJoiner(", ", "FeatureFlags[", "] ")
            .add("AV:$available")
            .add("IH:$inherited")
            .add("FBC:$forcedByCode")
            .add("FC:$forced")
            .add("EBC:$enabledByCode")
            .add("EBS:$enabledByServer")
            .add("EBU:$enabledByUser")
            .add("UUV:$usingUserValue")
            .add("UPV:$usingPkgValue")
            .toString()
    }
}
