package com.samsung.android.game.gametools.common.stub

interface PlugInStubListener {
    /**
     * The response may be null when no URL was set or the request or parsing failed.
     */
    fun onSuccess(response: PlugInStubResponse?)
    fun onFail(response: PlugInStubResponse?)
}
