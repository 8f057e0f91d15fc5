/*
 * Plugin stub query result: code -1, empty strings and an empty list until they are filled.
 */
package com.samsung.android.game.dalrovel.common.stub

data class PlugInStubResponse(
    var resultCode: Int = -1,
    var resultMsg: String = "",
    var startNum: Int = 0,
    var endNum: Int = 0,
    var appInfoList: List<PluginStubAppInfo> = mutableListOf(),
    var serverType: String = ""
) {
}
