/*
 * Keeps the app's persisted settings as one singleton of get/set pairs, each bound to a fixed key.
 * Values live either in the app's own preferences through SharedPreferencesUtil
 * (PrivatePreferencesUtil's secure-string calls for some strings) or in system-wide
 * Settings.Secure, Settings.Global and Settings.System values reached through the context's
 * ContentResolver. Several features come in two halves: a plain pair that holds the user's choice
 * in preferences, and a ...Runtime setter that writes the current state into a Secure setting.
 * Nothing here copies one half to the other, so the caller decides when they are synced. A few
 * getters do more than read: the hot key and floating shortcut values are checked against device
 * support and may be rewritten or removed, and isFirstLaunchTime clears its own flag.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.provider.Settings
import com.samsung.android.game.gametools.common.extenstions.isEasyMode
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.recorder.RecordSetting
import com.samsung.android.game.gametools.common.recorder.external.ScreenRecorder
import com.samsung.android.game.gametools.solradex.altanor.manager.DolbyAtmosManager

object SettingData {
    /**
     * Built on first use and passed as the log tag to TLog calls in this object;
     * isMobileDataEnabled logs under its own tag instead.
     */
    private val tag by lazy { "SettingData" }

    /**
     * Written by setTemperatureControlOnRuntime in place of the usual 1 when turning the setting
     * on; turning it off writes 0.
     */
    private const val FLAG_TEMPERATURE_CONTROL_AUDIO = 2

    /**
     * Auto screen touch lock durations, counted in seconds as 1MINUTE = 60 and 10MINUTES = 600
     * show.
     */
    const val AUTO_SCREEN_TOUCH_LOCK_15SECOND = 15
    const val AUTO_SCREEN_TOUCH_LOCK_30SECOND = 30
    const val AUTO_SCREEN_TOUCH_LOCK_1MINUTE = 60
    const val AUTO_SCREEN_TOUCH_LOCK_2MINUTES = 120
    const val AUTO_SCREEN_TOUCH_LOCK_3MINUTES = 180
    const val AUTO_SCREEN_TOUCH_LOCK_5MINUTES = 300
    const val AUTO_SCREEN_TOUCH_LOCK_10MINUTES = 600

    /**
     * Screenshot format codes: JPEG is 0 and HEIF is 1; getScreenshotFormat falls back to JPEG
     * when nothing is stored.
     */
    const val SCREENSHOT_FORMAT_JPEG = 0

    /**
     * Whitelist that getAutoScreenTouchLockTime checks stored values against. It repeats the seven
     * durations and AUTO_SCREEN_TOUCH_LOCK_NONE (-100) as literals, so a new duration constant
     * must also be added here or the getter will turn it back into the default.
     */
    val AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES = intArrayOf(15, 30, 60, 120, 180, 300, 600, -100)
    /**
     * Returned when no lock time is stored and also when the stored value is not in
     * AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES.
     */
    private const val AUTO_SCREEN_TOUCH_LOCK_DEFAULT = 180

    const val AUTO_SCREEN_TOUCH_LOCK_NONE = -100

    /**
     * Stored as the plain int value; getScreenshotResolution returns HIGH (100) when nothing is
     * stored, and the setter does not restrict values to these three.
     */
    const val SCREENSHOT_RESOLUTION_HIGH = 100
    const val SCREENSHOT_RESOLUTION_MEDIUM = 50
    const val SCREENSHOT_RESOLUTION_LOW = 25

    const val SCREENSHOT_FORMAT_HEIF = 1

    /**
     * Values of the game_immersive_mode Secure setting. isPriorityMode treats every value other
     * than OFF as on, so both ON (1) and ACTIVATED (2) count.
     */
    const val PRIORITY_MODE_ON = 1
    const val PRIORITY_MODE_OFF = 0
    const val PRIORITY_MODE_ACTIVATED = 2

    /**
     * Selectable lock screen alpha values. The default index 2 picks 90, which
     * getLockScreenAlphaInt returns when nothing is stored; the preference keeps the alpha value
     * itself, not its index.
     */
    val LOCK_SCREEN_ALPHA_INT_ARRAY = intArrayOf(100, 95, 90, 85, 80)
    const val LOCK_SCREEN_ALPHA_DEFAULT_INDEX = 2

    /**
     * Each last-check time pair shares one preference key. A missing value reads as 0L, which is
     * earlier than any real timestamp.
     */
    fun getLastNoAlertSCPMPolicyCheckTime(context: Context): Long {
        return SharedPreferencesUtil.getLong(context, "key_scpm_policy_check_time", 0L)
    }

    fun setLastNoAlertSCPMPolicyCheckTime(context: Context, timeMillis: Long) {
        SharedPreferencesUtil.putLong(context, "key_scpm_policy_check_time", timeMillis)
    }

    fun getLastXCloudSCPMPolicyCheckTime(context: Context): Long {
        return SharedPreferencesUtil.getLong(context, "key_xcloud_scpm_policy_check_time", 0L)
    }

    fun setLastXCloudSCPMPolicyCheckTime(context: Context, timeMillis: Long) {
        SharedPreferencesUtil.putLong(context, "key_xcloud_scpm_policy_check_time", timeMillis)
    }

    fun getLastGamePluginCheckTime(context: Context): Long {
        return SharedPreferencesUtil.getLong(context, "key_game_plugin_check_time", 0L)
    }

    fun setLastGamePluginCheckTime(context: Context, timeMillis: Long) {
        SharedPreferencesUtil.putLong(context, "key_game_plugin_check_time", timeMillis)
    }

    fun getLastUpdateCheckTime(context: Context): Long {
        return SharedPreferencesUtil.getLong(context, "key_update_check_time", 0L)
    }

    fun setLastUpdateCheckTime(context: Context, timeMillis: Long) {
        SharedPreferencesUtil.putLong(context, "key_update_check_time", timeMillis)
    }

    fun getLastGamePluginGSInfo(context: Context): String {
        // A null from SharedPreferencesUtil.getString becomes an empty string, so callers never
        // get null, and "never stored" looks the same as an empty stored string.
        return SharedPreferencesUtil.getString(context, "key_game_plugin_galaxy_store_info", "") ?: ""
    }

    /**
     * Stores the string as given; nothing here checks that it is valid JSON.
     */
    fun setLastGamePluginGSInfo(context: Context, json: String) {
        return SharedPreferencesUtil.putString(
            context,
            "key_game_plugin_galaxy_store_info",
            json
        )

    }

    fun isSolteZoEnabled(context: Context): Boolean {
        // Only a stored 1 counts as enabled; a missing key reads as the default 0.
        return 1 == Settings.Secure.getInt(
            context.contentResolver, "pref_setting_display_play_tools", 0
        )
    }

    /**
     * Writes 1 or 0. On Android, writing Settings.Secure needs the WRITE_SECURE_SETTINGS
     * permission, and the platform throws SecurityException without it; the same holds for every
     * Secure write in this object.
     */
    fun setSolteZoEnabled(_context: Context, isEnable: Boolean) {
        TLog.d(tag, "setSolteZoEnabled $isEnable")
        Settings.Secure.putInt(
            _context.contentResolver, "pref_setting_display_play_tools", if (isEnable) 1 else 0
        )

    }

    fun isNoAlertsOn(context: Context): Boolean {
        // Preference only; the system-wide no-alerts flag is read and written separately by
        // isNoAlertsOnSystemSettings and setNoAlertsOnSystemSettings.
        return SharedPreferencesUtil.getBoolean(context, "pref_alarm_ui_block", false)
    }

    fun setNoAlertsOn(context: Context, isEnable: Boolean) {
        SharedPreferencesUtil.putBoolean(context, "pref_alarm_ui_block", isEnable)
    }

    /**
     * Auto Brightness Lock Getter&Setter method
     */
    fun isAutoBrightnessLockOn(context: Context): Boolean {
        return SharedPreferencesUtil.getBoolean(
            context, "pref_setting_auto_brightness_lock_on", false
        )
    }

    fun setAutoBrightnessLockOn(context: Context, isEnable: Boolean) {
        // Stores only the user's choice; setAutoBrightnessLockOnRuntime is the call that changes
        // the Secure value.
        SharedPreferencesUtil.putBoolean(context, "pref_setting_auto_brightness_lock_on", isEnable)
    }

    fun isAutoBrightnessLockOnRuntime(context: Context): Boolean {
        // Reads the live Secure value, which can differ from the stored preference until the
        // runtime setter is called.
        return 1 == Settings.Secure.getInt(
            context.contentResolver, "game_autobrightness_lock", 0
        )
    }

    fun setAutoBrightnessLockOnRuntime(context: Context, isEnable: Boolean) {
        TLog.u(tag, "setAutoBrightnessLockOnRuntime : $isEnable")
        Settings.Secure.putInt(
            context.contentResolver, "game_autobrightness_lock", if (isEnable) 1 else 0
        )

    }

    /**
     * Double swipe Getter&Setter method
     */

    fun isDoubleSwipeOn(context: Context): Boolean {
        return SharedPreferencesUtil.getBoolean(context, "pref_setting_double_swipe_on", false)
    }

    fun setDoubleSwipeOn(context: Context, isEnable: Boolean) {
        SharedPreferencesUtil.putBoolean(context, "pref_setting_double_swipe_on", isEnable)
    }

    /**
     * No runtime getter exists here for double swipe, so the preference and the Secure value can
     * only be compared by reading Settings directly.
     */
    fun setDoubleSwipeOnRuntime(context: Context, isEnable: Boolean) {
        TLog.u(tag, "setDoubleSwipeOnRuntime : $isEnable")
        Settings.Secure.putInt(
            context.contentResolver, "game_double_swipe_enable", if (isEnable) 1 else 0
        )
    }

    /**
     * Show Floating Icon Getter&Setter method
     */

    fun isShowFloatingIconOnRuntime(context: Context): Boolean {
        return 1 == Settings.Secure.getInt(
            context.contentResolver, "game_show_floating_icon", 0
        )
    }

    fun setShowFloatingIconOnRuntime(context: Context, isEnable: Boolean) {
        TLog.u(tag, "setShowFloatingIconOnRuntime : $isEnable")
        Settings.Secure.putInt(
            context.contentResolver, "game_show_floating_icon", if (isEnable) 1 else 0
        )

    }

    /**
     * Reports false in easy mode without reading the setting, and also when the edge_enable key is
     * missing.
     */
    fun isEdgePanelEnabled(context: Context): Boolean {
        if (!context.isEasyMode()) {
            try {
                // getInt without a default throws SettingNotFoundException when the key is absent;
                // the catch below logs it and control falls to the final return false.
                return 1 == Settings.Global.getInt(context.contentResolver, "edge_enable")
            } catch (e: Settings.SettingNotFoundException) {
                TLog.e(tag, "Settings.Global.EDGE_ENABLE null. it could not possible.")
            }
        } else {
            TLog.w(tag, "EasyMode on. Edge panel determine as disable")
        }
        return false
    }

    /**
     * Edge Panel Lock Getter&Setter method
     */
    fun isEdgePanelLockOn(_context: Context): Boolean {
        return SharedPreferencesUtil.getBoolean(_context, "pref_setting_edge_touch_lock_on", false)
    }

    fun setEdgePanelLockOn(_context: Context, isEnable: Boolean) {
        SharedPreferencesUtil.putBoolean(_context, "pref_setting_edge_touch_lock_on", isEnable)
    }

    /**
     * Writes the Secure value only; the preference pair above keeps the user's choice.
     */
    fun setEdgePanelLockOnRuntime(context: Context, isEnable: Boolean) {
        TLog.u(tag, "setEdgePanelLockOnRuntime : $isEnable")
        Settings.Secure.putInt(
            context.contentResolver, "game_edgescreen_touch_lock", if (isEnable) 1 else 0
        )
    }

    /**
     * Touch Screen Lock for SSRM Getter&Setter method
     */
    fun setTouchScreenLockSecureForSSRM(context: Context, bool: Boolean) {
        // Unlike the other Secure writers, this one logs nothing and has no preference or getter
        // counterpart here.
        Settings.Secure.putInt(
            context.contentResolver, "game_touchscreen_lock", if (bool) 1 else 0
        )
    }

    /**
     * Auto screen touch Lock time Getter&Setter method
     */
    fun getAutoScreenTouchLockTime(context: Context): Int {
        // A missing preference reads as 180, the default.
        val setValue = SharedPreferencesUtil.getInt(
            context,
            "pref_setting_auto_screen_touch_lock_time",
            AUTO_SCREEN_TOUCH_LOCK_DEFAULT
        )
        // Values not in the whitelist are replaced on read: a stored 45 returns 180, while a
        // stored -100 (AUTO_SCREEN_TOUCH_LOCK_NONE) is returned as is.
        return if (AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES.contains(setValue)) {
            setValue
        } else {
            AUTO_SCREEN_TOUCH_LOCK_DEFAULT
        }
    }

    fun setAutoScreenTouchLockTime(context: Context, time: Int) {
        // Stores any int without checking; an unlisted value is kept but
        // getAutoScreenTouchLockTime reports the default instead.
        SharedPreferencesUtil.putInt(context, "pref_setting_auto_screen_touch_lock_time", time)
    }

    /**
     * Auto screen touch Lock ON/OFF Getter&Setter method
     */
    fun isAutoScreenTouchLockOn(context: Context): Boolean {
        // Defaults to true, so auto screen touch lock is on until it is turned off.
        return SharedPreferencesUtil.getBoolean(
            context, "pref_setting_auto_screen_touch_lock_on", true
        )
    }

    fun setAutoScreenTouchLockOn(context: Context, bool: Boolean) {
        SharedPreferencesUtil.putBoolean(context, "pref_setting_auto_screen_touch_lock_on", bool)
    }

    /**
     * Bixby Block Getter&Setter method
     */
    fun isBixbyBlockOn(context: Context): Boolean {
        return SharedPreferencesUtil.getBoolean(context, "pref_setting_bixby_block_on", false)
    }

    fun setBixbyBlockOn(context: Context, bool: Boolean) {
        TLog.u(tag, "setBixbyBlockOn : $bool")
        SharedPreferencesUtil.putBoolean(context, "pref_setting_bixby_block_on", bool)
    }

    fun isBixbyBlockOnOnRuntime(context: Context): Boolean {
        // Only a stored 1 counts as on; a missing key reads as 0.
        return 1 == Settings.Secure.getInt(context.contentResolver, "game_bixby_block", 0)
    }

    fun setBixbyBlockOnRuntime(context: Context, isEnable: Boolean) {
        TLog.u(tag, "setBixbyBlockOnRuntime : $isEnable")
        Settings.Secure.putInt(context.contentResolver, "game_bixby_block", if (isEnable) 1 else 0)
    }

    /**
     * Popup Window Panel Show Getter&Setter method
     */
    fun isPopupWindowPanelOn(context: Context): Boolean {
        // Defaults to true, unlike most of the flags here.
        return SharedPreferencesUtil.getBoolean(
            context, "pref_setting_popup_window_panel_on", true
        )
    }

    fun setPopupWindowPanelOn(context: Context, bool: Boolean) {
        SharedPreferencesUtil.putBoolean(context, "pref_setting_popup_window_panel_on", bool)
    }

    fun isGestureKeyEnabledOnGlobal(context: Context): Boolean {
        // Any nonzero value counts as enabled, unlike the checks elsewhere that need exactly 1; a
        // missing key reads as 0 and gives false.
        return 0 != Settings.Global.getInt(context.contentResolver, "navigation_bar_gesture_while_hidden", 0)
    }

    fun getGestureDetailType(context: Context): Int {
        // When the key is missing, the default depends on a CscFeature flag: 0 when that flag is
        // set, 1 otherwise.
        return Settings.Global.getInt(
            context.contentResolver,
            "navigation_bar_gesture_detail_type",
            if (!CscFeature.SAMSUNG_GESTURE_AS_DEFAULT) 1 else 0
        )
    }

    fun setNoAlertsGameList(context: Context, packageName: String?) {
        // Writes a single string under one Settings.System key, overwriting what was there; a null
        // packageName is passed straight to putString.
        Settings.System.putString(context.contentResolver, "game_no_interruption_white_list", packageName)
    }

    fun isNoAlertsOnSystemSettings(context: Context): Boolean {
        // Reads Settings.System, not the app preference used by isNoAlertsOn; only a stored 1
        // counts as on.
        return 1 == Settings.System.getInt(context.contentResolver, "game_no_interruption", 0)
    }

    fun setNoAlertsOnSystemSettings(context: Context, isEnable: Boolean) {
        TLog.u(tag, "setNoAlertsOnSystemSettings : $isEnable")
        Settings.System.putInt(context.contentResolver, "game_no_interruption", if (isEnable) 1 else 0)
    }

    fun isRecordingGuideShown(context: Context): Boolean {
        return SharedPreferencesUtil.getBoolean(context, "SKEY_RECORDING_GUIDE_SHOWN", false)
    }

    fun setRecordingGuideShown(context: Context, shown: Boolean) {
        SharedPreferencesUtil.putBoolean(context, "SKEY_RECORDING_GUIDE_SHOWN", shown)
    }

    fun isGestureNoticeToastShownOnce(context: Context): Boolean {
        return SharedPreferencesUtil.getBoolean(context, "key_gesture_notice_toast_once", false)
    }

    fun setGestureNoticeToastOnce(context: Context) {
        // One-way: this only ever stores true, and nothing in this object resets the flag.
        SharedPreferencesUtil.putBoolean(context, "key_gesture_notice_toast_once", true)
    }

    /**
     * Returns the stored hot key after fixing values the device cannot use. Example: with a stored
     * 4 and no multi-window support, the key is removed, and the result is 0 or 1 depending on the
     * voice assistant. A stored 0 with the voice assistant enabled is rewritten to 1. Some
     * branches return a value without storing it, so the next read repeats the check.
     */
    fun getHotKey(context: Context): Int {
        var value = SharedPreferencesUtil.getInt(context, "SettedHotKey", 0)

        // Falls back to 1 when the voice assistant is enabled, otherwise to 0
        if (isUnsupportedHotKey(context, value)) {
            // Removing the key makes the next read start from the default 0, which then goes
            // through the value == 0 branch.
            SharedPreferencesUtil.remove(context, "SettedHotKey")
            if (!VoiceAssistant.isEnabled(context)) {
                return 0
            } else {
                // 1 is returned but not stored; the key stays removed, and the next call stores 1
                // through the value == 0 branch if the voice assistant is still enabled.
                value = 1
            }
        } else {
            // Hot key 3 is rejected here, not in isUnsupportedHotKey, when the global gesture key
            // is enabled. Without the voice assistant it is overwritten with 0; with it, 1 is
            // returned while 3 stays stored.
            if (value == 3 && isGestureKeyEnabledOnGlobal(context)) {
                if (!VoiceAssistant.isEnabled(context)) {
                    setHotKey(context, 0)
                    return 0
                } else {
                    value = 1
                }
            } else if (value == 0 && VoiceAssistant.isEnabled(context)) {
                // Persists the substitution, so later reads return 1 without coming back through
                // this branch.
                setHotKey(context, 1)
                value = 1
            }
        }
        return value
    }

    fun setHotKey(context: Context, value: Int) {
        SharedPreferencesUtil.putInt(context, "SettedHotKey", value)
    }

    private fun isUnsupportedHotKey(context: Context, hotKey: Int): Boolean {
        // Only 4 and 2 can be unsupported: 4 needs multi-window support, and 2 is unsupported only
        // when both RecordSetting and ScreenRecorder report recording as unavailable. Every other
        // value passes.
        return when (hotKey) {
            4 -> !MultiWindow.isSupported(context)
            2 -> !RecordSetting.isRecordingSupported(context) && !ScreenRecorder.isAvailable(
                context
            )

            else -> false
        }
    }

    fun getFloatingShortcutValue(context: Context): Int {
        // 9 is both the default and the fallback for any value the device cannot use.
        var value = SharedPreferencesUtil.getInt(
            context,
            "pref_floating_shortcut_value",
            9
        )

        // An unsupported value is removed from preferences, so later reads get the default 9
        // without storing it.
        if (isUnsupportedFloatingShortcut(context, value)) {
            SharedPreferencesUtil.remove(context, "pref_floating_shortcut_value")
            value = 9
        } else if (value == 4 && !MultiWindow.isSupportedOnDisplay(context)) {
            value = 9
        }
        return value
    }

    fun setFloatingShortcutValue(context: Context, value: Int) {
        SharedPreferencesUtil.putInt(context, "pref_floating_shortcut_value", value)
    }

    /**
     * Same checks as isUnsupportedHotKey for 2 and 4, but here 3 counts as unsupported whenever
     * the global gesture key is enabled.
     */
    private fun isUnsupportedFloatingShortcut(context: Context, floatingShortcut: Int): Boolean {
        var flag = false
        when (floatingShortcut) {
            2 -> if (!RecordSetting.isRecordingSupported(context)
                && !ScreenRecorder.isAvailable(context)
            ) {
                flag = true
            }

            3 -> flag = isGestureKeyEnabledOnGlobal(context)
            4 -> if (!MultiWindow.isSupported(context)) flag = true
        }
        return flag
    }

    fun getFloatingShortcutPositionRatiosByPkgNamesWithOrientation(_context: Context): String? {
        // Returns null when nothing is stored; the format of the stored string is set by the
        // caller and not checked here.
        return PrivatePreferencesUtil.getSecureString(
            _context,
            "pref_floating_shortcut_position_ratios_by_pkg_names_with_orientation",
            null
        )
    }

    fun setFloatingShortcutPositionRatiosByPkgNamesWithOrientation(
        _context: Context,
        gsonLog: String?
    ) {
        PrivatePreferencesUtil.putSecureString(
            _context,
            "pref_floating_shortcut_position_ratios_by_pkg_names_with_orientation",
            gsonLog
        )
    }

    fun isCheckedMaxPerformanceSupportedOnce(context: Context): Boolean {
        return SharedPreferencesUtil.getBoolean(
            context,
            "pref_max_performance_dialog_shown",
            false
        )
    }

    fun setCheckedMaxPerformanceSupportedOnce(context: Context, state: Boolean) {
        SharedPreferencesUtil.putBoolean(context, "pref_max_performance_dialog_shown", state)
    }

    fun getToolsStubServerVersion(context: Context): Int {
        return SharedPreferencesUtil.getInt(context, "tools_version_server", 0)
    }

    fun setToolsStubServerVersion(context: Context, versionCode: String?) {
        // A null or blank string stores 0, the same as the getter's default, so "unknown" and
        // version 0 cannot be told apart; any other string is parsed with toInt.
        val version = if (versionCode.isNullOrBlank()) 0 else versionCode.toInt()
        SharedPreferencesUtil.putInt(context, "tools_version_server", version)
    }

    fun getLastReceivedVersionCode(context: Context): Long {
        return SharedPreferencesUtil.getLong(context, "last_received_version_code_long", 0)
    }

    fun setLastReceivedVersionCode(context: Context, versionCode: Long) {
        SharedPreferencesUtil.putLong(context, "last_received_version_code_long", versionCode)
    }

    fun getLastShowCardToolsBroadcastVersion(context: Context): Long {
        return SharedPreferencesUtil.getLong(
            context,
            "tools_version_last_show_card_long",
            0
        )
    }

    fun setLastShowCardToolsBroadcastVersion(context: Context, versionCode: Long) {
        SharedPreferencesUtil.putLong(context, "tools_version_last_show_card_long", versionCode)
    }

    fun isCloseUpdateCard(context: Context): Boolean {
        // Defaults to true when nothing is stored.
        return SharedPreferencesUtil.getBoolean(
            context,
            "is_close_update_card",
            true
        )
    }

    fun setCloseUpdateCard(
        context: Context,
        flag: Boolean
    ) {
        return SharedPreferencesUtil.putBoolean(
            context,
            "is_close_update_card",
            flag
        )
    }

    /**
     * Screen shot resolution Getter&Setter method
     */

    fun getScreenshotResolution(context: Context): Int {
        return SharedPreferencesUtil.getInt(
            context,
            "pref_setting_screen_shot_resolution",
            SCREENSHOT_RESOLUTION_HIGH
        )
    }

    fun setScreenshotResolution(context: Context, value: Int) {
        SharedPreferencesUtil.putInt(
            context,
            "pref_setting_screen_shot_resolution",
            value
        )
    }

    /*
     * Screen shot format Getter&Setter method
     */
    fun getScreenshotFormat(context: Context): Int {
        return SharedPreferencesUtil.getInt(
            context,
            "setting_screen_shot_format",
            SCREENSHOT_FORMAT_JPEG
        )
    }

    fun setScreenshotFormat(context: Context, value: Int) {
        SharedPreferencesUtil.putInt(context, "setting_screen_shot_format", value)
    }

    // ================================================================================================================================
    // Quick Panel         ============================================================================================================

    /**
     * Whether the installed components selected by the user when displaying Quick Panel
     */
    fun isPopupSelectedComponentByUser(context: Context): Boolean {
        return SharedPreferencesUtil.getBoolean(
            context,
            "key_selected_component_array_by_user",
            false
        )
    }

    fun setPopupSelectedComponentByUser(context: Context, value: Boolean) {
        SharedPreferencesUtil.putBoolean(
            context,
            "key_selected_component_array_by_user",
            value
        )
    }

    /**
     * Installed component list information configured when displaying Quick Panel
     *
     *
     * get user data if exist, default data is an empty string array
     */
    fun getPopupSelectedComponentArray(context: Context): ArrayList<String> {
        // Used when the user has already chosen components, so a user who chose none gets an empty
        // list and not the defaults.
        val defaultValue = ArrayList<String>()

        // The new version of Quick Panel shows the component selected by the user by default.
        // In this case, if this is the first time displaying Quick Panel, set the component you want to display by default.
        val defaultArray = if (!SharedPreferencesUtil.contains(context, "key_selected_component_array")
            && !isPopupSelectedComponentByUser(context)
        ) {
            // Asks MultiWindow for a default app list, passing 4.
            MultiWindow.getDefaultAppList(context, 4)
        } else {
            defaultValue
        }
        // The default list is returned only when the key is absent; getStringArray returns the
        // stored array otherwise.
        return SharedPreferencesUtil.getStringArray(context, "key_selected_component_array", defaultArray)
    }

    /**
     * Set the information of the installed component list when the Quick Panel is displayed
     */
    fun setPopupSelectedComponentArray(context: Context, value: ArrayList<String>) {
        SharedPreferencesUtil.putStringArray(context, "key_selected_component_array", value)
    }

    // PopupWindow Panel End   ==========================================================================================================
    // ==================================================================================================================================

    // ==================================================================================================================================
    // Lock screen Start   ==============================================================================================================
    fun getLockScreenAlphaInt(context: Context): Int {
        return SharedPreferencesUtil.getInt(
            context, "pref_lock_screen_alpha_int", LOCK_SCREEN_ALPHA_INT_ARRAY[LOCK_SCREEN_ALPHA_DEFAULT_INDEX]
        )
    }

    fun setLockScreenAlphaInt(context: Context, value: Int) {
        SharedPreferencesUtil.putInt(context, "pref_lock_screen_alpha_int", value)
    }
    // Lock screen End   ================================================================================================================
    // ==================================================================================================================================

    fun getGIDLog(context: Context): String? {
        // Returns null when nothing is stored; read and written through PrivatePreferencesUtil's
        // secure-string calls, not SharedPreferencesUtil.
        return PrivatePreferencesUtil.getSecureString(context, "key_gid_log_key", null)
    }

    fun setGIDLog(context: Context, gsonLog: String?) {
        PrivatePreferencesUtil.putSecureString(context, "key_gid_log_key", gsonLog)
    }

    /**
     * Floating Window Getter&Setter method
     */

    fun isFloatingWindowPermissionDenied(context: Context): Boolean {
        return SharedPreferencesUtil.getBoolean(context, "floating_permission_denied", false)
    }

    fun setFloatingWindowPermissionDenied(context: Context, value: Boolean) {
        SharedPreferencesUtil.putBoolean(context, "floating_permission_denied", value)
    }


    fun isGBAutoControlOn(context:Context): Boolean {
        // Defaults to true when nothing is stored.
        return SharedPreferencesUtil.getBoolean(context, "pref_gb_auto_controls", true)
    }

    fun setGBAutoControlOn(context:Context, bool:Boolean) {
        TLog.u(tag, "setGBAutoControlOn : $bool")
        SharedPreferencesUtil.putBoolean(context, "pref_gb_auto_controls", bool)
    }

    fun setTemperatureControlOnRuntime(context:Context, onOff:Boolean) {
        TLog.u(tag, "setTemperatureControlOnRuntime : $onOff")
        // Writes FLAG_TEMPERATURE_CONTROL_AUDIO (2) when turning it on and 0 when off; no getter
        // for this key exists here.
        Settings.Secure.putInt(
            context.contentResolver, "game_auto_temperature_control", if ( onOff) FLAG_TEMPERATURE_CONTROL_AUDIO else 0)
    }

    fun isDolbyAtmosOn(context: Context): Boolean {
        // Delegates to DolbyAtmosManager; no value is stored in this object.
        return DolbyAtmosManager.isDolbyAtmosOn(context);
    }

    @Throws(RuntimeException::class)
    fun setDolbyAtmosOn(context: Context, bool: Boolean) {
        DolbyAtmosManager.setDolbyAtmosOn(context, bool);
    }

    fun isMaxPerformanceMode(context: Context): Boolean {
        // Any nonzero value counts as on, which matches the setter writing 10, not 1.
        return Settings.Secure.getInt(
            context.contentResolver,
            "allow_more_heat_value",
            0
        ) != 0
    }

    fun setMaxPerformanceMode(context: Context, isEnable: Boolean) {
        TLog.u(tag, "setMaxPerformanceMode : $isEnable")
        // Writes 10 to enable and 0 to disable.
        Settings.Secure.putInt(
            context.contentResolver,
            "allow_more_heat_value",
            if (isEnable) 10 else 0
        )
    }

    fun isAllGameVrr48HzOn(context: Context): Boolean {
        // Any nonzero value counts as on; a missing key reads as 0.
        return Settings.Secure.getInt(
            context.contentResolver,
            "game_display_hz_48",
            0
        ) != 0
    }

    fun setAllGameVrr48HzOn(context: Context, isEnable: Boolean) {
        TLog.u(tag, "setAllGameVrr48HzOn : $isEnable")
        Settings.Secure.putInt(
            context.contentResolver,
            "game_display_hz_48",
            if (isEnable) 1 else 0
        )
    }

    /**
     * Reads the flag and clears it in the same call, so it returns true only on the first call
     * after the preference is created and false ever after. Calling it just to check the state
     * uses up the true.
     */
    fun isFirstLaunchTime(context: Context): Boolean {
        val isFirstLaunchTime = SharedPreferencesUtil.getBoolean(context, "pref_is_first_launch_time", true)

        if (isFirstLaunchTime)
            SharedPreferencesUtil.putBoolean(context, "pref_is_first_launch_time", false)

        return isFirstLaunchTime
    }

    fun getNavigationBarKeyPosition(context: Context): Int {
        // A missing key reads as 2.
        return Settings.Global.getInt(context.contentResolver, "navigationbar_key_position", 2)
    }

    /**
     * Floating Handle Getter&Setter method
     */
    @JvmStatic
    fun isFloatingHandleNeedShow(context: Context): Boolean {
        // The @JvmStatic annotations on this pair let Java code call them as static methods of
        // SettingData; the flag defaults to false.
        return SharedPreferencesUtil.getBoolean(context, "pref_setting_floating_need_show", false)
    }

    @JvmStatic
    fun setFloatingHandleNeedShow(context: Context, bool: Boolean) {
        SharedPreferencesUtil.putBoolean(context, "pref_setting_floating_need_show", bool)
    }


    fun getToolkitHandlePosition(_context: Context, packageName: String): Float {
        // The key is the prefix with packageName appended directly, with no separator, so each
        // package keeps its own value; 1f is returned when nothing is stored for that package.
        return SharedPreferencesUtil.getFloat(_context, "pref_setting_floating_handle_position$packageName", 1f)
    }

    fun setToolkitHandlePosition(_context: Context, packageName: String, value: Float) {
        SharedPreferencesUtil.putFloat(_context, "pref_setting_floating_handle_position$packageName", value)
    }

    fun getToolkitHandleSide(_context: Context, packageName: String): Int {
        // Built per package the same way as the handle position key; 0 is returned when nothing is
        // stored.
        return SharedPreferencesUtil.getInt(_context, "pref_setting_floating_handle_side$packageName", 0)
    }

    fun setToolkitHandleSide(_context: Context, packageName: String, value: Int) {
        SharedPreferencesUtil.putInt(_context, "pref_setting_floating_handle_side$packageName", value)
    }

    fun getToolkitHandleIsShownFirst(context: Context): Boolean {
        return SharedPreferencesUtil.getBoolean(context, "move_1st_handle", false)
    }

    fun setToolkitHandleIsShownFirst(context: Context){
        // One-way: this only ever stores true, and nothing here resets it.
        SharedPreferencesUtil.putBoolean(context, "move_1st_handle", true)
    }

    fun isKeyLocked(context: Context): Boolean{
        // Only a stored 1 counts as locked; a missing key or any other value reads as unlocked.
        val lockKey = Settings.Secure.getInt(
            context.contentResolver,
            "KEY_RECENT_BACK_KEY_LcOCK", 0
        )
        return lockKey == 1
    }

    fun setKeyLock(context: Context, isLock: Boolean){
        Settings.Secure.putInt(
            context.contentResolver,
            "KEY_RECENT_BACK_KEY_LcOCK", if(isLock) 1 else 0
        )
    }

    fun setKeyLockSettings(context: Context, mode : Int) {
        // Stores mode as given, with no range check; getKeyLockSettings returns 2 when nothing is
        // stored.
        Settings.Secure.putInt(
            context.contentResolver, "KEY_RECENT_BACK_KEY_LOCK_SETTINGS", mode)
    }

    fun getKeyLockSettings(context: Context): Int{
        return Settings.Secure.getInt(
            context.contentResolver,
            "KEY_RECENT_BACK_KEY_LOCK_SETTINGS", 2
        )
    }

    fun isMobileDataEnabled(context: Context) : Boolean {
        // Only exactly 1 counts as enabled; a missing key reads as 0, and the value is logged
        // under a fixed tag, not this object's tag.
        val mobileData = Settings.Global.getInt(context.contentResolver,
            "mobile_data", 0)
       TLog.d("XCLOUD", "mobile_data $mobileData")
        return mobileData == 1;
    }

    fun setPermissionsDeniedEver(context: Context, permissions: List<String>) {
        // Merges with the stored list in place: a permission is added only if missing, so order is
        // kept and duplicates are skipped. Example: stored [A] with input [A, B, B] saves [A, B],
        // because the second B finds the first one already added.
        val prevPermissions = SharedPreferencesUtil.getStringArray(context, "pref_permission_denied_ever")
        for (permission in permissions) {
            if(!prevPermissions.contains(permission)) {
                prevPermissions.add(permission)
            }
        }
        SharedPreferencesUtil.putStringArray(context, "pref_permission_denied_ever", prevPermissions)
    }

    fun getPermissionsDeniedEver(context: Context): ArrayList<String> {
        // Returns an empty list when nothing is stored.
        return SharedPreferencesUtil.getStringArray(context, "pref_permission_denied_ever", arrayListOf())
    }

    fun isPriorityMode(context: Context): Boolean {
        // Any value other than PRIORITY_MODE_OFF counts, including PRIORITY_MODE_ACTIVATED and
        // values outside the three constants.
        return getPriorityMode(context) != PRIORITY_MODE_OFF
    }

    fun getPriorityMode(context: Context): Int {
        return Settings.Secure.getInt(
            context.contentResolver,
            "game_immersive_mode",
            0 // Default off
        )
    }

    fun setPriorityMode(context: Context, value : Int) {
        // Writes the value without checking that it is one of the PRIORITY_MODE constants; the log
        // line follows the write.
        Settings.Secure.putInt(
            context.contentResolver,
            "game_immersive_mode",
            value
        )
        TLog.u(tag, "Game Priority Mode : $value")
    }

    fun isPriorityModeActivatedBefore(context: Context): Boolean{
        // Defaults to false until setPriorityModeActivatedBefore stores true.
        return SharedPreferencesUtil.getBoolean(context, "pref_priority_mode_activated_before2", false)
    }

    fun setPriorityModeActivatedBefore(
        context: Context,
        bool: Boolean
    ) {
        return SharedPreferencesUtil.putBoolean(context, "pref_priority_mode_activated_before2", bool)
    }

    fun isPriorityModePermissionGranted(context: Context): Boolean{
        return SharedPreferencesUtil.getBoolean(context, "pref_priority_mode_permission_granted", false)
    }

    fun setPriorityModePermissionGranted(
        context: Context,
        bool: Boolean
    ) {
        return SharedPreferencesUtil.putBoolean(context, "pref_priority_mode_permission_granted", bool)
    }

    fun shouldShowPriorityModeDisclaimer(context: Context): Boolean {
        // Defaults to true, so the disclaimer counts as due until false is stored.
        return SharedPreferencesUtil.getBoolean(context, "pref_immersive_mode_disclaimer_checked", true)
    }
    fun setShouldShowPriorityModeDisclaimer(context: Context, bool: Boolean) {
        return SharedPreferencesUtil.putBoolean(
            context,
            "pref_immersive_mode_disclaimer_checked",
            bool
        )
    }

    fun setDnDNotificationPolicyBackUp(context: Context, gsonPolicy: String?) {
        // Keeps the backed-up policy string; the flag read by isNeedRestoreDnDNotificationPolicy
        // sits under a separate key, so both must be written to record a backup.
        PrivatePreferencesUtil.putSecureString(context, "pref_immersive_mode_default_dnd_notification_policy", gsonPolicy)
    }

    fun getDnDNotificationPolicyBackUp(context: Context): String? {
        return PrivatePreferencesUtil.getSecureString(context, "pref_immersive_mode_default_dnd_notification_policy", null)
    }

    fun isNeedRestoreDnDNotificationPolicy(context: Context): Boolean {
        // Defaults to false, so without a stored flag no restore is reported even if a backup
        // string exists.
        return SharedPreferencesUtil.getBoolean(
            context,
            "pref_immersive_mode_dnd_notification_policy_restore",
            false
        )
    }

    fun setNeedRestoreDnDNotificationPolicy(
        context: Context,
        isBackedUp: Boolean
    ) {
        SharedPreferencesUtil.putBoolean(
            context,
            "pref_immersive_mode_dnd_notification_policy_restore",
            isBackedUp
        )
    }

    fun backUpPriorityModeUsageTimeSeconds(context: Context, time : Long) {
        // Stored as a Long; restorePriorityModeUsageTimeSeconds returns 0 when nothing was backed
        // up, and reading does not clear the value.
        SharedPreferencesUtil.putLong(context, "pref_priority_mode_back_up_usage_time", time)
    }

    fun restorePriorityModeUsageTimeSeconds(context: Context) : Long{
        return SharedPreferencesUtil.getLong(context, "pref_priority_mode_back_up_usage_time", 0)
    }
}
