/*
 * Shared constants for the whole app: preference and settings keys, intent actions and extras,
 * package names, metadata keys, and small integer codes for lock modes, install states and hot
 * keys. The JvmName annotation lets Java callers reach these top-level members as static members
 * of a class called Define. Most entries are const val, which the compiler copies into each
 * caller, so a changed value reaches only code rebuilt against it. The few plain val and lazy
 * entries are computed at runtime instead. A stored entry is found by its string, not by the
 * constant's name, so changing a key string makes data saved under the old one unreachable.
 */
@file:JvmName("Define")

package com.samsung.android.game.dalrovel.common.constant

import android.os.Environment
import java.util.concurrent.TimeUnit

/**
 * The stored strings use immersive_mode wording while the constant names say priority mode.
 * Readers and writers match on the string, so they must share these constants and not retype the
 * text.
 */
const val KEY_PRIORITY_MODE_DND_NOTIFICATION_POLICY_RESTORE =
    "pref_immersive_mode_dnd_notification_policy_restore"
const val KEY_PRIORITY_MODE_BACK_UP_DND_NOTIFICATION_POLICY =
    "pref_immersive_mode_default_dnd_notification_policy"
const val KEY_PRIORITY_MODE_BACK_UP_USAGE_TIME = "pref_priority_mode_back_up_usage_time"
const val KEY_PRIORITY_MODE_PERMISSION_GRANTED = "pref_priority_mode_permission_granted"

const val KEY_EDGE_PANEL_LOCK_ON = "pref_setting_edge_touch_lock_on"
const val EXTRA_SETTING_MENU_HIGHLIGHT_KEY = "highlight_menu"

const val EMPTY_STRING = ""
/**
 * U+00A0 renders as a space but keeps the text on either side from being split across lines.
 */
const val NO_BREAK_SPACE_STRING = "\u00A0"

const val PACKAGE_NAME_GAME_TOOLS = "com.samsung.android.game.dalrovel"

/**
 * -1 lies outside every valid index or count, so it can mark an absent item without colliding with
 * a real position of 0 or above.
 */
const val NOT_EXIST = -1

/**
 * Both are bare paths with no scheme or host, so they form a full address only once joined to a
 * base.
 */
const val CONTACT_US__URL = "/ticket/createQuestionTicket.do"
const val FAQ_URL = "/csweb/faq/searchFaq.do"

/**
 * The lock modes form the set 0 to 2. DEFAULT_VALUE_RECENT_BACK_KEY_LOCK_SETTINGS below relies on
 * 2 meaning both keys, so renumbering here must update that default too.
 */
const val DALROVEL_KEY_LOCK_RECENT_KEY_ONLY = 0
const val DALROVEL_KEY_LOCK_BACK_KEY_ONLY = 1
const val DALROVEL_KEY_LOCK_BOTH = 2

/**
 * This is not const because toMillis is a runtime call. It yields 3,600,000 ms, and the 12-hour
 * value below is 12 × 3,600,000 = 43,200,000 ms.
 */
val GAME_TOOLS_AN_HOUR_MS = TimeUnit.HOURS.toMillis(1)
val GAME_TOOLS_12_HOUR_MS = 12 * GAME_TOOLS_AN_HOUR_MS

const val KEY_CHECK_MAX_PERFORMANCE_SUPPORTED = "pref_max_performance_dialog_shown"

const val ACTIVITY_GALLERY_CLASS_NAME_AFTER_PIE = "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity"
const val KEY_DALROVEL_VERSION_LAST_SHOW_CARD = "tools_version_last_show_card_long"
const val KEY_DALROVEL_VERSION_IN_SERVER = "tools_version_server"

const val PACKAGE_UNINSTALLED = 0
const val PACKAGE_INSTALLED_DOWNLOADABLE = 1
const val PACKAGE_INSTALLED_DISABLED_PRIV_APP = 2
const val PACKAGE_INSTALLED_ENABLED_PRIV_APP = 3

