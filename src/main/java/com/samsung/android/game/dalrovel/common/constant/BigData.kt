/*
 * Holds the compile-time String, Int and Long constants that name screens, click and switch
 * events, status keys and the detail values reported with them, grouped by feature as the section
 * comments show. The object keeps no state and has no methods, so there is no call order to
 * respect. The only links between groups are shared numbering, such as the digit inside each
 * hotkey label matching the hotkey detail code. Codes stay String even when they look numeric,
 * because many carry leading zeros ("001", "0013") or letter suffixes ("500PR4", "S011H") that a
 * number type would drop.
 */
package com.samsung.android.game.dalrovel.common.constant

/**
 * Each const val is inlined into calling code at compile time, so a changed value reaches a caller
 * only when that caller is recompiled. Two constants with equal values cannot be told apart by
 * whatever receives them.
 */
object BigData {
    /**
     * This is an Int, unlike the String identifiers that follow, so it can be compared numerically
     * with < or > rather than as text.
     */
    const val SA_TOOLS_STATUS_LOGGING_DEFINED_VERSION = 12110
    /**
     * Screen identifiers are not in numeric order. Several codes further down begin with the same
     * digits as one of them ("905P", "540P", "530F", "500PR1"), so matching by prefix instead of
     * by whole-string equality would mix screens with other codes.
     */
    const val SA_TOOLS_SCREEN_ID_400 = "400"
    const val SA_TOOLS_SCREEN_ID_401 = "401"
    const val SA_TOOLS_SCREEN_ID_402 = "402"
    const val SA_TOOLS_SCREEN_ID_403 = "403"
    const val SA_TOOLS_SCREEN_ID_404 = "404"
    const val SA_TOOLS_SCREEN_ID_406 = "406"
    const val SA_TOOLS_SCREEN_ID_407 = "407"
    const val SA_TOOLS_SCREEN_ID_411 = "411"
    const val SA_TOOLS_SCREEN_ID_412 = "412"
    const val SA_TOOLS_SCREEN_ID_413 = "413"
    const val SA_TOOLS_SCREEN_ID_414 = "414"
    const val SA_TOOLS_SCREEN_ID_415 = "415"
    const val SA_TOOLS_SCREEN_ID_500 = "500"
    /**
     * "002" must stay a String: as an Int it would become 2 and no longer equal the text "002".
     */
    const val SA_TOOLS_SCREEN_ID_002 = "002"
    const val SA_TOOLS_SCREEN_ID_600 = "600"
    const val SA_TOOLS_SCREEN_ID_540 = "540"
    const val SA_TOOLS_SCREEN_ID_530 = "530"
    const val SA_TOOLS_SCREEN_ID_531 = "531"
    const val SA_TOOLS_SCREEN_ID_532 = "532"
    const val SA_TOOLS_SCREEN_ID_800 = "800"
    const val SA_TOOLS_SCREEN_ID_903 = "903"
    const val SA_TOOLS_SCREEN_ID_904 = "904"
    const val SA_TOOLS_SCREEN_ID_905 = "905"
    const val SA_TOOLS_SCREEN_ID_906 = "906"
    const val SA_TOOLS_SCREEN_ID_541 = "541"
    const val SA_TOOLS_SCREEN_ID_510 = "510"
    const val SA_TOOLS_SCREEN_ID_520 = "520"
    const val SA_TOOLS_SCREEN_ID_001 = "001"
    const val SA_TOOLS_SCREEN_ID_007 = "007"
    const val SA_TOOLS_SCREEN_ID_902 = "902"
    /**
     * The last three screen identifiers contain letters, so no numeric type could hold them.
     */
    const val SA_TOOLS_SCREEN_ID_P50 = "P50"
    const val SA_TOOLS_SCREEN_ID_B011 = "B011"
    const val SA_TOOLS_SCREEN_ID_B010 = "B010"

