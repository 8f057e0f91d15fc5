package com.samsung.android.game.dalrovel.solradex.altanor.manager

import app.events.EventManager
import com.samsung.android.game.gametools.common.monitor.GamePerformance
import com.samsung.android.game.gametools.common.monitor.GamePerformanceMonitor
import com.samsung.android.game.gametools.solradex.altanor.manager.PerformanceMonitorManager.Msg
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorEvent.EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE as PerformanceMonitorData

/**
 * Runs the game performance monitor while the main menu is shown and publishes each change on the
 * hub (only while the game is resumed); a start that fails is published as STARTING_FAILED.
 */
class PerformanceMonitoringManager(private val eventMgr: EventManager) {
    private val listener = object : GamePerformanceMonitor.OnGamePerformanceChangeListener {
        override fun onChange(gp: GamePerformance) {
            if (eventMgr.status.resume) eventMgr.publish(PerformanceMonitorData(Msg.NORMAL, gp))
        }
    }

    fun start() {
        if (!GamePerformanceMonitor.isAvailable) return
        try {
            GamePerformanceMonitor.setListener(listener)
            GamePerformanceMonitor.start()
        } catch (e: IllegalStateException) {
            eventMgr.publish(PerformanceMonitorData(Msg.STARTING_FAILED, null))
        }
    }

    fun stop() = GamePerformanceMonitor.stop()
}
