/*
 * Holds only string constants, grouped by name prefix: screen names, three key names, detail
 * values, and event names for taps, toggles and settings menus. Nothing in this class reads them.
 * Each field is a compile-time constant, so Java copies its value into every class that uses it,
 * and those classes must be recompiled after a value changes. Several fields share a value, so a
 * value alone cannot show which field produced it.
 */
package com.sec.game.gamecast.common.constant;

public class BigDataFb {
	/**
	 * The number in each screen ID name appears only in the name; the value is a readable label,
	 * so sorting by value does not follow the numeric order.
	 */
	public static final String FB_TOOLS_SCREEN_ID_001 = "Enable_hun";
	public static final String FB_TOOLS_SCREEN_ID_002 = "Tnc";
	public static final String FB_TOOLS_SCREEN_ID_004 = "Enable_try_hun";
	public static final String FB_TOOLS_SCREEN_ID_005 = "Belated_enable_hun";
	public static final String FB_TOOLS_SCREEN_ID_400 = "Tools_guide";
	public static final String FB_TOOLS_SCREEN_ID_401 = "Tools_idle";
	public static final String FB_TOOLS_SCREEN_ID_402 = "Tools_floating";
	public static final String FB_TOOLS_SCREEN_ID_403 = "Incoming_call";
	public static final String FB_TOOLS_SCREEN_ID_404 = "Recording";
	public static final String FB_TOOLS_SCREEN_ID_406 = "Screen_touch_lock_guide";
	public static final String FB_TOOLS_SCREEN_ID_407 = "Record_guide";
	public static final String FB_TOOLS_SCREEN_ID_411 = "Shortcut";
	public static final String FB_TOOLS_SCREEN_ID_412 = "Pressure_touch_lock_guide";
	public static final String FB_TOOLS_SCREEN_ID_413 = "Edge_touch_lock_guide";
	public static final String FB_TOOLS_SCREEN_ID_800 = "Games_device_settings";
	public static final String FB_TOOLS_SCREEN_ID_801 = "Gamelauncher_device_settings";
	public static final String FB_TOOLS_SCREEN_ID_901 = "Dalrovel_device_settings";
	public static final String FB_TOOLS_SCREEN_ID_902 = "Help_tools_settings";
	public static final String FB_TOOLS_SCREEN_ID_903 = "About_tools_settings";
	public static final String FB_TOOLS_SCREEN_ID_904 = "Record_tools_settings";
	public static final String FB_TOOLS_SCREEN_ID_905 = "Dalrovel_tools_settings";
	public static final String FB_TOOLS_SCREEN_ID_906 = "Hotkey_tools_settings";

	public static final String FB_TOOLS_KEY_SCREEN_NAME = "Screen_name";
	public static final String FB_TOOLS_KEY_VALUE = "Value";
	public static final String FB_TOOLS_KEY_DETAIL = "Detail";

	/**
	 * Generic detail words not tied to one screen, kept apart from the feature-specific DETAIL
	 * groups below such as FB_TOOLS_DETAIL_KEYLOCK_*.
	 */
	public static final String FB_TOOLS_DETAIL_COMMON_OFF = "Off";
	public static final String FB_TOOLS_DETAIL_COMMON_ON = "On";
	public static final String FB_TOOLS_DETAIL_COMMON_ENABLE = "Enable";
	public static final String FB_TOOLS_DETAIL_COMMON_CANCEL = "Cancel";

	/**
	 * Event names for the guide confirmation and for the hun, try hun and belated hun prompts;
	 * every value starts with Click_ except FB_TOOLS_GUIDE_CONFIRM and
	 * FB_TOOLS_BELATED_HUN_CREATED.
	 */
	public static final String FB_TOOLS_GUIDE_CONFIRM = "Activation_of_dalrovel";
	public static final String FB_TOOLS_HUN_OPEN = "Click_hun_body";
	public static final String FB_TOOLS_HUN_CLOSE = "Click_hun_close";
	public static final String FB_TOOLS_HUN_ENABLE = "Click_hun_enable";
	public static final String FB_TOOLS_HUN_LATER = "Click_hun_later";
	public static final String FB_TOOLS_HUN_TRY_OPEN = "Click_try_hun_body";
	public static final String FB_TOOLS_HUN_TRY_CLOSE = "Click_try_hun_close";
	public static final String FB_TOOLS_HUN_TRY_ENABLE = "Click_try_hun_enable";
	public static final String FB_TOOLS_BELATED_HUN_BODY = "Click_belated_hun_body";
	public static final String FB_TOOLS_BELATED_HUN_OK = "Click_belated_hun_ok";
	public static final String FB_TOOLS_BELATED_HUN_SWIPE = "Click_belated_hun_swipe";
	public static final String FB_TOOLS_BELATED_HUN_GOTO_SETTINGS = "Click_belated_hun_goto_settings";
	public static final String FB_TOOLS_BELATED_HUN_CREATED = "Belated_hun";



