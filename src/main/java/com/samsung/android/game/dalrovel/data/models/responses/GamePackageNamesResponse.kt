/*
 * Reads the package_names JSON string and returns its comma-separated parts.
 */
package com.samsung.android.game.dalrovel.data.models.responses

import com.google.gson.annotations.SerializedName

/**
 * GamePackageNamesResponse contains game package names.
 *
 */
class GamePackageNamesResponse {
    @SerializedName("package_names")
    private val packageNamesStr = ""

    fun getPackageNames(): List<String> {
        // For "a, b" the parts are "a" and " b", with the space kept.
        return packageNamesStr.split(",")
    }
}
