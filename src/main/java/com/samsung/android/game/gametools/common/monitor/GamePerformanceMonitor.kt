package com.samsung.android.game.gametools.common.monitor

import app.boost.BackgroundHandler
import app.game.setting.GppStateTask
import app.perf.PerfMonitor
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil

/**
 * The older version's game performance monitor, over the current one (app.perf.PerfMonitor, which
 * logs under this name): GOS availability, the cleaned/throttled control state, and the GOS query
 * that updates it.
 */
object GamePerformanceMonitor {
    val isAvailable: Boolean
        get() = synchronized(PerfMonitor.INSTANCE) { PerfMonitor.available }

    fun checkGOSStatusAndMetaData() = PerfMonitor.INSTANCE.checkGosStatus()

    fun cleanControlState() {
        val status = PerfMonitor.getStatus()
        synchronized(status) {
            status.memoryCleaned = false
            status.thermalThrottled = false
        }
    }

    fun updateControlStateWithGOS() {
        GosQueryUtil.bindWithEndAction(PerfMonitor.getAppContext(), BackgroundHandler.INSTANCE.handler, GppStateTask(GosQueryUtil, 2))
    }
}
