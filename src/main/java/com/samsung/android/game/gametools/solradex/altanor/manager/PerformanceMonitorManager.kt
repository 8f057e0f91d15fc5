/*
 * Connects the game performance monitor to the event manager. start() sets a change listener and
 * starts the monitor only when the monitor reports it is available. Each change is published as a
 * NORMAL event carrying the GamePerformance, but only while the event manager's status is resumed.
 * An IllegalStateException during start is published as a STARTING_FAILED event with null data.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import app.events.EventManager
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.monitor.GamePerformance
import com.samsung.android.game.gametools.common.monitor.GamePerformanceMonitor
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorEvent

class PerformanceMonitorManager(private val eventMgr: EventManager) {
    private val tag: String = "PerformanceMonitorManager"

    fun start() {
        if (GamePerformanceMonitor.isAvailable) {
            try {
                TLog.u(tag, "Started ")
                // The listener is set before start() so the monitor already has somewhere to
                // deliver changes once it runs.
                GamePerformanceMonitor.setListener(gamePerformanceChangeListener)
                GamePerformanceMonitor.start()
            } catch (e: IllegalStateException) {
                TLog.e(tag, "Not Started - ${e.message}")
                eventMgr.publish(
                    AltaNorEvent.EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE(
                        Msg.STARTING_FAILED,
                        null
                    )
                )
            }
        } else {
            TLog.u(tag, "Not Started - GPM is not Available ")
        }
    }

    fun stop() {
        TLog.u(tag, "Stopped")
        GamePerformanceMonitor.stop()
    }

    /**
     * Initialised when the manager is constructed, so it already exists by the time start() can be
     * called, even though it is declared after start().
     */
    private val gamePerformanceChangeListener = object : GamePerformanceMonitor.OnGamePerformanceChangeListener {
        override fun onChange(gp: GamePerformance) {
            // Changes that arrive while the event manager is not resumed are dropped, not queued.
            if (eventMgr.status.resume) {
                TLog.u(tag, "GPM onChange")
                eventMgr.publish(
                    AltaNorEvent.EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE(Msg.NORMAL, gp)
                )
            }
        }
    }

    enum class Msg {
        NORMAL, STARTING_FAILED
    }
}
