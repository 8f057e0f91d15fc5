/*
 * Extension functions that turn menu toggles into device behaviour. Each one logs the new value,
 * usually stores it as a preference, and applies it through DeviceSettings, NoAlertsRestriction or
 * DoubleSwipeManager. Most of them then update a flag on eventMgr.status. reportLockStatus is
 * called only when that flag actually changes, so setting the same value twice in a row reports
 * once.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu

import app.log.LogUtil as LogUtil2

import app.perf.PerfMonitor

import com.samsung.android.game.dalrovel.common.utility.DeviceSettings
import app.altanor.AltaNorContext
import app.boost.NoAlertsRestriction
import app.boost.SharedPrefs as PrefUtil
import com.samsung.android.game.dalrovel.solradex.altanor.manager.DoubleSwipeManager

fun AbstractAltaNorMenu.setAutoBrightnessLock(isOn: Boolean) {
    LogUtil2.logBoolean("setAutoBrightnessLock:", TAG, isOn)
    PrefUtil.putBoolean(context, "pref_setting_auto_brightness_lock_on", isOn)
    DeviceSettings.applyAutoBrightnessLock(context, isOn)
    val status = eventMgr.status
    // Comparing first stops a repeated call with the same value from reporting again.
    if (status.c_bright_lock != isOn) {
        status.c_bright_lock = isOn
        status.reportLockStatus()
    }
}

fun AbstractAltaNorMenu.setEdgePanelLock(isOn: Boolean) {
    LogUtil2.logBoolean("setEdgePanelLock:", TAG, isOn)
    PrefUtil.putBoolean(context, "pref_setting_edge_touch_lock_on", isOn)
    val status = eventMgr.status
    if (status.c_edge_lock != isOn) {
        status.c_edge_lock = isOn
        status.reportLockStatus()
    }
}

/**
 * Writes no preference; the state is kept only in the two device settings and the status flag.
 */
fun AbstractAltaNorMenu.setBixbyBlock(isOn: Boolean) {
    LogUtil2.logBoolean("setBixbyBlock:", TAG, isOn)
    DeviceSettings.applyBixbyBlock(context, isOn)
    DeviceSettings.applyBixbyKeyBlock(context, isOn)
    val status = eventMgr.status
    if (status.c_bixby_lock != isOn) {
        status.c_bixby_lock = isOn
        status.reportLockStatus()
    }
}

/**
 * Touches no status flag; instead the navigation bar icons are refreshed after the manager starts
 * or stops.
 */
fun AbstractAltaNorMenu.setDoubleSwipe(isOn: Boolean) {
    LogUtil2.logBoolean("setDoubleSwipe:", TAG, isOn)
    PrefUtil.putBoolean(context, "pref_setting_double_swipe_on", isOn)
    if (isOn) {
        DoubleSwipeManager.start()
    } else {
        DoubleSwipeManager.stop()
    }
    eventMgr.refreshNavigationBarIcons(true)
}

/**
 * The status flag is set unconditionally, and no reportLockStatus call is made.
 */
fun AbstractAltaNorMenu.setNoAlerts(isOn: Boolean) {
    LogUtil2.logBoolean("setNoAlerts:", TAG, isOn)
    PrefUtil.putBoolean(context, "pref_alarm_ui_block", isOn)
    // The cast throws ClassCastException if eventMgr.altaNor is not an AltaNorContext.
    NoAlertsRestriction.INSTANCE.setNoAlertsEnabled(context, (eventMgr.altaNor as AltaNorContext).configHolder.packageName, isOn)
    eventMgr.status.c_alarm_lock = isOn
}

fun AbstractAltaNorMenu.setPerformanceTemperatureControl(isOn: Boolean) {
    LogUtil2.logBoolean("setPerformanceTemperatureControl:", TAG, isOn)
    // The same value is logged a second time under the DeviceSettings tag.
    LogUtil2.logBoolean("setGBAutoControlOn : ", DeviceSettings.getTag(), isOn)
    PrefUtil.putBoolean(context, "pref_gb_auto_controls", isOn)
    DeviceSettings.applyGbAutoControls(context, isOn)
    val status = eventMgr.status
    if (status.c_temp_control != isOn) {
        status.c_temp_control = isOn
        status.reportLockStatus()
    }
    if (!isOn) {
        // Clear the thermal controller's flags once auto control is turned off
        val state = PerfMonitor.getStatus()
        // Locking on the shared status object means code that also synchronizes on it sees both
        // flags cleared together.
        synchronized(state) {
            state.memoryCleaned = false
            state.thermalThrottled = false
        }
    }
}
