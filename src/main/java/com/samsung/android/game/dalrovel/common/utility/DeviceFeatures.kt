package com.samsung.android.game.dalrovel.common.utility

import app.events.EventManager
import com.samsung.android.game.dalrovel.solradex.altanor.menu.EchoToolsMainView
import app.device.FeatureFlags as DeviceFeatureFlags

/**
 * Which look and panels the in-game menu tree uses on this device.
 */
object DeviceFeatures {
    /** Menus take the echo look when the running hub's main view is the echo main view. */
    @JvmStatic
    fun isEchoStyle(): Boolean = EventManager.getInstance()?.mainView is EchoToolsMainView

    @JvmStatic
    fun isPerformanceMonitorSupported(): Boolean = DeviceFeatureFlags.isPerfMonitorEnabled.value as Boolean
}
