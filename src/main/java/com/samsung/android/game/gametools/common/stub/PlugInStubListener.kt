/*
 * Reports a stub request's outcome; a failure may carry no response.
 */
package com.samsung.android.game.gametools.common.stub

import com.samsung.android.game.dalrovel.common.stub.PlugInStubResponse

interface PlugInStubListener {
    fun onSuccess(response: PlugInStubResponse)
    fun onFail(response: PlugInStubResponse?)
}