const val PACKAGE_NAME_SAMSUNG_GALLERY = "com.sec.android.gallery3d"
const val PACKAGE_NAME_GALAXY_STORE = "com.sec.android.app.samsungapps"
const val PACKAGE_NAME_KIDS_HOME = "com.sec.android.app.kidshome"
const val PACKAGE_NAME_VOC = "com.samsung.android.voc"
const val PACKAGE_NAME_SAMSUNG_CAPTURE = "com.samsung.android.app.smartcapture"
const val ACTION_SHORTCUT_ALBUM_VIEW = "com.android.gallery.action.SHORTCUT_ALBUM_VIEW"
const val ACTION_TOOLS_SETTING = "com.samsung.android.game.dalrovel.action.TOOLSSETTING"
const val ACTION_TOOLS_WELCOME = "com.samsung.android.game.dalrovel.action.TOOLSWELCOME"
const val ACTION_DALROVEL_INTENT_SERVICE = "com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE"
const val ACTION_TOOLS_POPUP_SETTINGS = "com.samsung.android.game.dalrovel.action.TOOLS_POPUP_SETTINGS"
const val ACTION_LOW_MEMORY = "com.samsung.android.game.dalrovel.action.LOW_MEMORY"
const val ACTION_TEMPERATURE_CONTROLLED = "com.samsung.android.game.dalrovel.action.TEMPERATURE_CONTROLLED"

const val EXTRA_SETTING_XCLOUD_IS_ACTIVATED = "setting_called_by_xcloud"

const val PERMISSION_PLAYBACK_RECORD = "com.sec.android.permission.IN_APP_SOUND"

@JvmField
val VIDEO_STORAGE_RELATIVE_PATH = "${Environment.DIRECTORY_DCIM}/Game media"
@JvmField
val SCREENSHOT_STORAGE_RELATIVE_PATH = "${Environment.DIRECTORY_DCIM}/Game media"

/**
 * Codes 0 to 4 each pick an action. HOT_KEY_NONE is 9, outside that range, so it can never equal a
 * real action code.
 */
const val HOT_KEY_SCREEN_LOCK = 0
const val HOT_KEY_SCREEN_SHOT = 1
const val HOT_KEY_RECORD = 2
const val HOT_KEY_NAVIGATION_LOCK = 3
const val HOT_KEY_POPUP_WINDOW_PANEL = 4
const val HOT_KEY_NONE = 9

const val METADATA_KEY_GOS_GPP_SUPPORT = "gpp.available"

const val METADATA_MULTI_APK_UPDATE_SUPPORTED = "com.sec.android.app.samsungapps.detail.MPI"

const val SKEY_TOOLKIT_HANDLE_IS_SHOWN_FIRST = "move_1st_handle"
const val SKEY_GAME_AUTOBRIGHTNESS_LOCK = "game_autobrightness_lock"
const val SKEY_GAME_EDGESCREEN_LOCK = "game_edgescreen_touch_lock"
const val SKEY_GAME_TOUCHSCREEN_LOCK = "game_touchscreen_lock"
const val SKEY_GAME_DOUBLE_SWIPE_ENABLE = "game_double_swipe_enable"
const val SKEY_GAME_BIXBY_BLOCK = "game_bixby_block"
const val SKEY_GAME_NO_INTERRUPTION = "game_no_interruption"
const val SKEY_GAME_NO_INTERRUPTION_ALLOW_LIST = "game_no_interruption_white_list"
const val SKEY_GAME_SHOW_FLOATING_ICON = "game_show_floating_icon"
const val SKEY_GAME_VRR_48 = "game_display_hz_48"

const val SKEY_GLOBAL_ZEN_MODE = "zen_mode"
const val SKEY_GLOBAL_EDGE_ENABLE = "edge_enable"
const val SKEY_GLOBAL_NAVIGATIONBAR_KEY_POSITION = "navigationbar_key_position"
const val SKEY_GLOBAL_GESTURE_KEY = "navigation_bar_gesture_while_hidden"
const val SKEY_GLOBAL_GESTURE_DETAIL_TYPE = "navigation_bar_gesture_detail_type"
const val SKEY_SYSTEM_SHOW_BUTTON_BACKGROUND = "show_button_background"
const val SKEY_GLOBAL_MOBILE_DATA = "mobile_data"

