/*
 * Describes the state of one feature as eight booleans decoded by Gson, each false when its key is
 * missing. The class enforces no relation between them, so for example enabled may be true while
 * available is false.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class FlagOfFeatureResponse {
    @SerializedName("enabled")
    var enabled: Boolean = false

    @SerializedName("enabled_by_server")
    private var enabledByServer: Boolean = false

    @SerializedName("enabled_by_user")
    var enabledByUser: Boolean = false

    @SerializedName("inherited")
    private var inherited: Boolean = false

    @SerializedName("available")
    var available: Boolean = false

    @SerializedName("forced")
    var forced: Boolean = false

    @SerializedName("using_pkg_value")
    var usingPkgValue: Boolean = false

    @SerializedName("user_setting_open")
    private var userSettingOpen: Boolean = false
}