    /**
     * The number in parentheses lines up with SA_TOOLS_STATUS_VALUE_ON = 1 and
     * SA_TOOLS_STATUS_VALUE_OFF = 0. "NOT SET" carries 2, which is neither of them.
     */
    const val SA_TOOLS_STATUS_DETAIL_NOT_SET = "NOT SET (2)"
    const val SA_TOOLS_STATUS_DETAIL_ON = "ON (1)"
    const val SA_TOOLS_STATUS_DETAIL_OFF = "OFF (0)"
    /**
     * These plain labels differ from the parenthesised ones above: "ON" is not equal to "ON (1)",
     * so a reader of reported values has to expect whichever family the sender used.
     */
    const val SA_TOOLS_STATUS_DETAIL_STRING_OFF = "OFF"
    const val SA_TOOLS_STATUS_DETAIL_STRING_ON = "ON"
    const val SA_TOOLS_STATUS_DETAIL_STRING_CHANGED = "CHANGED"
    const val SA_TOOLS_STATUS_DETAIL_STRING_DEFAULT = "DEFAULT"
    /**
     * Duration labels run from 10min down to 15sec. They are text, so sorting them as strings does
     * not give time order ("10min" sorts before "15sec" and "1min").
     */
    const val SA_TOOLS_STATUS_DETAIL_STRING_10MIN = "10min"
    const val SA_TOOLS_STATUS_DETAIL_STRING_5MIN = "5min"
    const val SA_TOOLS_STATUS_DETAIL_STRING_3MIN = "3min"
    const val SA_TOOLS_STATUS_DETAIL_STRING_2MIN = "2min"
    const val SA_TOOLS_STATUS_DETAIL_STRING_1MIN = "1min"
    const val SA_TOOLS_STATUS_DETAIL_STRING_30SEC = "30sec"
    const val SA_TOOLS_STATUS_DETAIL_STRING_15SEC = "15sec"
    const val SA_TOOLS_STATUS_DETAIL_STRING_NOT_AVAILABLE = "NOT AVAILABLE"

    /**
     * These form a two-value pair for presence checks, alongside NOT AVAILABLE above.
     */
    const val SA_TOOLS_STATUS_DETAIL_STRING_INSTALLED = "INSTALLED"
    const val SA_TOOLS_STATUS_DETAIL_STRING_NOT_INSTALLED = "NOT INSTALLED"

    /**
     * These are performance-level labels sent as text.
     */
    const val SA_TOOLS_STATUS_DETAIL_STRING_PERFORMANCE_POWER_SAVING = "POWER SAVING"
    const val SA_TOOLS_STATUS_DETAIL_STRING_PERFORMANCE_BALANCED = "BALANCED"
    const val SA_TOOLS_STATUS_DETAIL_STRING_PERFORMANCE_BOOST = "BOOST"
    const val SA_TOOLS_STATUS_DETAIL_STRING_PERFORMANCE_PERFORMANCE = "PERFORMANCE"

    /**
     * Resolution labels come in two styles: fixed heights ending in P, and percentages whose three
     * values match the three screenshot resolution detail codes further down.
     */
    const val SA_TOOLS_STATUS_DETAIL_STRING_RESOLUTION_360P = "360P"
    const val SA_TOOLS_STATUS_DETAIL_STRING_RESOLUTION_480P = "480P"
    const val SA_TOOLS_STATUS_DETAIL_STRING_RESOLUTION_540P = "540P"
    const val SA_TOOLS_STATUS_DETAIL_STRING_RESOLUTION_720P = "720P"
    const val SA_TOOLS_STATUS_DETAIL_STRING_RESOLUTION_1080P = "1080P"
    const val SA_TOOLS_STATUS_DETAIL_STRING_RESOLUTION_100_PERCENT = "100 PERCENT"
    const val SA_TOOLS_STATUS_DETAIL_STRING_RESOLUTION_50_PERCENT = "50 PERCENT"
    const val SA_TOOLS_STATUS_DETAIL_STRING_RESOLUTION_25_PERCENT = "25 PERCENT"


    const val SA_TOOLS_STATUS_DETAIL_STRING_AUDIO_GAME = "GAME"
    const val SA_TOOLS_STATUS_DETAIL_STRING_AUDIO_MICROPHONE = "MICROPHONE"

    /**
     * Each label embeds the same digit as the matching SA_TOOLS_DETAIL_HOTKEY_ONCLICK_* value. For
     * example, "RECORD(3)" pairs with SA_TOOLS_DETAIL_HOTKEY_ONCLICK_RECORD = "3", so renumbering
     * one side means renumbering the other.
     */
    const val SA_TOOLS_STATUS_DETAIL_STRING_HOTKEY_SCREEN_TOUCH_LOOK = "SCREEN TOUCH LOCK(1)"
    const val SA_TOOLS_STATUS_DETAIL_STRING_HOTKEY_SCREENSHOT = "SCREEN SHOT(2)"
    const val SA_TOOLS_STATUS_DETAIL_STRING_HOTKEY_RECORD = "RECORD(3)"
    const val SA_TOOLS_STATUS_DETAIL_STRING_HOTKEY_NAVIGATION_BOUTTON_LOCK = "NAVIGATION TOUCH LOCK(4)"
    const val SA_TOOLS_STATUS_DETAIL_STRING_HOTKEY_NONE = "NONE(5)"
    const val SA_TOOLS_STATUS_DETAIL_STRING_HOTKEY_POPUP = "POPUP(6)"

    /**
     * These four-digit codes keep leading zeros ("0013", "0006"), another reason event codes are
     * Strings.
     */
    const val SA_TOOLS_TNC_DISAGREE_ONCLICK = "0013"
    const val SA_TOOLS_START_TNC_ONCLICK = "0014"
    const val SA_TOOLS_AGREE_TNC_ONCLICK = "0006"

