package com.samsung.android.game.dalrovel.ui.service

import app.log.GameLog

/**
 * The screenshot service's steps: kind 0 follows the capture state for the service's lifetime,
 * every other kind publishes itself as the new state (1 captured, 2 effect ended, 3 saved,
 * 4 not saved, 5 no capture, 6 request done).
 */
class ScreenshotTask(private val service: ScreenshotInstantService, private val kind: Int) {
    suspend operator fun invoke() {
        if (kind == 0) {
            service.captureState.collect {
                ScreenshotInstantService.currentState = it
                GameLog.infoWithTagDirect("ScreenshotInstantService", "captureState: $it")
            }
        } else {
            service.captureState.emit(kind)
        }
    }
}