const val SKEY_RECENT_BACK_KEY_LOCK = "KEY_RECENT_BACK_KEY_LcOCK"
const val SKEY_RECENT_BACK_KEY_LOCK_SETTINGS = "KEY_RECENT_BACK_KEY_LOCK_SETTINGS"

const val SKEY_RDU_KEY = "shopdemo"
const val SKEY_DISPLAY_PLAY_TOOLS_ON = "pref_setting_display_play_tools"
const val SKEY_MAX_PERFORMANCE_MODE = "allow_more_heat_value"
const val SKEY_PRIORITY_MODE = "game_immersive_mode"
const val SKEY_REFRESH_RATE_MODE = "refresh_rate_mode"

/**
 * 2 is DALROVEL_KEY_LOCK_BOTH, so the default locks both the recent and back keys.
 */
const val DEFAULT_VALUE_RECENT_BACK_KEY_LOCK_SETTINGS = 2

const val KEY_PRIORITY_MODE_DISCLAIMER_CHECKED = "pref_immersive_mode_disclaimer_checked"

const val KEY_DOUBLE_SWIPE_ON = "pref_setting_double_swipe_on"
const val KEY_SELECTED_COMPONENT_ARRAY = "key_selected_component_array"
const val KEY_SELECTED_COMPONENT_ARRAY_BY_USER = "key_selected_component_array_by_user"
const val KEY_AUTO_SCREEN_TOUCH_LOCK_ON = "pref_setting_auto_screen_touch_lock_on"
const val KEY_AUTO_SCREEN_TOUCH_LOCK_TIME = "pref_setting_auto_screen_touch_lock_time"
const val KEY_SETTING_SCREENSHOT_FORMAT = "setting_screen_shot_format"
const val KEY_FLOATING_HANDLE_NEED_SHOW = "pref_setting_floating_need_show"
const val KEY_FLOATING_HANDLE_SIDE = "pref_setting_floating_handle_side"
const val KEY_FLOATING_HANDLE_POSITION = "pref_setting_floating_handle_position"
const val KEY_POPUP_WINDOW_PANEL_ON = "pref_setting_popup_window_panel_on"
const val KEY_LOCK_SCREEN_ALPHA_INT = "pref_lock_screen_alpha_int"
const val KEY_SETTING_SCREENSHOT_RESOLUTION = "pref_setting_screen_shot_resolution"

const val KEY_GID_LOG = "key_gid_log_key"
const val KEY_GAME_PLUGIN_GALAXY_STORE_INFO = "key_game_plugin_galaxy_store_info"
const val KEY_GAME_PLUGIN_CHECK_TIME = "key_game_plugin_check_time"
const val KEY_FLOATING_SHORTCUT_POSITION_RATIOS_BY_PKG_NAMES_WITH_ORIENTATION =
    "pref_floating_shortcut_position_ratios_by_pkg_names_with_orientation"
const val KEY_SA_TOOLS_STATUS_LOGGING_TIME = "key_sa_dalrovel_status_time"
const val KEY_SA_TOOLS_STATUS_LOGGING_REGISTERED_VERSION =
    "key_sa_tools_status_logging_registered_version"
const val KEY_SA_TOOLS_STATUS_LOGGING_PREF_NAME_DALROVEL = "key_sa_dalrovel_status"
const val KEY_PERFORMANCE_MODE_VALUE_FOR_SA = "pref_performance_mode_value_for_sa"
const val KEY_PRIORITY_MODE_ACTIVATED_BEFORE = "pref_priority_mode_activated_before2"
const val KEY_BIXBY_BLOCK_ON = "pref_setting_bixby_block_on"
const val KEY_ALARM_UI_BLOCK = "pref_alarm_ui_block"
const val KEY_AUTO_BRIGHTNESS_LOCK_ON = "pref_setting_auto_brightness_lock_on"
const val KEY_FLOATING_SHORTCUT_VALUE = "pref_floating_shortcut_value"
const val KEY_NO_ALERT_SCPM_POLICY_CHECK_TIME = "key_scpm_policy_check_time"
const val KEY_NO_ALERT_SCPM_POLICY_PACKAGES = "key_scpm_policy_packages"
const val KEY_XCLOUD_SCPM_POLICY_CHECK_TIME = "key_xcloud_scpm_policy_check_time"
const val KEY_XCLOUD_SCPM_PACKAGES = "key_xcloud_scpm_packages"
const val KEY_PERMISSION_DENIED_EVER = "pref_permission_denied_ever"