    const val SA_TOOLS_NO_ALERTS_ONRESUME = "4012"
    const val SA_TOOLS_HOTKEY_ONCLICK = "4020"
    const val SA_TOOLS_HANDLE_ONCLICK = "4011"
    const val SA_TOOLS_HANDLE_ONCLICK_WITH_GUIDE = "4045"
    const val SA_TOOLS_GUIDE_CONFIRM = "4001"
    const val SA_TOOLS_SCREEN_LOCK_DOWN = "4002"
    const val SA_TOOLS_MR_ENABLE_OK_ONCLICK = "0071"
    const val SA_TOOLS_MR_ENABLE_IGNORE = "0072"
    const val SA_TOOLS_MR_AUTO_ENABLE = "0073"
    const val SA_TOOLS_PACKAGENAME_ONRESUME = "4015"
    /**
     * This is the Int pair; SA_TOOLS_VALUE_ON/OFF just below are Long. Kotlin rejects == between
     * an Int and a Long at compile time, so the pair has to match the type the receiving parameter
     * takes.
     */
    const val SA_TOOLS_STATUS_VALUE_ON = 1
    const val SA_TOOLS_STATUS_VALUE_OFF = 0
    const val SA_TOOLS_VALUE_ON = 1L
    const val SA_TOOLS_VALUE_OFF = 0L

    // settings
    const val SA_TOOLS_SETTINGS_GAMES_DALROVEL_SWITCH = "8003"
    const val SA_TOOLS_SETTINGS_GAMES_GAME_LAUNCHER_SWITCH = "8001"
    const val SA_TOOLS_SATELITE_SETTINGS_ONCLICK = "4026"
    /**
     * "905P" starts with the digits of SA_TOOLS_SCREEN_ID_905. The three ENTRY_PATH strings that
     * follow are the text values reported with it.
     */
    const val SA_TOOLS_SETTINGS_ENTRY_PATH = "905P"
    const val SA_TOOLS_DETAIL_SETTINGS_ENTRY_PATH_BOOSTER = "GAME BOOSTER"
    const val SA_TOOLS_DETAIL_SETTINGS_ENTRY_PATH_LAUNCHER = "GAME LAUNCHER"
    const val SA_TOOLS_DETAIL_SETTINGS_ENTRY_PATH_PLUGINS = "GAME PLUGINS"
    // about
    const val SA_TOOLS_SETTINGS_ABOUT = "9005"
    /**
     * The about-screen codes share the 903x range with SA_TOOLS_SETTINGS_UPDATE_POPUP_BUTTON_CLICK
     * ("9037") and SA_TOOLS_SETTINGS_ABOUT_BACK_KEY ("9036").
     */
    const val SA_TOOLS_SETTINGS_ABOUT_OPENSOURCE = "9032"
    const val SA_TOOLS_SETTINGS_ABOUT_UPDATE = "9031"
    const val SA_TOOLS_SETTINGS_ABOUT_APP_INFO = "9035"

    // help
    const val SA_TOOLS_SETTINGS_HELP = "9004"
    const val SA_TOOLS_SETTING_CONTACT_US = "9014"
    // record
    const val SA_TOOLS_SETTINGS_RECORD = "9003"

    // screenshot
    const val SA_TOOLS_SETTINGS_SCREENSHOT_RESOLUTION = "9009"
    /**
     * Status keys with an S prefix are spread across feature sections (S001 to S011, with letter
     * suffixes on some). The SA_TOOLS_STATUS_* prefix alone does not mean an S code, as "4215" and
     * "4219" show.
     */
    const val SA_TOOLS_STATUS_SCREENSHOT_RESOLUTION = "S008"
    const val SA_TOOLS_SATELITE_SCREENSHOT_ONCLICK = "4024"
    /**
     * The notification-related screenshot codes sit in the 406x range, apart from the 4024 click
     * code.
     */
    const val SA_TOOLS_SATELITE_SCREENSHOT_NOTI_BODY_ONCLICK = "4062"
    const val SA_TOOLS_SATELITE_SCREENSHOT_NOTI_SHARE_ONCLICK = "4064"
    const val SA_TOOLS_SATELITE_SCREENSHOT_NOTI_DELETE_ONCLICK = "4065"
    const val SA_TOOLS_SATELITE_SCREENSHOT_NOTI_DELETE_POPUP_ONCLICK = "4066"
    // community notification
    const val SA_TOOLS_SETTINGS_COMMUNITY_NOTI_OPTION = "9008"

