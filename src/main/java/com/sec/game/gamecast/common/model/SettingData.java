/*
 * Persists the app's settings, flags, counters and timestamps as static getter/setter pairs over
 * three stores: app shared preferences through CommonUtil, Settings.Secure and Settings.System.
 * Each getter reads the same key literal its setter writes and usually supplies its own default,
 * so the default decides what an unset value means. A few methods combine stored values. The
 * bitrate UI methods translate between list positions and bits per second, getAutoBPS derives a
 * rate from the stored resolution, and the timing checks compare stored timestamps with
 * System.currentTimeMillis. Disclaimer state is expressed through the terms-and-conditions read
 * value, and changing the display toggle also clears the key lock.
 */
package com.sec.game.gamecast.common.model;

import android.content.Context;
import android.provider.Settings;

import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.constant.Define;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class SettingData {
	public static final int AUDIO_NONE = 0;
	/**
	 * AUDIO_GAME_AUDIO and AUDIO_GAMESOUND share value 2, and AUDIO_MICROPHONE and AUDIO_MIC share
	 * value 1, so either name matches the same stored audio source.
	 */
	public static final int AUDIO_GAME_AUDIO = 2;
	public static final int AUDIO_MICROPHONE = 1;
	public static final int AUDIO_GAMESOUND = 2;
	public static final int AUDIO_MIC = 1;
	
	public static final int UNCHECKED = 0;
	public static final int UNAVAILABLE = 1;
	public static final int AVAILABLE = 2;
	
	/**
	 * getProfileSource returns PROFILE_NONE (2) when nothing is stored; setProfileSource does not
	 * check its argument against these values.
	 */
	public static final int PROFILE_CAMERA = 0;
	public static final int PROFILE_IMAGE  = 1;
	public static final int PROFILE_NONE   = 2;
	
	/**
	 * Rates are in bits per second and are stored under pref_setting_bitrate. BITRATE_AUTO (0)
	 * marks auto mode rather than a rate. Only these five values map to a position in getBitrateUI
	 * and setBitrateUI.
	 */
	public static final int BITRATE_AUTO = 0;
	public static final int BITRATE_6MBPS = 6000000;
	public static final int BITRATE_5MBPS = 5000000;
	public static final int BITRATE_3MBPS = 3000000;
	public static final int BITRATE_1MBPS = 1000000;
	
	/**
	 * getAutoBPS returns one of these per-resolution rates, each paired with the
	 * RESOLUTION_PRESET_LIST entry at the same position.
	 */
	public static final int BITRATE_AUTO_1080P = 12441600;
	public static final int BITRATE_AUTO_720P  = 6451200;
	public static final int BITRATE_AUTO_540P  = 3628800;
	
	public static final int BITRATE_AUTO_480P  = 2866080;
	public static final int BITRATE_AUTO_360P  = 1612800;
	
	private static final int DEFAULT_BITRATE = BITRATE_AUTO;
						
	/**
	 * getAutoBPS compares against indexes 0 to 4, so reordering or inserting entries changes which
	 * rate each resolution gets. A stored resolution must match an entry exactly, as
	 * getResolution's default "1280x720" does.
	 */
	public static final String[] RESOLUTION_PRESET_LIST = {
			"1920x1080",
			"1280x720",
			"960x540",
			"854x480",
			"640x360" };

	private static int mInAppSoundAvailable = 0;
	
	public static int getProfileSource(Context context) {
		return CommonUtil.getSharedPreferenceInt(context, "pref_setting_profile_source", PROFILE_NONE);
	}
	
	public static void setProfileSource(Context context, int source) {
		CommonUtil.putSharedPreferenceInt(context, "pref_setting_profile_source", source);
	}

	
	/**
	 * Returns AUDIO_MICROPHONE when unset; setAudioSource stores any int without validation.
	 */
	public static int getAudioSource(Context context) {
		return CommonUtil.getSharedPreferenceInt(context, "pref_setting_audio_source", AUDIO_MICROPHONE);
	}
	
	public static void setAudioSource(Context context, int source) {
		CommonUtil.putSharedPreferenceInt(context, "pref_setting_audio_source", source);
	}
	
	public static void setLaunchGameHomeAfterEnabled(Context context, boolean startSGamesAfterEnabled) {
		CommonUtil.putSharedPreferenceBoolean(context, "key_start_sgames_after_enabled", startSGamesAfterEnabled);
	}
	
	public static boolean isLaunchGameHomeAfterEnabled(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "key_start_sgames_after_enabled", false);
	}
	
	public static void setAddGameWelcome(Context context, boolean addGameWelcome) {
		CommonUtil.putSharedPreferenceBoolean(context, "key_add_game_welcome", addGameWelcome);
	}

	public static boolean isAddGameWelcome(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "key_add_game_welcome", false);
	}
	
	/**
	 * The time is stored exactly as given. The getter's 0 default is the "never set" sentinel that
	 * the timing checks rely on.
	 */
	public static void setFirstStartApplicationTime(Context context, long time) {
		CommonUtil.putSharedPreferenceLong(context, "key_first_start_application_time", time);
	}
	
	public static long getFirstStartApplicationTime(Context context) {
		return CommonUtil.getSharedPreferenceLong(context, "key_first_start_application_time", 0);
	}
	
	public static void setSetupWizardCompleteTime(Context context, long time) {
		CommonUtil.putSharedPreferenceLong(context, "key_setup_wizard_complete_time", time);
	}
	
	/**
	 * Zero means no close time has been recorded yet; isAfterHourFirstCloseLauncherHun writes the
	 * first value itself when it finds 0.
	 */
	public static long getFirstLauncherHunTime(Context context) {
		return CommonUtil.getSharedPreferenceLong(context, "key_launcher_notification_close_first_time", 0);
	}
	
	public static void setFirstLauncherHunTime(Context context, long time) {
		CommonUtil.putSharedPreferenceLong(context, "key_launcher_notification_close_first_time", time);
	}
	public static long getSetupWizardCompleteTime(Context context) {
		return CommonUtil.getSharedPreferenceLong(context, "key_setup_wizard_complete_time", 0);
	}
	
	/**
	 * Reports whether more than timeOfTime has passed since the stored setup-wizard completion
	 * time, measured against System.currentTimeMillis, so both must be epoch milliseconds. An
	 * unset value (0) always gives false. Example: completed at 1,000,000 with timeOfTime
	 * 3,600,000 gives false at 4,600,000 (the test is strictly greater) and true at 4,600,001.
	 */
	public static boolean isAfterFromSetupWizardComplete(Context context , long timeOfTime) {
		boolean isAfter 			  = false;
		long setupWizardCompleteTime  = 0;
		long currentTime              = 0;
		if ( getSetupWizardCompleteTime(context) == 0 ) {
			isAfter = false;
		} else {
			setupWizardCompleteTime  = getSetupWizardCompleteTime(context);
			currentTime              = System.currentTimeMillis();
			long afterFromTime       = setupWizardCompleteTime + timeOfTime;
			if ( currentTime > afterFromTime ) {
				isAfter = true;
			}
		}
		
		return isAfter;
	}
	
	/**
	 * Returns whether more than Define.GAME_TOOLS_1HOUR has elapsed since the first recorded
	 * launcher notification close. If none is recorded (0), it stores the current time first, so
	 * the first call measures from now and later calls measure from that stored start.
	 */
	public static boolean isAfterHourFirstCloseLauncherHun(Context context) {
		long firstLauncherHunTime = getFirstLauncherHunTime(context);
		if ( firstLauncherHunTime == 0 ) {
			firstLauncherHunTime = System.currentTimeMillis();
			setFirstLauncherHunTime(context, firstLauncherHunTime);
		}
		long currentTime = System.currentTimeMillis();
		// Only the local copy is shifted; the stored timestamp stays at the first value, so the
		// window stays anchored to it.
		firstLauncherHunTime += Define.GAME_TOOLS_1HOUR;
		// The comparison is strict, so a call landing exactly on the boundary still returns false.
		if ( firstLauncherHunTime < currentTime ) { 
			return true;
		}
		return false;
	}
	
	/**
	 * Converts the stored rate into a list position from 0 to 4. Example: a stored 3000000 gives
	 * 3. Any rate outside the five constants, such as 4000000 written through setBitrate, shows as
	 * 0, the same position as auto.
	 */
	public static int getBitrateUI(Context context) {
		int bps = CommonUtil.getSharedPreferenceInt(context, "pref_setting_bitrate", DEFAULT_BITRATE);
		switch (bps) {
		case BITRATE_AUTO:
			bps = 0;
			break;
		case BITRATE_6MBPS:
			bps = 1;
			break;
		case BITRATE_5MBPS:
			bps = 2;
			break;
		case BITRATE_3MBPS:
			bps = 3;
			break;
		case BITRATE_1MBPS:
			bps = 4;
			break;
		default:
			bps = 0;
			break;
		}
		return bps;
	}

	/**
	 * Inverse of getBitrateUI: maps a position to a rate, and any out-of-range position such as 7
	 * or -1 stores BITRATE_AUTO. It writes the same key as setBitrate, so a UI choice replaces any
	 * raw rate stored earlier.
	 */
	public static void setBitrateUI(Context context, int value) {
		int bps = BITRATE_AUTO;
		switch (value) {
		case 0:
			bps = BITRATE_AUTO;
			break;
		case 1:
			bps = BITRATE_6MBPS;
			break;
		case 2:
			bps = BITRATE_5MBPS;
			break;
		case 3:
			bps = BITRATE_3MBPS;
			break;
		case 4:
			bps = BITRATE_1MBPS;
			break;
		default:
			bps = BITRATE_AUTO;
			break;
		}
		CommonUtil.putSharedPreferenceInt(context, "pref_setting_bitrate", bps );
	}
	

	/**
	 * Falls back to "1280x720" when unset, which getAutoBPS maps to BITRATE_AUTO_720P.
	 */
	public static String getResolution(Context context) {
		return CommonUtil.getSharedPreferenceString(context, "pref_setting_resolution_new", "1280x720");
	}

	/**
	 * The string is stored unchecked. A value outside RESOLUTION_PRESET_LIST makes getAutoBPS fall
	 * back to the 720p rate.
	 */
	public static void setResolution(Context context, String value) {
		CommonUtil.putSharedPreferenceString(context, "pref_setting_resolution_new", value );
	}

	/**
	 * Reads the preference twice, once for the log and once for the return. When auto mode is set
	 * or nothing is stored it returns 0 rather than a usable rate, so callers need getAutoBPS or
	 * getAutoBitrate for an actual number.
	 */
	public static int getBitrate(Context context) {
		TLog.d("getBitrate : bitrate = " + CommonUtil.getSharedPreferenceInt(context, "pref_setting_bitrate", DEFAULT_BITRATE));

		return CommonUtil.getSharedPreferenceInt(context, "pref_setting_bitrate", DEFAULT_BITRATE);
	}

	/**
	 * Writes pref_setting_auto_bitrate, a key separate from pref_setting_bitrate, so calling this
	 * does not change isBitrateAuto or getBitrateUI.
	 */
	public static void setAutoBitrate(Context context, int value) {
		TLog.d("setAutoBitrate : bitrate = " + value);
		CommonUtil.putSharedPreferenceInt(context, "pref_setting_auto_bitrate", value );
	}
	
	/**
	 * Uses the CommonUtil overload without a default, so the value for an unset key comes from
	 * that helper.
	 */
	public static int getAutoBitrate(Context context){
		TLog.d("getAutoBitrate : bitrate = " + CommonUtil.getSharedPreferenceInt(context, "pref_setting_auto_bitrate"));

		return CommonUtil.getSharedPreferenceInt(context, "pref_setting_auto_bitrate");
	}
	
	/**
	 * True when the stored rate is 0 or nothing is stored, because DEFAULT_BITRATE is
	 * BITRATE_AUTO.
	 */
	public static boolean isBitrateAuto(Context context) {
		int bps = CommonUtil.getSharedPreferenceInt(context, "pref_setting_bitrate", DEFAULT_BITRATE);
		TLog.d("isBitrateAuto : bitrate = " + bps);
		return (bps == BITRATE_AUTO);
	}

	/**
	 * The raw value is written unchanged. Anything other than the five constants reads back from
	 * getBitrateUI as position 0.
	 */
	public static void setBitrate(Context context, int value) {
		TLog.d("setBitrate : bitrate = " + value);
		CommonUtil.putSharedPreferenceInt(context, "pref_setting_bitrate", value );
	}
	
	/**
	 * Returns null when no image string has been stored.
	 */
	public static String getUserProfileImage(Context context) {
		return CommonUtil.getSharedPreferenceString(context, "pref_setting_profile_image", null);
	}

	public static void setUserProfileImageEnable(Context context, boolean value) {
		CommonUtil.putSharedPreferenceBoolean(context, "pref_setting_profile_image_enable", value );
	}
	
	/**
	 * Uses the CommonUtil overload without a default, so the value for an unset key comes from
	 * that helper.
	 */
	public static boolean getUserProfileImageEnable(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "pref_setting_profile_image_enable");
	}
	
	public static void setUserProfileImage(Context context, String image) {
		CommonUtil.putSharedPreferenceString(context, "pref_setting_profile_image", image);
	}

	/**
	 * Returns 100 when no size has been stored.
	 */
	public static int getUserProfileSize(Context context) {
		return CommonUtil.getSharedPreferenceInt(context, "pref_setting_profile_size", 100);
	}
	
	public static void setUserProfileSize(Context context, int size) {
		CommonUtil.putSharedPreferenceInt(context, "pref_setting_profile_size", size);
	}
	
	/**
	 * Decides by the country code from DeviceUtil. A null or empty code gives true, a code equal
	 * to any entry of R.array.forbidden_country_array gives false, and any other code gives true.
	 * Matching uses case-sensitive String.equals.
	 */
	public static boolean isYoutubeAvailable(Context context) {
		String mcc = DeviceUtil.getCountryCode(context);
		boolean result = false;
		if (mcc == null || mcc.equals("")) {
			return true;
		}
		
		String[] forbidden_country = context.getResources().getStringArray(R.array.forbidden_country_array);
		
		for(String country : forbidden_country) {
			if(country.equals(mcc)) {
				// result still holds its initial false at this point, so a listed country returns
				// false.
				return result;
			}
		}

	    return true;
	}
	
	/**
	 * The preference key is spelled "color_compatiablity", and reads must use that exact spelling;
	 * the value defaults to false.
	 */
	public static boolean isYVUEnabled(Context context) {
	    return CommonUtil.getSharedPreferenceBoolean(context, "color_compatiablity", false);
	}
	
	public static void setYVUEnabled(Context context, boolean isEnabled) {
		CommonUtil.putSharedPreferenceBoolean(context, "color_compatiablity", isEnabled);
	}

	public static boolean isRecordEnable(Context context) {
	    return CommonUtil.getSharedPreferenceBoolean(context, "recordable");
	}
	
	public static void setRecordEnable(Context context, boolean isRecordEnable) {
		CommonUtil.putSharedPreferenceBoolean(context, "recordable", isRecordEnable);
	}
	
	/**
	 * Reads Settings.Secure rather than app preferences, so the value is shared with anything else
	 * reading that key. A stored 1 means on and any other stored value means off. An unset key
	 * reads as on only when checkChineseDevice is true.
	 */
	public static boolean isDisplayDalroVel(Context context) {
		if(DeviceUtil.checkChineseDevice(context)) {
			return (Settings.Secure.getInt(context.getContentResolver(), "pref_setting_display_play_tools", 1) == 1);
		} else {
			return (Settings.Secure.getInt(context.getContentResolver(), "pref_setting_display_play_tools", 0) == 1);
		}
	}

	/**
	 * The order matters. It logs the event through ContextProviderUtil with 1000 or 0, reads the
	 * current state, clears the key lock if the state is changing, and then writes. Reading before
	 * putInt is required; after the write the comparison would always match and the lock would
	 * never be cleared.
	 */
	public static void setDisplayDalroVel(Context context, boolean displaygametools) {
		TLog.u("setDisplayDalroVel " + displaygametools);
		ContextProviderUtil.getinstance(context).insertStatusLog(context.getPackageName(), "GT05", null,
				                                                         displaygametools?1000L:0L);
		boolean tool_on = isDisplayDalroVel(context);
		// The comparison uses the effective value, including the device-dependent default. On a
		// device where an unset key reads as on, passing true while unset leaves the lock
		// untouched.
		if(tool_on != displaygametools) {
			setKeyLock(context, false);
		}
		Settings.Secure.putInt(context.getContentResolver(), "pref_setting_display_play_tools", displaygametools ? 1 : 0);
	}

	/**
	 * Defaults to true when unset. This is a separate app preference, not the Settings.Secure key
	 * used by isDisplayDalroVel.
	 */
	public static boolean isShowDalroVel(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "pref_setting_show_play_tools", true);
	}

	public static void setShowDalroVel(Context context, boolean isDisplayable) {
		TLog.d("setShowDalroVel " + isDisplayable);
		CommonUtil.putSharedPreferenceBoolean(context, "pref_setting_show_play_tools", isDisplayable);
	}

	public static int getDalroVelHiddenViCnt(Context context){
		return CommonUtil.getSharedPreferenceInt(context, "pref_setting_show_play_tools_noti_cnt", 0);
	}

	/**
	 * The count is stored exactly as passed, without bounds; the getter returns 0 when unset.
	 */
	public static void setDalroVelHiddenViCnt(Context context, int cnt){
		TLog.d("setDalroVelHiddenViCnt " + cnt);

		CommonUtil.putSharedPreferenceInt(context, "pref_setting_show_play_tools_noti_cnt", cnt);
	}

	public static boolean isShownDalroVelIntro(Context context){
		return CommonUtil.getSharedPreferenceBoolean(context, "pref_setting_display_play_tools_intro", false);
	}

	public static void setShownDalroVelIntro(Context context, boolean isDisplayable){
		CommonUtil.putSharedPreferenceBoolean(context, "pref_setting_display_play_tools_intro", isDisplayable);
	}

	/**
	 * Only a stored 1 counts as on; an unset key or any other value reads as off.
	 */
	public static boolean isNoAlertsOn(Context context) {
		return (Settings.Secure.getInt(context.getContentResolver(), "pref_setting_no_interruption", 0) == 1);
	}
	
	public static void setNoAlertsOn(Context context, boolean isEnable) { 
		Settings.Secure.putInt(context.getContentResolver(), "pref_setting_no_interruption", isEnable ? 1:0); 
	}
	
	/**
	 * Writes the string as given into Settings.System and returns putString's success flag; its
	 * contents are not parsed here.
	 */
	public static boolean setNoAlertsGameList(Context context, String annotatedPkgName) {
		return Settings.System.putString(context.getContentResolver(), "game_no_interruption_white_list", annotatedPkgName);
	}
	
	/**
	 * Returns null when the key has never been written.
	 */
	public static String getNoAlertsGameList(Context context) {
		return Settings.System.getString(context.getContentResolver(), "game_no_interruption_white_list");
	}
	
	/**
	 * Uses Settings.System key game_no_interruption, which is independent of the Settings.Secure
	 * key behind isNoAlertsOn; the two setters do not keep them in sync.
	 */
	public static boolean isNoAlertsOnSystemSettings(Context context) {
		return (Settings.System.getInt(context.getContentResolver(), "game_no_interruption", 0) == 1);
	}
	
	public static void setNoAlertsOnSystemSettings(Context context, boolean isEnable) { 
		TLog.u("setNoAlertsOnSystemSettings : " + isEnable);
		Settings.System.putInt(context.getContentResolver(), "game_no_interruption", isEnable ? 1:0); 
	}

	public static boolean isGuideShown(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "SKEY_GUIDE_SHOWN", false);
	}

	public static void setGuideShown(Context context, boolean isShown) {
		CommonUtil.putSharedPreferenceBoolean(context, "SKEY_GUIDE_SHOWN", isShown);
	}

	public static boolean isRecordingGuideShown(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "SKEY_RECORDING_GUIDE_SHOWN", false);
	}

	public static void setRecordingGuideShown(Context context, boolean isShown) {
		CommonUtil.putSharedPreferenceBoolean(context, "SKEY_RECORDING_GUIDE_SHOWN", isShown);
	}
	
	public static boolean isNoneRecordingGuideShown(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "SKEY_NONE_RECORDING_GUIDE_SHOWN", false);
	}

	public static void setNoneRecordingGuideShown(Context context, boolean isShown) {
		CommonUtil.putSharedPreferenceBoolean(context, "SKEY_NONE_RECORDING_GUIDE_SHOWN", isShown);
	}
	
	/**
	 * Same default rule as isDisplayDalroVel: an unset key reads as enabled only when
	 * checkChineseDevice is true.
	 */
	public static boolean isGameHomeEnable(Context context) {
		if(DeviceUtil.checkChineseDevice(context)) {
			return (Settings.Secure.getInt(context.getContentResolver(), "game_home_enable", 1) == 1);
		} else {
			return (Settings.Secure.getInt(context.getContentResolver(), "game_home_enable", 0) == 1);
		}
	}

	/**
	 * Delegates to SettingUtil instead of reading game_home_enable directly.
	 */
	public static boolean isGameHomeEnableSync(Context context) {
		return SettingUtil.get(context).isGameHomeEnableSync();
	}

	/**
	 * When enabling, both notification-close flags are set true before delegating to SettingUtil.
	 * Disabling leaves those flags unchanged.
	 */
	public static void setGameHomeEnableSync(Context context, boolean enable) {
		if ( enable ) {
			setLauncherNotificationClose(context, true);
			setSelectedNotificationClose(context, true );
		}
		SettingUtil.get(context).setGameHomeEnabled(enable);
	}
	
	public static void setGameHomeEnable(Context context, boolean enable) {
		Settings.Secure.putInt(context.getContentResolver(), "game_home_enable", enable ? 1:0); 
	}

	/**
	 * The key is the prefix joined directly to packageName with no separator, giving one value per
	 * package; it defaults to 1.0f.
	 */
	public static float getToolkitHandlePosition(Context context, String packageName) {
		return CommonUtil.getSharedPreferenceFloat(context,
				"SKEY_TOOLKIT_HANDLE_POSITION" + packageName, 1.0f);
	}

	public static void setToolkitHandlePosition(Context context, String packageName, float position) {
		CommonUtil.putSharedPreferenceFloat(context,
				"SKEY_TOOLKIT_HANDLE_POSITION" + packageName, position);
	}

	/**
	 * Uses the same per-package key scheme as the position and defaults to side 2 when unset.
	 */
	public static int getToolkitHandleSide(Context context, String packageName) {
		return CommonUtil.getSharedPreferenceInt(context,
				"SKEY_TOOLKIT_HANDLE_SIDE" + packageName, 2);
	}

	public static void setToolkitHandleSide(Context context, String packageName, int side) {
		CommonUtil.putSharedPreferenceInt(context,
				"SKEY_TOOLKIT_HANDLE_SIDE" + packageName, side);
	}
	
	public static boolean getBrightness(Context context) {
	    return CommonUtil.getSharedPreferenceBoolean(context, "recordable");
	}

	public static void setBrightNessValue(Context context, int value){
		CommonUtil.putSharedPreferenceInt(context , "bright_value", value);
	}

	/**
	 * The caller supplies the default, so an unset brightness returns whatever defaultValue is
	 * passed.
	 */
	public static int getBrightNessValue(Context context, int defaultValue){
		return CommonUtil.getSharedPreferenceInt(context , "bright_value", defaultValue);
	}
	
	public static void setBrightNessAuto(Context context, boolean isAutoBrightNess){
		CommonUtil.putSharedPreferenceBoolean(context , "bright_auto", isAutoBrightNess);
	}
	
	public static boolean getBrightNessAuto(Context context, boolean isAuto){
		return CommonUtil.getSharedPreferenceBoolean(context , "bright_auto", isAuto);
	}

	/**
	 * Defaults to true until a setter stores false, as do the other "first" flags below.
	 */
	public static boolean isGameFoldedFirstTime(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "key_games_folded_first_time", true);
	}

	public static void setGameFoldedFirstTime(Context context, boolean isFirstTime) {
		CommonUtil.putSharedPreferenceBoolean(context, "key_games_folded_first_time", isFirstTime);
	}

	public static boolean isRecordedPermissionFirstTime(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "key_recorded_permission_first_time", true);
	}

	public static void setRecordedPermissionFirstTime(Context context, boolean isFirstTime) {
		CommonUtil.putSharedPreferenceBoolean(context, "key_recorded_permission_first_time", isFirstTime);
	}
	
	public static boolean isGameInstalledFirst(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "key_games_installedfirst_time", true);
	}
	
	public static void setGameInstalledFirst(Context context, boolean isInstalledFirst) {
		CommonUtil.putSharedPreferenceBoolean(context, "key_games_installedfirst_time", isInstalledFirst);
	}

	/**
	 * Per-package key with no separator; the string "empty" is returned when nothing is stored for
	 * that package.
	 */
	public static String getGameExecutionTime(Context context, String packageName) {
		return CommonUtil.getSharedPreferenceString(context, "pref_game_execution_time"+packageName, "empty");
	}

	public static void setGameExecutionTime(Context context, String packageName, String execute) {
		CommonUtil.putSharedPreferenceString(context, "pref_game_execution_time" + packageName, execute);
	}

	/**
	 * Returns -1 when no process id has been stored for the package.
	 */
	public static int getGamePID(Context context, String packageName) {
		return CommonUtil.getSharedPreferenceInt(context, "pref_game_process_id"+packageName, -1);
	}

	public static void setGamePID(Context context, String packageName, int pid) {
		CommonUtil.putSharedPreferenceInt(context, "pref_game_process_id"+packageName, pid);
	}

	public static boolean isNoAlertFirst(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "key_first_no_alert", true);
	}

	public static void setNoAlertFirst(Context context, boolean isNoAlertFirst) {
		CommonUtil.putSharedPreferenceBoolean(context, "key_first_no_alert", isNoAlertFirst);
	}
	
	public static boolean isGameToolFirst(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "key_first_game_tool", true);
	}

	public static void setGameToolFirst(Context context, boolean isGameToolFirst) {
		CommonUtil.putSharedPreferenceBoolean(context, "key_first_game_tool", isGameToolFirst);
	}

	/**
	 * Both the mode and its temporary copy default to 1 and live under separate keys, so setting
	 * one does not change the other.
	 */
	public static int getGameTunnerMode(Context context) {
		return CommonUtil.getSharedPreferenceInt(context, "key_game_tunner_mode", 1);
	}

	public static void setGameTunnerMode(Context context, int mode) {
		CommonUtil.putSharedPreferenceInt(context, "key_game_tunner_mode", mode);
	}

	public static int getGameTunnerModeTemporarily(Context context) {
		return CommonUtil.getSharedPreferenceInt(context, "key_game_tunner_mode_temp", 1);
	}

	public static void setGameTunnerModeTemporarily(Context context, int mode) {
		CommonUtil.putSharedPreferenceInt(context, "key_game_tunner_mode_temp", mode);
	}

	public static boolean isFirstRun(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "firstrun", true);
	}

	public static void setFirstRun(Context context, boolean firstRun) {
		CommonUtil.putSharedPreferenceBoolean(context, "firstrun", firstRun);
	}

	public static void setSelectedNotificationClose(Context context, boolean isClose) {
		CommonUtil.putSharedPreferenceBoolean(context, "key_select_notificationclose", isClose);
	}

	public static boolean isSelectedNotificationClose(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "key_select_notificationclose", false);
	}
	
	/**
	 * setGameHomeEnableSync(true) also sets this flag to true.
	 */
	public static void setLauncherNotificationClose(Context context, boolean isClose) {
		CommonUtil.putSharedPreferenceBoolean(context, "key_launcher_notification_close", isClose);
	}

	public static boolean isLauncherNotificationClose(Context context) {
		return CommonUtil.getSharedPreferenceBoolean(context, "key_launcher_notification_close", false);
	}

	public static void setLauncherNotificationCount(Context context, int count) {
		CommonUtil.putSharedPreferenceInt(context, "key_launhcer_notification_count", count);
	}
	
	public static int getLauncherNotificationCount(Context context) {
		return CommonUtil.getSharedPreferenceInt(context, "key_launhcer_notification_count", 0);
	}
	
	/**
	 * A Settings.Secure value of 1 means locked. setDisplayDalroVel clears it whenever the display
	 * state changes.
	 */
	public static boolean isKeyLocked(Context context) {
		return (Settings.Secure.getInt(context.getContentResolver(), "KEY_RECENT_BACK_KEY_LOCK", 0) == 1);
	}

	public static void setKeyLock(Context context, boolean set) {
		Settings.Secure.putInt(context.getContentResolver(), "KEY_RECENT_BACK_KEY_LOCK", set?1:0);
	}

    /**
     * True only when the stored terms-and-conditions read value is 4 or higher.
     */
    public static boolean isDisclaimerConfirm(Context context) {
        return isGameLauncherTermsAndConditionAgreed(context);
    }
    
    /**
     * Writes 4 for true and 0 for false to the terms-and-conditions key, so a confirmed disclaimer
     * reads back true through isGameLauncherTermsAndConditionAgreed.
     */
    public static void setDisclaimerConfirm(Context context, boolean isDisclaimerConfirm) {
    	if(isDisclaimerConfirm){
    		setLauncherTncReadCondition(context, 4);
    	} else {
    		setLauncherTncReadCondition(context, 0);
    	}
    }
    
    public static void setKeyLockSettings(Context context, int mode) {
    	Settings.Secure.putInt(context.getContentResolver(), "KEY_RECENT_BACK_KEY_LOCK_SETTINGS", mode);
    }
    
    /**
     * Returns 2 when the key has never been written.
     */
    public static int getKeyLockSettings(Context context) {
    	return Settings.Secure.getInt(context.getContentResolver(), "KEY_RECENT_BACK_KEY_LOCK_SETTINGS", 2);
    }
    
    public static String getStubHideNewMarkPackageName(Context context) {
    	// default "empty"
    	return CommonUtil.getSharedPreferenceString(context, "pref_last_hide_newbadge_stub_package", "empty");
    }
    
    public static void setStubHideNewMarkPackageName(Context context, String packageName) {
    	CommonUtil.putSharedPreferenceString(context, "pref_last_hide_newbadge_stub_package", packageName);
    }
  
    public static void setGameLauncherNeedFreshStart(Context context, boolean flag) {
    	Settings.Secure.putInt(context.getContentResolver(), "pref_setting_gamelauncher_need_fresh_start", flag?1:0);
    }
    
    public static boolean isGameLauncherNeededFreshStart(Context context) {
    	return (Settings.Secure.getInt(context.getContentResolver(), "pref_setting_gamelauncher_need_fresh_start", 0)==1);
    }

	/**
	 * Null, empty or single-space input stores 0, and other text goes through Integer.parseInt, so
	 * "312" stores 312. Other non-numeric text, such as "1.2" or " 5", makes parseInt throw
	 * NumberFormatException, which is not caught, and nothing is written.
	 */
	public static void setLauncherStubServerVersion(Context context , String gameLauncherStubServerVersion ){
		int version ;
		if(gameLauncherStubServerVersion == null ){
			version = 0;
		} else if( gameLauncherStubServerVersion.isEmpty()||gameLauncherStubServerVersion.equals("")||gameLauncherStubServerVersion.equals(" ")){
			version = 0;
		} else {
			version = Integer.parseInt(gameLauncherStubServerVersion );
		}

		Settings.Secure.putInt(context.getContentResolver(), "launcher_version_server" , version );
	}

	/**
	 * Returns 0 when unset, the same value the setter stores for blank input.
	 */
	public static int getLauncherStubServerVersion(Context context ){
		int version = 0;

		version = Settings.Secure.getInt(context.getContentResolver() , "launcher_version_server"  , 0 );

		return version;
	}

	/**
	 * Uses the same parsing rules as setLauncherStubServerVersion, including the uncaught
	 * NumberFormatException, and writes to tools_version_server.
	 */
	public static void setToolsStubServerVersion (Context context , String dalroVelStubServerVersion ){
		int version;
		if( dalroVelStubServerVersion == null ){
			version = 0;
		} else if(dalroVelStubServerVersion.isEmpty()||dalroVelStubServerVersion.equals("")||dalroVelStubServerVersion.equals(" ")){
			version = 0;
		} else{
			version = Integer.parseInt(dalroVelStubServerVersion);
		}
		Settings.Secure.putInt(context.getContentResolver() , "tools_version_server" , version );

	}

	public static int getToolsStubServerVersion(Context context  ){
		int version = 0;

		version = Settings.Secure.getInt(context.getContentResolver() , "tools_version_server" , 0);

		return version;
	}


	/**
	 * The stored number is what isGameLauncherTermsAndConditionAgreed compares against 4;
	 * setDisclaimerConfirm writes only 4 or 0.
	 */
	public static void setLauncherTncReadCondition(Context context , int setVersion){
		Settings.Secure.putInt(context.getContentResolver() , "game_launcher_tnc_read" , setVersion);
	}

	public static int getLauncherTncReadCondition(Context context ){
		int version = 0;

		version = Settings.Secure.getInt(context.getContentResolver() , "game_launcher_tnc_read" , 0);

		return version;
	}

     /**
      * The required version is fixed at 4, and any stored value at or above it counts as agreed: 5
      * gives true and 3 gives false. Both values are logged at error level on every call.
      */
     public static boolean isGameLauncherTermsAndConditionAgreed(Context context){
    	 int curVersion = getLauncherTncReadCondition(context);
    	 int newVersion = 4;
    	 TLog.e("TNC curVersion : "+ curVersion);
    	 TLog.e("TNC newVersion : "+ newVersion);
    	 if( curVersion >= newVersion )
    	     return true;
    	 else 
    		 return false;
     }

	/**
	 * Picks a rate by exact match of the stored resolution against the presets. The checks are
	 * independent ifs, but the preset strings are distinct, so at most one matches. Example:
	 * "960x540" gives BITRATE_AUTO_540P, while an unmatched value such as "800x600" keeps the
	 * BITRATE_AUTO_720P starting value.
	 */
	public static int getAutoBPS(Context context) {
		String resolution = SettingData.getResolution(context);
		int bps = BITRATE_AUTO_720P;
		if (resolution.equals(RESOLUTION_PRESET_LIST[0])) //1080p
			bps = BITRATE_AUTO_1080P;
		if (resolution.equals(RESOLUTION_PRESET_LIST[1])) //720p
			bps = BITRATE_AUTO_720P;
		if (resolution.equals(RESOLUTION_PRESET_LIST[2])) //540p
			bps = BITRATE_AUTO_540P;
		if (resolution.equals(RESOLUTION_PRESET_LIST[3])) //480p
			bps = BITRATE_AUTO_480P;
		if (resolution.equals(RESOLUTION_PRESET_LIST[4])) //360p
			bps = BITRATE_AUTO_360P;
		TLog.e("SettingData.getAutoBPS : " + bps);
		return bps;
	}

	/**
	 * Settings.Secure value that defaults to 0 and is logged on every read.
	 */
	public static int getDownloadableScenarioStep(Context context) {
		int step = Settings.Secure.getInt(context.getContentResolver(), "key_downloadble_scenario_step", 0);
		TLog.e("step is " + step);
		return step;	    
	}
	
	public static void setDownloadableScenarioStep(Context context, int step) {
		TLog.e("step set to " + step);
		Settings.Secure.putInt(context.getContentResolver(), "key_downloadble_scenario_step", step);
	}
	
	/**
	 * Returns true for any nonzero value, including the 2 written by setGameIconsHidden(false), so
	 * only an unset or zero key reads as disabled.
	 */
	public static boolean isGameIconHiddenFunctionEnable(Context context) {
		int key_value = Settings.Secure.getInt(context.getContentResolver(), "game_home_hidden_games", 0);
		TLog.e("Function Key Value is " + key_value);
		return key_value == 0?false:true;
	}
	
	/**
	 * Only a stored 1 counts as hidden; both 0 (never set) and 2 read as false.
	 */
	public static boolean isGameIconsHidden(Context context){
		return Settings.Secure.getInt(context.getContentResolver() , "game_home_hidden_games" , 0 ) == 1 ;
	}

	/**
	 * Writes 1 or 2 and never 0, so after any call isGameIconHiddenFunctionEnable returns true.
	 */
	public static void setGameIconsHidden(Context context , boolean isHide){
		Settings.Secure.putInt(context.getContentResolver() , "game_home_hidden_games" , isHide? 1 : 2 );
		TLog.e("Set to "+isHide);
	}

	public static void setNewMenuCount( Context context , int count ){
		CommonUtil.putSharedPreferenceInt( context , "key_new_menu_count" , count );
	}

	/**
	 * Uses the CommonUtil overload without a default, so the value for an unset key comes from
	 * that helper.
	 */
	public static int getNewMenuCount( Context context ) {
		return CommonUtil.getSharedPreferenceInt( context, "key_new_menu_count");
	} 

	public static void setGameManagerVersion(Context context , float version){
		TLog.e("set Game Manager Version is " + version);
		CommonUtil.putSharedPreferenceFloat(context, "key_gamemanager_version", version);
	}

	/**
	 * Returns 1.0f when no version has been stored and logs the value on every read.
	 */
	public static float getGameManagerVersion(Context context) {
		float version = CommonUtil.getSharedPreferenceFloat(context, "key_gamemanager_version", 1.0f);
		TLog.e("get Game Manager Version is " + version);
		return version;
	}

	/**
	 * Returns a fixed launcher package name when no previous default has been stored.
	 */
	public static String getPrevDefaultLauncher(Context context){
		return CommonUtil.getSharedPreferenceString(context, "pref_prev_default_launcher", "com.sec.android.app.launcher" );
	}

	public static void setPrevDefaultLauncher(Context context , String launcher){
		CommonUtil.putSharedPreferenceString(context, "pref_prev_default_launcher", launcher);
	}
	
	/**
	 * Read-only check of the Settings.Secure key "sem_perfomance_mode", where only 1 counts as on.
	 */
	public static boolean isPerformanceGameModeOn(Context context) {
		return Settings.Secure.getInt(context.getContentResolver(), "sem_perfomance_mode", 0) == 1;
	}
}