	/**
	 * Event names for terms, toasts, recording, the floating handle, shortcuts and the SATELITE
	 * items; values mix verbs such as Agree_, See_, Count_ and Stop_ with bare feature words, so
	 * no shared prefix marks them as events.
	 */
	public static final String FB_TOOLS_TNC_START_ONCLICK = "Agree_to_tnc";
	public static final String FB_TOOLS_TNC_PRIVACY_DETAIL_ONCLICK = "See_privacy_notice";
	public static final String FB_TOOLS_TNC_TOS_DETAIL_ONCLICK = "See_tos";
	public static final String FB_TOOLS_CALL_TOAST_ONCLICK = "Click_incoming_call_toast";
	public static final String FB_TOOLS_RECORDING_TOAST_ONCLICK = "See_recorded_video";
	public static final String FB_TOOLS_RECORDING_FLAOTING_MOVECNT = "Count_floating_movement_while_recording";
	public static final String FB_TOOLS_RECORDING_RECORD_COMPLETED = "Stop_recording";
	public static final String FB_TOOLS_HANDLE_ONCLICK = "Tools_tap";
	public static final String FB_TOOLS_HOTKEY_ONCLICK = "Shortcut_tap";
	public static final String FB_TOOLS_SATELITE_GAMELAUNCHER_ONCLICK = "Companion_game_launcher";
	public static final String FB_TOOLS_SATELITE_GAMELIVE_ONCLICK = "Companion_game_live";
	public static final String FB_TOOLS_SATELITE_NAVERCAFE_ONCLICK = "Companion_naver_cafe";
	public static final String FB_TOOLS_SATELITE_SETTINGS_ONCLICK = "Tools_settings";
	public static final String FB_TOOLS_SATELITE_HOTKEY_LIST = "Change_hotkey_by_shortcut";
	/**
	 * Several of the following SATELITE values also appear in the user property and hotkey detail
	 * groups, for example Screen_shot here and in FB_TOOLS_DETAIL_HOTKEY_SCREEN_SHOT.
	 */
	public static final String FB_TOOLS_SATELITE_SCREENSHOT_ONCLICK = "Screen_shot";
	public static final String FB_TOOLS_SATELITE_RECORD_ONCLICK = "Record";
	public static final String FB_TOOLS_SATELITE_SCREEN_TOUCH_LOCK_ONCLICK = "Screen_touch_lock";
	public static final String FB_TOOLS_SATELITE_FULLSCREEN_ONCLICK = "Full_screen";
	public static final String FB_TOOLS_SATELITE_NOALERT_ONCLICK = "No_alert_during_game";
	public static final String FB_TOOLS_SATELITE_LOCK_BACK_ONCLICK = "Lock_back_key";
	public static final String FB_TOOLS_SATELITE_LOCK_RECENT_ONCLICK = "Lock_recent_key";
	public static final String FB_TOOLS_SATELITE_EDGE_TOUCH_LOCK_ONCLICK = "Edge_touch_lock";
	public static final String FB_TOOLS_SATELITE_PRESSURE_TOUCH_LOCK_ONCLICK = "Hard_press_button_lock";