    // hotkey
    const val SA_TOOLS_SETTINGS_HOTKEY = "9007"
    /**
     * The option codes run in the same order as the hotkey detail digits: 9061 to 1, 9062 to 2,
     * 9063 to 3 and 9064 to 4, then 9066 to 5 (NONE) and 9067 to 6 (POPUP).
     * SA_TOOLS_SETTINGS_HOTKEY_BACK_KEY takes 9065 in the middle of that run.
     */
    const val SA_TOOLS_SETTINGS_HOTKEY_OPTION_SCREEN_TOUCH_LOCK = "9061"
    const val SA_TOOLS_SETTINGS_HOTKEY_OPTION_SCREENSHOT = "9062"
    const val SA_TOOLS_SETTINGS_HOTKEY_OPTION_RECORD = "9063"
    const val SA_TOOLS_SETTINGS_HOTKEY_OPTION_NAVIGATION_KEY_LOCK = "9064"
    const val SA_TOOLS_SETTINGS_HOTKEY_OPTION_NONE = "9066"
    const val SA_TOOLS_SETTINGS_HOTKEY_OPTION_POPUP_PANEL = "9067"
    const val SA_TOOLS_SETTINGS_HOTKEY_BACK_KEY = "9065"
    const val SA_TOOLS_SATELITE_HOTKEY_LIST = "4112"

    // others
    const val SA_TOOLS_SETTINGS_FULL_SCREEN_APPS = "9020"

    // settings_help
    const val SA_TOOLS_SETTINGS_HELP_BACK_KEY = "9013"
    const val SA_TOOLS_SETTINGS_HELP_CONTACT_US = "9006"
    const val SA_TOOLS_SETTINGS_HELP_FAQ = "9012"
    const val SA_TOOLS_SETTINGS_HELP_MY_QUESTION = "9011"

    //settings_about
    const val SA_TOOLS_SETTINGS_ABOUT_BACK_KEY = "9036"

    // bubble_tooltip -> community
    const val SA_TOOLS_BUBBLE_COMMUNITY_OPEN = "4216"
    const val SA_TOOLS_BUBBLE_COMMUNITY_ANNOUNCEMENT_TOOLS_OPEN = "4213"
    /**
     * This is named as a status key but uses a four-digit value in the same 42xx range as the
     * bubble event codes.
     */
    const val SA_TOOLS_STATUS_KEY_CAFE_ANNOUNCEMENT = "4215"
    // bubble_tooltip -> shortcut, launcher, announcement
    const val SA_TOOLS_BUBBLE_SHORTCUT_OPEN = "4221"
    const val SA_TOOLS_BUBBLE_SHORTCUT_CLOSE_CLICK = "4222"
    const val SA_TOOLS_BUBBLE_LAUNCHER_OPEN = "4223"
    const val SA_TOOLS_BUBBLE_LAUNCHER_CLOSE_CLICK = "4224"
    const val SA_TOOLS_BUBBLE_ANNOUNCEMENT_OPEN = "4225"
    const val SA_TOOLS_BUBBLE_ANNOUNCEMENT_CLOSE_CLICK = "4226"
    const val SA_TOOLS_BUBBLE_ANNOUNCEMENT_BODY_CLICK = "4227"
    const val SA_TOOLS_BUBBLE_ANNOUNCEMENT_BUTTON_CLICK = "4228"
    const val SA_TOOLS_SETTINGS_UPDATE_POPUP_BUTTON_CLICK = "9037"
    // pressure touch Lock menu
    const val SA_TOOLS_STATUS_PRESSURE_TOUCH_LOCK = "4203"
    const val SA_TOOLS_PRESSURE_TOUCH_LOCK_GUIDE_ONCLICK = "4121"
    const val SA_TOOLS_SATELITE_PRESSURE_TOUCH_LOCK_ONCLICK = "4029"
    const val SA_TOOLS_SUBMENU_PRESSURE_TOUCH_LOCK_MENU_ONCLICK = "5301"
    const val SA_TOOLS_SUBMENU_PRESSURE_TOUCH_LOCK_MENU_SWITCH = "5302"
    const val SA_TOOLS_SUBMENU_PRESSURE_TOUCH_LOCK_MENU_UP = "5310"
    // edge touch Lock menu
    const val SA_TOOLS_SATELITE_EDGE_TOUCH_LOCK_ONCLICK = "4036"
    const val SA_TOOLS_EDGE_LOCK_GUIDE_ONCLICK = "4131"
    const val SA_TOOLS_STATUS_EDGE_TOUCH_LOCK = "4204"
    const val SA_TOOLS_SUBMENU_EDGE_TOUCH_LOCK_MENU_ONCLICK = "5303"
    const val SA_TOOLS_SUBMENU_EDGE_TOUCH_LOCK_MENU_SWITCH = "5304"
    const val SA_TOOLS_SUBMENU_EDGE_TOUCH_LOCK_MENU_UP = "5320"
    // priority mode
    const val SA_TOOLS_STATUS_PRIORITY_ON_OFF = "500PR4"
    const val SA_TOOLS_SATELITE_PRIORITY_MODE_TURN_ON = "500PR1"
    const val SA_TOOLS_SATELITE_PRIORITY_MODE_USAGE_TIME = "500PR2"
    const val SA_TOOLS_SATELITE_PRIORITY_MODE_EXIT_WHILE_TURN_ON = "500PR3"
    // record
    const val SA_TOOLS_STATUS_RECORDING_AUDIO_SOURCE = "S009"
    const val SA_TOOLS_STATUS_RECORDING_RESOLUTION = "S010"
    const val SA_TOOLS_RECORD_GUIDE_ONCLICK = "4046"
    const val SA_TOOLS_SATELITE_RECORD_ONCLICK = "4025"
    const val SA_TOOLS_RECORDING_RECORD_COMPLETED = "4041"
    const val SA_TOOLS_RECORDING_FLAOTING_MOVECNT = "4042"
    const val SA_TOOLS_RECORDING_TOAST_ONCLICK = "4043"
    const val SA_TOOLS_SETTINGS_RECORD_BACK_KEY = "9047"
    const val SA_TOOLS_SETTINGS_RECORD_SET_PROFILE_DIALOG = "9041"
    const val SA_TOOLS_SETTINGS_RECORD_SEEK_BAR = "9042"
    const val SA_TOOLS_SETTINGS_RECORD_SELECT_PROFILE_SOURCE = "9043"
    const val SA_TOOLS_SETTINGS_RECORD_SELECT_AUDIO_SOURCE = "9044"
    const val SA_TOOLS_SETTINGS_RECORD_RESOLUTION = "9045"
    const val SA_TOOLS_SETTINGS_RECORD_BITRATE = "9046"


