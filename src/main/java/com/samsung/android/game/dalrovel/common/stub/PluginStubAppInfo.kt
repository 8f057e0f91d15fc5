/*
 * Mutable record of one plugin app's details, kept as strings, with a flat text form for storage
 * and a readable form for logs.
 */
package com.samsung.android.game.dalrovel.common.stub

data class PluginStubAppInfo(
    var productId: String = "0",
    var productName: String = "",
    var appId: String = "",
    var versionName: String = "",
    var versionCode: String = "0",
    var realContentSize: String = "0"
) {
    /**
     * Joins the fields with ';' in a different order from the constructor, e.g.
     * "Game;app.id;7;12;1.2;500" for name, appId, productId, versionCode, versionName and size.
     */
    fun toStorageString(): String {
        return "$productName;$appId;${productId};$versionCode;${versionName};$realContentSize"
    }

    override fun toString(): String {
        return "PluginStubAppInfo(productId=$productId, productName=$productName, appId=$appId, versionName=$versionName, versionCode=$versionCode, realContentSize=$realContentSize)"
    }
}
