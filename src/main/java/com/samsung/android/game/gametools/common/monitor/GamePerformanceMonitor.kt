package com.samsung.android.game.gametools.common.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.boost.BackgroundHandler
import app.game.setting.GppStateTask
import app.perf.PerfMonitor
import app.util.ContextUtils
import com.samsung.android.game.dalrovel.common.constant.ACTION_LOW_MEMORY
import com.samsung.android.game.dalrovel.common.constant.ACTION_TEMPERATURE_CONTROLLED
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

    interface OnGamePerformanceChangeListener {
        fun onChange(gp: GamePerformance)
    }

    private var listener: OnGamePerformanceChangeListener? = null

    fun setListener(listener: OnGamePerformanceChangeListener?) {
        this.listener = listener
    }

    // The GOS performance changes reach the app as the current monitor's local actions
    // (temperature controlled, low memory); each one reports the monitor's status
    private val changeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listener?.onChange(GamePerformance(PerfMonitor.getStatus()))
        }
    }

    /** Subscribes to the GOS performance data and reports each change to the listener until stop(). */
    fun start() {
        val context = PerfMonitor.getAppContext()
        GosQueryUtil.bindWithEndAction(context, BackgroundHandler.INSTANCE.handler) { GosQueryUtil.registerPerformanceDataSubscribe() }
        ContextUtils.registerLocalReceiver(context, changeReceiver,
            IntentFilter(ACTION_TEMPERATURE_CONTROLLED).apply { addAction(ACTION_LOW_MEMORY) })
    }

    fun stop() {
        ContextUtils.unregisterLocalReceiver(PerfMonitor.getAppContext(), changeReceiver)
    }
}