    // sub menu - call & notification
    const val SA_TOOLS_SATELITE_NOALERT_SWITCH = "4021"
    const val SA_TOOLS_SUBMENU_NOALERT_MENU_INCOMING_CALL_OPTION = "5201"
    const val SA_TOOLS_SATELITE_NOALERT_MENU_ONCLICK = "5001"
    const val SA_TOOLS_SUBMENU_NOALERT_MENU_UP = "5200"
    // sub menu - AUTO Brightness lock
    const val SA_TOOLS_SUBMENU_AUTO_BRIGHTNESS_LOCK_SWITCH = "5305"
    /**
     * Auto brightness lock has two status keys, "B002" and "4218". The second constant repeats its
     * value in its name, so changing the value would leave the name misleading.
     */
    const val SA_TOOLS_STATUS_AUTO_BRIGHTNESS_LOCK = "B002"
    const val SA_TOOLS_AUTO_BRIGHTNESS_LOCK_GUIDE_ONCLICK = "4141"
    const val SA_TOOLS_SATELITE_AUTO_BRIGHTNESS_LOCK_ONCLICK = "4027"
    const val SA_TOOLS_STATUS_AUTO_BRIGHTNESS_LOCK_4218 = "4218"
    const val SA_TOOLS_STATUS_LOCKSCREEN_BRIGHTNESS = "L000"

    // sub menu - Navigation Key Lock
    const val SA_TOOLS_SETTINGS_BACK_KEY = "9010"
    const val SA_TOOLS_SATELITE_NAVIGATION_KEY_LOCK_ONCLICK = "4039"
    const val SA_TOOLS_NAVIGATION_KEY_LOCK_GUIDE_ONCLICK = "4151"

    // sub menu - Fullscreen Key Lock
    const val SA_TOOLS_STATUS_FULLSCREEN = "4219"
    const val SA_TOOLS_SATELITE_FULLSCREEN_ONCLICK = "4033"
    const val SA_TOOLS_STATUS_FULLSCREEN_EVENT = "4220"
    const val SA_TOOLS_SATELITE_FULLSCREEN_ON_POPUP_BUTTON_ONCLICK = "4051"
    const val SA_TOOLS_SATELITE_FULLSCREEN_OFF_POPUP_BUTTON_ONCLICK = "4052"
    // sub menu - Edge Panel Lock
    const val SA_TOOLS_STATUS_EDGE_PANEL_LOCK = "B005"

    // Full Screen Gesture
    const val SA_TOOLS_STATUS_FULL_SCREEN_GESTURE = "B001"
    /**
     * "530F" begins with the digits of SA_TOOLS_SCREEN_ID_530.
     */
    const val SA_TOOLS_SUBMENU_FULL_SCREEN_GESTURES = "530F"

    // hot key
    const val SA_TOOLS_HUN_OPEN = "0001"
    const val SA_TOOLS_HUN_CLOSE = "0002"
    const val SA_TOOLS_HUN_LATER = "0003"
    const val SA_TOOLS_HUN_ENABLE = "0004"

