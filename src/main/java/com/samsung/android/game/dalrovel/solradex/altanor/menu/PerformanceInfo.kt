package com.samsung.android.game.dalrovel.solradex.altanor.menu

import android.content.Context
import android.view.View
import android.widget.TextView
import app.altanor.AltaNorContext
import app.events.EventManager
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.utility.FloatingFeature
import com.samsung.android.game.dalrovel.solradex.altanor.manager.XCloudEventMgr
import com.samsung.android.game.dalrovel.common.utility.DeviceFeatures
import com.samsung.android.game.gametools.common.monitor.GamePerformanceMonitor
import com.samsung.android.game.gametools.common.utility.Battery
import com.samsung.android.game.gametools.solradex.altanor.manager.PerformanceMonitorManager.Msg
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorEvent.EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE as PerformanceMonitorData

/**
 * Fills the main menu's performance monitor block from the monitor's last data (null before the
 * first one arrives); views the layout lacks are skipped.
 */
object PerformanceInfo {
    /** Where the performance monitor is not supported, the block shows the network usage instead. */
    fun isNetworkUsageEnabled(): Boolean = !DeviceFeatures.isPerformanceMonitorSupported()

    /** While the menu is shown the control state is read from GOS; on close the marks are cleared. */
    fun setMonitoringActive(context: Context, active: Boolean) {
        if (active) GamePerformanceMonitor.updateControlStateWithGOS() else GamePerformanceMonitor.cleanControlState()
    }

    /** The learning (AI) row shows while the monitor runs; a failed start hides it. */
    fun updateAiInfo(layout: View?, data: PerformanceMonitorData?) {
        layout?.findViewById<View>(R.id.cl_learning)?.visibility = if (data?.msg == Msg.STARTING_FAILED) View.GONE else View.VISIBLE
    }

    fun updateMemoryInfo(layout: View?, data: PerformanceMonitorData?) {
        layout?.findViewById<TextView>(R.id.tv_memory_text)?.setText(R.string.DREAM_GH_TMBODY_MONITORING_MEMORY)
        layout?.findViewById<View>(R.id.tv_memory_ac_text)?.visibility = if (data?.gp?.status?.memoryCleaned == true) View.VISIBLE else View.GONE
    }

    fun updateTemperatureInfo(layout: View?, data: PerformanceMonitorData?) {
        layout?.findViewById<TextView>(R.id.tv_temperature_text)?.setText(R.string.DREAM_GH_TMBODY_MONITORING_TEMPERATURE)
        layout?.findViewById<View>(R.id.tv_temperature_ac_text)?.visibility = if (data?.gp?.status?.thermalThrottled == true) View.VISIBLE else View.GONE
    }

    /** The battery line reads the level in percent. */
    fun updateBatteryInfo(layout: View?, isCharging: Boolean, level: Int) {
        layout?.findViewById<TextView>(R.id.tv_battery_time)?.text = "$level%"
    }

    /** The layout has no view for the usage figures, so the container is only shown. */
    fun updateNetworkUsageContainer(container: View?) {
        container?.visibility = View.VISIBLE
    }

    fun batteryDescription(context: Context): String = "${Battery.getState(context).percent}%"

    /** The learning tip names what the monitor watches. */
    fun learningMessage(context: Context, data: PerformanceMonitorData?): String =
        context.getString(R.string.DREAM_GH_TMBODY_MONITORING_TEMPERATURE) + ", " + context.getString(R.string.DREAM_GH_TMBODY_MONITORING_MEMORY)

    /** XCloud maps no navigation-lock or touch-lock event, so it hides both; record needs the recorder. */
    fun updateBottomIconStatus(context: Context, bottomIcons: View?, naviLock: View?, screenLock: View?, record: View?) {
        val lockHidden = EventManager.getInstance() is XCloudEventMgr
        naviLock?.visibility = if (lockHidden) View.GONE else View.VISIBLE
        screenLock?.visibility = if (lockHidden) View.GONE else View.VISIBLE
        record?.visibility = if (AltaNorContext.hasRec && FloatingFeature.SUPPORT_SCREEN_RECORDER) View.VISIBLE else View.GONE
    }
}