const val KEY_DREAM_TOOLS_SETTED_HOT_KEY = "SettedHotKey"
const val KEY_FLOATING_PERMISSION_DENIED = "floating_permission_denied"

const val KEY_RECORDING_GUIDE_SHOWN = "SKEY_RECORDING_GUIDE_SHOWN"

const val KEY_IS_CLOSE_UPDATE_CARD = "is_close_update_card"
const val KEY_LAST_RECEIVED_VERSION_CODE = "last_received_version_code_long"
const val KEY_UPDATE_CHECK_TIME = "key_update_check_time"

const val KEY_IS_FIRST_LAUNCH_TIME = "pref_is_first_launch_time"

const val KEY_GB_AUTO_CONTROLS = "pref_gb_auto_controls"

/**
 * Mobile country codes are held as strings, so a match must compare against text such as "460",
 * not the number 460. Because it is an array and not a const, it is created when the file's class
 * is first loaded.
 */
val MCC_CHINA_ARRAY = arrayOf("460", "461")
const val  METADATA_KEY_DALROVEL_RECORDING_FORBIDDEN = "dalrovel.recording.forbidden"
const val KEY_GESTURE_NOTICE_TOAST_ONCE = "key_gesture_notice_toast_once"

const val MAX_POPUP_WINDOW_PANEL_COUNT = 4

const val NOTIFICATION_CHANNEL_SILENT = "com.samsung.android.game.dalrovel.notificationchannel.low"
const val NOTIFICATION_CHANNEL_HUN = "com.samsung.android.game.dalrovel.notificationchannel.max"

const val DISPLAY_CATEGORY_DESKTOP = "com.samsung.android.hardware.display.category.DESKTOP"

/**
 * The two delays split by case: 4000 ms when a file exists and 1500 ms when none does, so the
 * with-file case waits 2,500 ms longer.
 */
const val RECORDING_DELAY_AFTER_WITH_FILE_MS = 4000L
const val RECORDING_DELAY_AFTER_NO_FILE_MS = 1500L

const val CATEGORY_DEFAULT = "android.intent.category.DEFAULT"
const val MEMBERS_APP_ID = "YOUR_MEMBERS_APP_ID"
const val MEMBERS_APP_NAME = "Game Booster"

const val EXTRA_SETTING_MENU_CALLER_PACKAGE_NAME = "package_name"

const val GAME_MUSE_SERVICE_CODE = "gbooster"

// Bit flag for each permission needed to record
val recordingMandatoryPermissionMap: Map<String, Int> by lazy {
    // The map is built on first access under Kotlin's default synchronized lazy, so concurrent
    // first reads get one map. Each value is a distinct power of two, so any set of permissions
    // sums to a unique mask: ACCESS_SURFACE_FLINGER plus RECORD_AUDIO gives 1 + 2 = 3, and all
    // four give 15. Testing for one permission is mask AND its value, for example 15 and 4 = 4,
    // which is nonzero.
    mapOf("android.permission.ACCESS_SURFACE_FLINGER" to 1,
    "android.permission.RECORD_AUDIO" to 2,
    "android.permission.MANAGE_MEDIA_PROJECTION" to 4,
    "android.permission.READ_FRAME_BUFFER" to 8)
}

/**
 * The path has no leading slash, which is the form asset lookups expect.
 */
const val ASSET_OPEN_SOURCE_LICENSE_FILE_PATH = "announcement/OpenSourceAnnouncement_DalroVel.txt"

const val SKEY_AUTOMATIC_TEMPERATURE_CONTROL = "game_auto_temperature_control"

/**
 * This action uses the same package prefix as GosConstants.GOS_PACKAGE_NAME, unlike the app's own
 * actions above.
 */
const val ACTION_GOS_OPTIMIZATION = "com.samsung.android.game.gos.action.OPTIMIZATION"