    /**
     * Detail values restart at "1" in every group below, so "1" can mean a screen touch lock
     * hotkey, 100% screenshot resolution, a recording image option and so on. A detail value is
     * only meaningful together with the event code it accompanies.
     */
    const val SA_TOOLS_DETAIL_HOTKEY_ONCLICK_SCREEN_TOUCH_LOOK = "1"
    const val SA_TOOLS_DETAIL_HOTKEY_ONCLICK_SCREENSHOT = "2"
    const val SA_TOOLS_DETAIL_HOTKEY_ONCLICK_RECORD = "3"
    const val SA_TOOLS_DETAIL_HOTKEY_ONCLICK_NAVIGATION_BOUTTON_LOCK = "4"
    const val SA_TOOLS_DETAIL_HOTKEY_ONCLICK_NONE = "5"
    const val SA_TOOLS_DETAIL_HOTKEY_ONCLICK_POPUP = "6"

    // screen shot settings
    const val SA_TOOLS_DETAIL_SETTINGS_SCREENSHOT_RESOLUTION_100 = "1"
    const val SA_TOOLS_DETAIL_SETTINGS_SCREENSHOT_RESOLUTION_50 = "2"
    const val SA_TOOLS_DETAIL_SETTINGS_SCREENSHOT_RESOLUTION_25 = "3"

    // record settings
    const val SA_TOOLS_DETAIL_RECORD_OPTION_IMAGE = "1"
    const val SA_TOOLS_DETAIL_RECORD_OPTION_FRONTCAMERA = "2"
    const val SA_TOOLS_DETAIL_RECORD_OPTION_NONE = "3"

    const val SA_TOOLS_DETAIL_RECORD_PROFILE_IMAGE = "1"
    const val SA_TOOLS_DETAIL_RECORD_PROFILE_TAKE_PICTURE = "2"
    const val SA_TOOLS_DETAIL_RECORD_PROFILE_DEFAULT = "3"

    const val SA_TOOLS_DETAIL_RECORD_AUDIO_MICROPHONE = "1"
    const val SA_TOOLS_DETAIL_RECORD_AUDIO_GAMEAUDIO = "2"

    /**
     * "1" to "5" go from 1080P down to 360P, and "6" to "10" repeat that order for the _DREAM
     * variants. For example, 720P_DREAM is "7", which is 720P's "2" plus 5.
     */
    const val SA_TOOLS_DETAIL_RECORD_RESOLUTION_1080P = "1"
    const val SA_TOOLS_DETAIL_RECORD_RESOLUTION_720P = "2"
    const val SA_TOOLS_DETAIL_RECORD_RESOLUTION_540P = "3"
    const val SA_TOOLS_DETAIL_RECORD_RESOLUTION_480P = "4"
    const val SA_TOOLS_DETAIL_RECORD_RESOLUTION_360P = "5"
    const val SA_TOOLS_DETAIL_RECORD_RESOLUTION_1080P_DREAM = "6"
    const val SA_TOOLS_DETAIL_RECORD_RESOLUTION_720P_DREAM = "7"
    const val SA_TOOLS_DETAIL_RECORD_RESOLUTION_540P_DREAM = "8"
    const val SA_TOOLS_DETAIL_RECORD_RESOLUTION_480P_DREAM = "9"
    const val SA_TOOLS_DETAIL_RECORD_RESOLUTION_360P_DREAM = "10"

    /**
     * After AUTO, "2" to "5" go from 6M down to 1M, but "6" is 14M. Code order is therefore not
     * bitrate order, and any comparison has to map codes to rates first.
     */
    const val SA_TOOLS_DETAIL_RECORD_BITRATE_AUTO = "1"
    const val SA_TOOLS_DETAIL_RECORD_BITRATE_6M = "2"
    const val SA_TOOLS_DETAIL_RECORD_BITRATE_5M = "3"
    const val SA_TOOLS_DETAIL_RECORD_BITRATE_3M = "4"
    const val SA_TOOLS_DETAIL_RECORD_BITRATE_1M = "5"
    const val SA_TOOLS_DETAIL_RECORD_BITRATE_14M = "6"

    // community notification
    // on fullscreen guide bubble...
    const val SA_TOOLS_DETAIL_GUIDE_BUBBLE_NEW_COMMUNITY= "1"
    const val SA_TOOLS_DETAIL_GUIDE_BUBBLE_NEW_ANNOUNCEMENT = "2"

    // fullscreen
    const val SA_TOOLS_DETAIL_FULLSCREEN_EVENT_AUTO_FULLSCREEN = "1"
    const val SA_TOOLS_DETAIL_FULLSCREEN_EVENT_FULLSCREEN_OFF = "2"
    const val SA_TOOLS_DETAIL_FULLSCREEN_EVENT_FULLSCREEN_ON = "3"

