/*
 * Holds the Gson-decoded result of a policy apply call: a success flag and a successful_items
 * string, which stays empty if the key is missing.
 */
package com.samsung.android.game.dalrovel.domain.responses

import com.google.gson.annotations.SerializedName

class ApplyPolicyResponse {
    @SerializedName("successful")
    private var isSuccessful: Boolean = false

    @SerializedName("successful_items")
    private val successfulItems: String = ""
}