	/**
	 * User property names; Full_screen, Edge_touch_lock and Hard_press_button_lock equal SATELITE
	 * click values above, while No_alert differs from No_alert_during_game.
	 */
	public static final String FB_TOOLS_USERPROPERTY_FULL_SCREEN = "Full_screen";
	public static final String FB_TOOLS_USERPROPERTY_NO_ALERT = "No_alert";
	public static final String FB_TOOLS_USERPROPERTY_KEY_LOCK = "Key_lock";
	public static final String FB_TOOLS_USERPROPERTY_EDGE_TOUCH_LOCK = "Edge_touch_lock";
	public static final String FB_TOOLS_USERPROPERTY_HARD_PRESS_BUTTON_LOCK = "Hard_press_button_lock";


	/**
	 * These three values are identical to FB_TOOLS_SATELITE_SCREENSHOT_ONCLICK,
	 * FB_TOOLS_SATELITE_SCREEN_TOUCH_LOCK_ONCLICK and FB_TOOLS_SATELITE_RECORD_ONCLICK, so
	 * String.equals cannot tell them apart.
	 */
	public static final String FB_TOOLS_DETAIL_HOTKEY_SCREEN_SHOT = "Screen_shot";
	public static final String FB_TOOLS_DETAIL_HOTKEY_SCREEN_LOCK = "Screen_touch_lock";
	public static final String FB_TOOLS_DETAIL_HOTKEY_RECORD = "Record";

	/**
	 * Event names for the device settings screens: two clicks and two enable-switch changes.
	 */
	public static final String FB_TOOLS_SETTINGS_GAMES_DALROVEL = "Click_dalrovel_on_device_settings";
	public static final String FB_TOOLS_SETTINGS_GAMES_GAMELAUNCHER = "Click_gamelauncher_on_device_settings";
	public static final String FB_TOOLS_SETTINGS_GAMES_DALROVEL_SWITCH = "Change_dalrovel_enable_option";
	public static final String FB_TOOLS_SETTINGS_GAMES_GAME_LAUNCHER_SWITCH = "Change_gamelauncher_enable_option";

	/**
	 * Event names for the three help menu entries; each value ends with _on_help_menu.
	 */
	public static final String FB_TOOLS_SETTINGS_HELP_FAQ = "Click_faq_on_help_menu";
	public static final String FB_TOOLS_SETTINGS_HELP_MY_QUESTION = "Click_myquestion_on_help_menu";
	public static final String FB_TOOLS_SETTINGS_HELP_CONTACT_US = "Click_contactus_on_help_menu";

	/**
	 * About menu events; the privacy value is FB_TOOLS_TNC_PRIVACY_DETAIL_ONCLICK plus the suffix
	 * _on_about_menu, which keeps the two distinct.
	 */
	public static final String FB_TOOLS_SETTINGS_ABOUT_TNC = "See_tnc_on_about_menu";
	public static final String FB_TOOLS_SETTINGS_ABOUT_PRIVACY = "See_privacy_notice_on_about_menu";
	public static final String FB_TOOLS_SETTINGS_ABOUT_UPDATE = "Click_update_on_about_menu";
	public static final String FB_TOOLS_SETTINGS_ABOUT_OPENSOURCE = "See_opensource_on_about_menu";

	/**
	 * Four key lock detail values for none, back, recent and both keys;
	 * FB_TOOLS_DETAIL_KEYLOCK_RECENT_AND_BACK is a single value, not a combination of the other
	 * two.
	 */
	public static final String FB_TOOLS_DETAIL_KEYLOCK_NONE = "Key_none";
	public static final String FB_TOOLS_DETAIL_KEYLOCK_BACK = "Key_back";
	public static final String FB_TOOLS_DETAIL_KEYLOCK_RECENT = "Key_recent";
	public static final String FB_TOOLS_DETAIL_KEYLOCK_RECENT_AND_BACK = "Key_recent_and_back";

	public static final String FB_TOOLS_PACKAGENAME_ONRESUME = "Tools_pakage_title";
	public static final String FB_TOOLS_NO_ALERTS_ONRESUME = "No_alert_start_value";

	/**
	 * Profile image source event and its three detail values; FB_TOOLS_DETAIL_RECORD_PROFILE_IMAGE
	 * shares the value Image with FB_TOOLS_DETAIL_RECORD_OPTION_IMAGE below.
	 */
	public static final String FB_TOOLS_SETTINGS_RECORD_SET_PROFILE_DIALOG = "Change_recording_profile_image_source";
	public static final String FB_TOOLS_DETAIL_RECORD_PROFILE_IMAGE = "Image";
	public static final String FB_TOOLS_DETAIL_RECORD_PROFILE_TAKE_PICTURE = "Take_picture";
	public static final String FB_TOOLS_DETAIL_RECORD_PROFILE_DEFAULT_IMAGE = "Default_image";