    // no alert
    const val SA_TOOLS_DETAIL_SETTINGS_MIN_CALLER_TYPE_FLOATING = "1"
    const val SA_TOOLS_DETAIL_SETTINGS_MIN_CALLER_TYPE_NOTIONLY = "2"

    // Auto Screen Lock
    const val SA_TOOLS_STATUS_AUTO_SCREEN_LOCK_OPTION = "S002"
    const val SA_TOOLS_SUBMENU_AUTO_SCREEN_LOCK_MENU_ONCLICK = "5403"
    const val SA_TOOLS_SUBMENU_AUTO_SCREEN_LOCK_MENU_TIME_OPTION = "5405"
    const val SA_TOOLS_SUBMENU_AUTO_SCREEN_LOCK_SWITCH = "5404"

    // Floating Keyboard
    const val SA_TOOLS_SUBMENU_FLOATING_KEYBOARD_SWITCH = "5402"

    // Popup Panel
    const val SA_TOOLS_STATUS_POPUP_PANEL = "S004"
    const val SA_TOOLS_SUBMENU_POPUP_PANEL_SWITCH = "5401"

    // Power Saving while locked
    const val SA_TOOLS_STATUS_POWER_SAVING_WHILE_LOCKED = "S003"
    const val SA_TOOLS_SUBMENU_POWER_SAVING_WHILE_LOCKED = "540P"

    // call toast
    const val SA_TOOLS_CALL_TOAST_CLOSE_ONCLICK = "4030"
    const val SA_TOOLS_CALL_TOAST_ONCLICK = "4031"
    const val SA_TOOLS_CALL_TOAST_DRAGDOWN = "4032"

    /**
     * The voice and video toast codes share last digits: 1 is drag, 2 close, 3 answer and 5
     * decline. The 4 slot is filled only in the voice group, by speaker.
     */
    const val SA_TOOLS_VOICE_CALL_TOAST_DECLINE = "5415"
    const val SA_TOOLS_VOICE_CALL_TOAST_SPEAKER = "5414"
    const val SA_TOOLS_VOICE_CALL_TOAST_ANSWER = "5413"
    const val SA_TOOLS_VOICE_CALL_TOAST_CLOSE = "5412"
    const val SA_TOOLS_VOICE_CALL_TOAST_DRAG = "5411"

    const val SA_TOOLS_VIDEO_CALL_TOAST_DECLINE = "5425"
    const val SA_TOOLS_VIDEO_CALL_TOAST_ANSWER = "5423"
    const val SA_TOOLS_VIDEO_CALL_TOAST_CLOSE = "5422"
    const val SA_TOOLS_VIDEO_CALL_TOAST_DRAG = "5421"

    // block during game
    const val SA_TOOLS_SUBMENU_BLOCK_DURING_GAME_MENU_UP = "5300"
    const val SA_TOOLS_SATELITE_BLOCK_DURING_GAME_MENU_ONCLICK = "5003"
    const val SA_TOOLS_SUBMENU_BLOCK_BIXBY_SWITCH = "5307"
    const val SA_TOOLS_STATUS_BIXBY = "B003"
    // settings -  call and notification
    const val SA_TOOLS_SUBMENU_CALL_AND_NOTIFICATION_MENU_ONCLICK = "5007"

    // additional features
    const val SA_TOOLS_SATELITE_ADDITIONAL_FEATURES_MENU_ONCLICK = "5004"

    // dolby
    const val SA_TOOLS_STATUS_DOLBY = "S001"
    const val SA_TOOLS_SUBMENU_DOLBY = "540D"
    /**
     * "B0102", "B0101" and "B0111" have five characters, unlike the four-character B status keys
     * such as "B003".
     */
    const val SA_TOOLS_SUBMENU_DONT_NOTI_SWITCH = "B0102"

    // Min caller
    const val SA_TOOLS_SUBMENU_MIN_CALLER_SWITCH = "B0101"
    const val SA_TOOLS_SUBMENU_MIN_CALLER_DETAIL_OPTION = "B0111"

    // service provider wifi
    const val SA_TOOLS_STATUS_SP_WIFI = "B006"
    const val SA_TOOLS_SUBMENU_SERVICE_PROVIDER_WIFI_MENU_ONCLICK = "5308"
    const val SA_TOOLS_SUBMENU_SERVICE_PROVIDER_WIFI_SWITCH = "5309"

    // floating button
    const val SA_TOOLS_STATUS_FLOATING_BUTTON = "S007"

    // Game Performance: Performance Mode
    const val SA_TOOLS_STATUS_GAME_PERFORMANCE = "S011"

    // screen touch lock
    const val SA_TOOLS_SATELITE_SCREEN_TOUCH_LOCK_ONCLICK = "4035"


