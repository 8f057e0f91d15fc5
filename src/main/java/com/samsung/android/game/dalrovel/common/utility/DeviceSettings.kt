package com.samsung.android.game.dalrovel.common.utility

import android.content.Context
import android.provider.Settings
import app.boost.GameSettingsUtil
import app.boost.SharedPrefs

/**
 * The device-side game settings the in-game menus read and apply: the saved switches come from the
 * preferences, the applied ones go to the system settings the platform reads during a game.
 */
object DeviceSettings {

    @JvmStatic
    fun getTag(): String = GameSettingsUtil.getLogTag()

    @JvmStatic
    fun isPerformanceTemperatureControl(context: Context): Boolean = GameSettingsUtil.isGbAutoControlsEnabled(context)

    @JvmStatic
    fun applyGbAutoControls(context: Context, isOn: Boolean) = GameSettingsUtil.setTemperatureControl(context, isOn)

    @JvmStatic
    fun applyAutoBrightnessLock(context: Context, isOn: Boolean) = GameSettingsUtil.setAutoBrightnessLock(context, isOn)

    @JvmStatic
    fun applyBixbyBlock(context: Context, isOn: Boolean) = GameSettingsUtil.setBixbyBlock(context, isOn)

    /** The side key's Bixby press is blocked alongside the Bixby voice block. */
    @JvmStatic
    fun applyBixbyKeyBlock(context: Context, isOn: Boolean) {
        Settings.Secure.putInt(context.contentResolver, "game_bixby_key_block", if (isOn) 1 else 0)
    }

    @JvmStatic
    fun isNoAlertsEnabled(context: Context): Boolean = SharedPrefs.getBoolean(context, "pref_alarm_ui_block", false)

    /** The edge panel counts as available only while the global edge setting is on. */
    @JvmStatic
    fun isEdgePanelAvailable(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, "edge_enable", 0) == 1

    @JvmStatic
    fun isEdgePanelLocked(context: Context): Boolean =
        SharedPrefs.getBoolean(context, "pref_setting_edge_touch_lock_on", false)

    /** Tells the platform that double swipe no longer runs for this game. */
    @JvmStatic
    fun onDoubleSwipeStopped(context: Context) {
        Settings.Secure.putInt(context.contentResolver, "game_double_swipe_enable", 0)
    }

    /** Tells the platform that the swipe floating icon is no longer shown. */
    @JvmStatic
    fun onSwipeFloatingIconHidden(context: Context) {
        Settings.Secure.putInt(context.contentResolver, "game_show_floating_icon", 0)
    }
}