	/**
	 * FB_TOOLS_SETTINGS_RECORD_SEEK_BAR has the value Change_recording_profile_size; the three
	 * option details that follow (Image, Front_camera, None) are grouped only by their place in
	 * the class.
	 */
	public static final String FB_TOOLS_SETTINGS_RECORD_SEEK_BAR = "Change_recording_profile_size";
	public static final String FB_TOOLS_DETAIL_RECORD_OPTION_IMAGE = "Image";
	public static final String FB_TOOLS_DETAIL_RECORD_OPTION_FRONTCAMERA = "Front_camera";
	public static final String FB_TOOLS_DETAIL_RECORD_OPTION_NONE = "None";

	/**
	 * Profile source and audio source events, followed by the two audio detail values Game and
	 * Microphone.
	 */
	public static final String FB_TOOLS_SETTINGS_RECORD_SELECT_PROFILE_SOURCE = "Change_recording_profile_source";
	public static final String FB_TOOLS_SETTINGS_RECORD_SELECT_AUDIO_SOURCE = "Change_recording_audio_source";
	public static final String FB_TOOLS_DETAIL_RECORD_AUDIO_GAMEAUDIO = "Game";
	public static final String FB_TOOLS_DETAIL_RECORD_AUDIO_MICROPHONE = "Microphone";

	/**
	 * Resolution event and five resolution detail values, each the letter P followed by a number.
	 */
	public static final String FB_TOOLS_SETTINGS_RECORD_RESOLUTION = "Change_recording_resolution";
	public static final String FB_TOOLS_DETAIL_RECORD_RESOLUTION_1080P = "P1080";
	public static final String FB_TOOLS_DETAIL_RECORD_RESOLUTION_720P = "P720";
	public static final String FB_TOOLS_DETAIL_RECORD_RESOLUTION_540P = "P540";
	public static final String FB_TOOLS_DETAIL_RECORD_RESOLUTION_480P = "P380";
	public static final String FB_TOOLS_DETAIL_RECORD_RESOLUTION_360P = "P360";

	/**
	 * FB_TOOLS_SETTINGS_RECORD opens this group but is a menu view event; the bitrate details are
	 * Auto or Bps plus a size such as 14m.
	 */
	public static final String FB_TOOLS_SETTINGS_RECORD = "See_record_menu";
	public static final String FB_TOOLS_SETTINGS_RECORD_BITRATE = "Change_recording_bitrate";
	public static final String FB_TOOLS_DETAIL_RECORD_BITRATE_AUTO = "Auto";
	public static final String FB_TOOLS_DETAIL_RECORD_BITRATE_14M = "Bps14m";
	public static final String FB_TOOLS_DETAIL_RECORD_BITRATE_6M = "Bps6m";
	public static final String FB_TOOLS_DETAIL_RECORD_BITRATE_5M = "Bps5m";
	public static final String FB_TOOLS_DETAIL_RECORD_BITRATE_3M = "Bps3m";
	public static final String FB_TOOLS_DETAIL_RECORD_BITRATE_1M = "Bps1m";

	/**
	 * Hotkey menu view event and three option selections, each value ending with _on_hotkey_menu.
	 */
	public static final String FB_TOOLS_SETTINGS_HOTKEY = "See_hotkey_menu";
	public static final String FB_TOOLS_SETTINGS_HOTKEY_OPTION_SCREEN_TOUCH_LOCK = "Select_screen_touch_lock_on_hotkey_menu";
	public static final String FB_TOOLS_SETTINGS_HOTKEY_OPTION_SCREENSHOT = "Select_screen_shot_on_hotkey_menu";
	public static final String FB_TOOLS_SETTINGS_HOTKEY_OPTION_RECORD = "Select_record_on_hotkey_menu";

	/**
	 * About menu view event, kept apart from the about menu click events further up.
	 */
	public static final String FB_TOOLS_SETTINGS_ABOUT = "See_about_menu";
}