    // handle - on/off
    const val SA_TOOLS_STATUS_HOME_BUTTON_LOCK = "B004"

    // handle - lock
    const val SA_TOOLS_SATELITE_LOCK_RECENT_KEY = "4101"
    const val SA_TOOLS_SATELITE_LOCK_BACK_KEY = "4102"

    // game launcher
    const val SA_TOOLS_SATELITE_GAMELAUNCHER_ONCLICK = "4034"
    const val SA_TOOLS_SATELITE_GAMELAUNCHER_ENABLE_POPUP_BUTTON_ONCLICK = "4053"
    const val SA_TOOLS_SATELITE_GAMELAUNCHER_ENABLE_TOAST_POPUP_BUTTON_ONCLICK = "4054"

    // more option - GameLiveBroadcast
    const val SA_TOOLS_STATUS_INSTALLED_GAMETUNER_PLUGIN = "S011H"
    const val SA_TOOLS_SATELITE_PLUGINS_ONCLICK = "402HP"
    const val SA_TOOLS_SATELITE_GAMELIVE_ONCLICK = "4037"
    const val SA_TOOLS_SATELITE_DISCORD_ONCLICK = "402HD"
    const val SA_TOOLS_SATELITE_NAVERCAFE_ONCLICK = "4038"

    // more option - popup windows
    const val SA_TOOLS_SETTINGS_POPUP_WINDOW_SET = "5102"
    /**
     * The popup-window status keys use a P prefix, P000 for a count and P001 for a changed flag,
     * separate from the P50 screen identifier.
     */
    const val SA_TOOLS_STATUS_POPUPWINDOW_SET_NUMBER = "P000"
    const val SA_TOOLS_STATUS_POPUPWINDOW_SET_CHANGED = "P001"
    const val SA_TOOLS_SETTINGS_POPUP_WINDOW_BACK_KEY = "5101"
    const val SA_TOOLS_SATELITE_POPUP_WINDOW_APP_ONCLICK = "5005"
    const val SA_TOOLS_SATELITE_POPUP_WINDOW_CLOSE = "5006"

    // floating shortcut
    const val SA_TOOLS_STATUS_FLOATING_SHORTCUTS = "S006"
    const val SA_TOOLS_STATUS_SHORTCUTS = "S005"
    const val SA_TOOLS_FLOATING_SHORTCUT_TAP = "401FS"
    /**
     * This is the only DETAIL value here that starts from "0" rather than "1".
     */
    const val SA_TOOLS_DETAIL_SETTINGS_SHORTCUTS_SCREEN_TOUCH_LOOK = "0"

    // No Alert - on/off ##################################
    const val SA_TOOLS_STATUS_NOALERT = "4202"

    /**
     * These two tracking-id strings pair with the UI versions below by their GT and GL suffixes.
     */
    const val SA_TRACKINGID_GT = "YOUR_GT_TRACKING_ID"
    const val SA_TRACKINGID_GL = "YOUR_GL_TRACKING_ID"

    /**
     * The versions are Strings, so "12.0" keeps its trailing ".0" and compares as text rather than
     * numerically.
     */
    const val SA_UI_VERSION_GT = "12.0"
    const val SA_UI_VERSION_GL = "0.1"

    /**
     * The DV-prefixed keys form their own group, separate from the S, B and P status keys.
     */
    const val SA_TOOLS_DEV_STATUS_IS_ALLOWED_OVERLAY_PERMISSION = "DV02"
    const val SA_TOOLS_DEV_APP_INTERRUPTION_DURING_GAME = "DV01"
    const val SA_TOOLS_DEV_EXTERNAL_REQUEST_TOGGLE_MENU = "DV40"

    /**
     * These codes share the "500P" stem with a final digit, and are declared from 5 down to 0.
     */
    const val SA_TOOLS_MEMORY_CLEANED = "500P5"
    const val SA_TOOLS_TEMPERATURE_CONTROLLING = "500P4"
    const val SA_TOOLS_LOW_MEMORY = "500P2"
    const val SA_TOOLS_HIGH_TEMPERATURE = "500P1"
    const val SA_TOOLS_PERFORMANCE_MONITOR_IN = "500P0"
    /**
     * The two status keys here use "P501" and "PM00", unlike the 500P stem of the codes just
     * above.
     */
    const val SA_TOOLS_STATUS_AUTO_CONTROL= "P501"
    const val SA_TOOLS_STATUS_PERFORMANCE_MONITOR_AUTO = "PM00"

    // new tracking
    const val SA_TOOLS_SHORTCUT_ADDED = "4300"
    /**
     * Event codes also appear in 43xx and 60xx ranges, so no single range covers every event.
     */
    const val SA_TOOLS_XCLOUD_LAUNCHED = "6000"
}
