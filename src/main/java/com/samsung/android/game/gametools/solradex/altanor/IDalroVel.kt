package com.samsung.android.game.gametools.solradex.altanor

import android.content.Context
import android.os.Handler
import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventBus
import com.samsung.android.game.gametools.solradex.altanor.manager.IEventManager
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorStatus
import com.samsung.android.game.gametools.solradex.altanor.model.AppInfo
import com.samsung.android.game.gametools.solradex.altanor.model.DisplayInfo
import com.samsung.android.game.gametools.solradex.service.internal.IRecordingService

/**
 * What the tools object offers its managers: the event bus and manager, the resumed game's info and
 * status, the themed context, the display info, and the process and display controls.
 */
interface IDalroVel {
    val eventBus: AltaNorEventBus
    var resumePackage: String
    var service: IRecordingService?

    fun themeContext(): Context
    fun displayInfo(): DisplayInfo
    fun appInfo(): AppInfo
    fun status(): AltaNorStatus
    fun eventMgr(): IEventManager
    fun setOnResume(info: AppInfo)
    fun setOnPause()
    fun setProcessImportantThisPid()
    fun stopApplication()
    fun registerDisplayListener(handler: Handler)
    fun unregisterDisplayListener()
}
