/*
 * Callbacks for system changes and game pause or resume; most of them carry the request ID of the
 * triggering event.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

interface IEssentialEvent {
    fun onClear()
    fun onNightModeChangeEvent(requestID:Int)
    fun onLanguageChangeEvent(requestID:Int)
    fun onDensityChangeEvent(requestID:Int)
    fun onOrientationChangeEvent(requestID: Int)
    fun onGamePause()
    fun onGameResume()
    fun onStateReceiveActionCloseSystemDialogs(requestID: Int)
}
