/*
 * Keeps the game tools' settings and bookkeeping values behind static getter and setter pairs over
 * several stores: app preferences through SharedPreferencesUtil, secure strings through
 * PrivatePreferencesUtil, the Android Settings.Secure, Settings.Global and Settings.System tables,
 * and the enabled state of one package. Most getters pass their own default for an absent key, and
 * a few also correct or repair what they read: getAutoScreenTouchLockTime, getHotKey and
 * isGameLauncherEnabled. Many features keep two values: the user's choice in preferences and a
 * ...Runtime flag in Settings.Secure. Nothing in the class copies one to the other, so callers
 * must set both. A getter and its setter agree only because they spell the same key string, so
 * renaming a key means changing both.
 */
package com.samsung.android.game.gametools.common.model;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.RecordSetting;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.MultiWindowUtil;
import com.samsung.android.game.gametools.common.utility.PackageManagerWrapper;
import com.samsung.android.game.gametools.common.utility.PrivatePreferencesUtil;
import com.samsung.android.game.gametools.common.utility.SharedPreferencesUtil;
import com.samsung.android.game.gametools.common.utility.ThemeUtil;

import java.util.ArrayList;

/**
 * Holds only constants and static methods. Each method takes a Context and goes straight to its
 * store, so nothing is cached here and a read reflects the last write made through the same store.
 */
public class SettingData {
	private static final String TAG = SettingData.class.getSimpleName();
	/**
	 * Values for game_incoming_call_type: 0 means block and 1 means allow. A boolean true
	 * therefore maps to 0, the reverse of the 1-for-on rule the other Settings flags in this class
	 * follow.
	 */
	private static final int CALL_UI_BLOCK = 0;
	private static final int CALL_UI_ALLOW = 1;
	/**
	 * Bit flags combined into game_auto_temperature_control. Turning control on writes both, 0x01
	 * | 0x02 = 3, and turning it off writes 0, clearing both.
	 */
	private static final int FLAG_TEMPERATURE_CONTROL_BRIGHTNESS = 0x01;
	private static final int FLAG_TEMPERATURE_CONTROL_AUDIO = 0x02;

	/**
	 * Named screenshot resolution values. getScreenshotResolution defaults to HIGH (100), but
	 * neither it nor its setter checks that a stored value is one of these three.
	 */
	public static final int SCREENSHOT_RESOLUTION_LOW = 25;
	public static final int SCREENSHOT_RESOLUTION_MEDIUM = 50;
	public static final int SCREENSHOT_RESOLUTION_HIGH = 100;

	/**
	 * Returned by getLockScreenAlpha when no alpha has been stored.
	 */
	public static final float LOCK_SCREEN_DEFAULT_ALPHA = 0.9f;

	/**
	 * Auto touch-lock delays; the names give them as 30 seconds up to 3 minutes.
	 * getAutoScreenTouchLockTime accepts only these four values.
	 */
	public static final int AUTO_SCREEN_TOUCH_LOCK_30SECOND = 30;
	public static final int AUTO_SCREEN_TOUCH_LOCK_1MINUTE = 60;
	public static final int AUTO_SCREEN_TOUCH_LOCK_2MINUTES = 120;
	public static final int AUTO_SCREEN_TOUCH_LOCK_3MINUTES = 180;

	/**
	 * The four accepted delays in ascending order, 30, 60, 120 and 180. These are the same cases
	 * getAutoScreenTouchLockTime lets through unchanged.
	 */
	public static final int[] AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES = {AUTO_SCREEN_TOUCH_LOCK_30SECOND, AUTO_SCREEN_TOUCH_LOCK_1MINUTE, AUTO_SCREEN_TOUCH_LOCK_2MINUTES, AUTO_SCREEN_TOUCH_LOCK_3MINUTES};

	/**
	 * isAfterFromSetupWizardComplete treats 0, the getter's default, as never recorded, so storing
	 * 0 here has the same effect as storing nothing.
	 */
	public static void setSetupWizardCompleteTime(final Context _context, final long timeMillis) {
		SharedPreferencesUtil.INSTANCE.putLong(_context, "key_setup_wizard_complete_time", timeMillis);
	}

	public static long getSetupWizardCompleteTime(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getLong(_context, "key_setup_wizard_complete_time", 0);
	}

	public static void setLastSCPMPolicyCheckTime(final Context _context, final long timeMillis) {
		SharedPreferencesUtil.INSTANCE.putLong(_context, "key_scpm_policy_check_time", timeMillis);
	}

	/**
	 * Returns 0L until setLastSCPMPolicyCheckTime has run. Elapsed time measured against it on
	 * first use is therefore the whole current epoch time.
	 */
	public static long getLastSCPMPolicyCheckTime(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getLong(_context, "key_scpm_policy_check_time", 0L);
	}

	@SuppressWarnings("unused")
	public static boolean isAfterFromSetupWizardComplete(final Context _context, long detTime) {
		// Starts false so that an unrecorded setup time (0) yields false instead of a comparison
		// against the epoch.
		boolean retVal = false;
		if (getSetupWizardCompleteTime(_context) != 0) {
			// The preference is read a second time here; the first read only served the zero test.
			long setupComplete = getSetupWizardCompleteTime(_context);
			long now = System.currentTimeMillis();
			TLog.u(TAG, "isAfterFromSetupWizardComplete - now : " + now + ", setup : " + setupComplete + ", det : " + detTime);
			// The comparison is strict. With setup at 1,000,000 ms and detTime 60,000, now =
			// 1,060,000 gives false and now = 1,060,001 gives true.
			retVal = now > setupComplete + detTime;
		}

		return retVal;
	}

	public static boolean isDisplayDalroVel(final Context _context) {
		// Only an exact 1 counts as on. A missing key reads as 0, and any other stored value, such
		// as 2, also reads as off.
		return Settings.Secure.getInt(_context.getContentResolver(),
				"pref_setting_display_play_tools", 0) == 1;
	}

	public static void setDisplayDalroVel(final Context _context,
			final boolean isEnable) {
		TLog.d(TAG, "setDisplayDalroVel " + isEnable);
		// The status log entry is written before the setting: 1000L for on, 0L for off. The "GT05"
		// tag and the long value are passed to ContextProviderUtil as they are.
		ContextProviderUtil.getinstance(_context).insertStatusLog(_context.getPackageName(), "GT05", null, isEnable ? 1000L : 0L);
		Settings.Secure.putInt(_context.getContentResolver(),
				"pref_setting_display_play_tools", isEnable ? 1 : 0);
	}

	public static boolean isNoAlertsOn(final Context _context) {
		// App-preference copy of the no-alerts choice, kept apart from the game_no_interruption
		// system setting read by isNoAlertsOnSystemSettings. Setting one does not change the
		// other.
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_alarm_ui_block", false);
	}

	public static void setNoAlertsOn(final Context _context,
			final boolean isEnable) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_alarm_ui_block", isEnable);
	}

	public static boolean isCallUIBlockOn(final Context _context) {
		// When the key has never been written, the default comes from
		// DeviceUtil.isChinaCountryIso(). That call runs on every read, so the unset default can
		// differ from one device to another.
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_call_ui_block", DeviceUtil.isChinaCountryIso());
	}

	public static void setCallUIBlockOn(final Context _context,
			final boolean isEnable) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_call_ui_block", isEnable);
	}

	/**
	 * The user's stored choice. The flag written to Settings.Secure is the separate
	 * game_autobrightness_lock key in the Runtime pair below, and nothing here keeps the two in
	 * step.
	 */
	public static boolean isAutoBrightnessLockOn(final Context context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(context, "pref_setting_auto_brightness_lock_on", false);
	}

	public static void setAutoBrightnessLockOn(final Context context,
			final boolean isEnable) {
		SharedPreferencesUtil.INSTANCE.putBoolean(context, "pref_setting_auto_brightness_lock_on", isEnable);
	}

	public static boolean isAutoBrightnessLockOnRuntime(final Context context) {
		// Only a stored 1 counts as on; a missing key reads as off.
		return Settings.Secure.getInt(context.getContentResolver(),
				"game_autobrightness_lock", 0) == 1;
	}

	public static void setAutoBrightnessLockOnRuntime(final Context context,
			final boolean isEnable) {
		TLog.u(TAG, "setAutoBrightnessLockOnRuntime : " + isEnable);
		// Writing to Settings.Secure needs the WRITE_SECURE_SETTINGS permission. Without it the
		// platform throws SecurityException, and this method does not catch it.
		Settings.Secure.putInt(context.getContentResolver(),
				"game_autobrightness_lock", isEnable ? 1 : 0);
	}

	/**
	 * Same two-store split as auto brightness: the preference lives here, and
	 * game_double_swipe_enable is handled by the Runtime pair.
	 */
	public static boolean isDoubleSwipeOn(final Context context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(context, "pref_setting_double_swipe_on", false);
	}

	public static void setDoubleSwipeOn(final Context context,
			final boolean isEnable) {
		SharedPreferencesUtil.INSTANCE.putBoolean(context, "pref_setting_double_swipe_on", isEnable);
	}

	public static boolean isDoubleSwipeOnRuntime(final Context context) {
		return Settings.Secure.getInt(context.getContentResolver(),
				"game_double_swipe_enable", 0) == 1;
	}

	public static void setDoubleSwipeOnRuntime(final Context context,
			final boolean isEnable) {
		TLog.u(TAG, "setDoubleSwipeOnRuntime : " + isEnable);
		Settings.Secure.putInt(context.getContentResolver(),
				"game_double_swipe_enable", isEnable ? 1 : 0);
	}

	@TargetApi(Build.VERSION_CODES.O_MR1)
	public static boolean isEdgePanelEnabled(final Context context) {
		boolean retVal = false;

		// Easy mode short-circuits to false without reading the global setting at all.
		if (ThemeUtil.isEasyModeOn(context)) {
			TLog.w(TAG, "EasyMode on. Edge panel determine as disable");
		} else {
			try {
				// The overload without a default throws SettingNotFoundException when edge_enable
				// is absent. That case is caught and logged and leaves retVal false; only an exact
				// 1 gives true.
				retVal = Settings.Global.getInt(context.getContentResolver(), "edge_enable") == 1;
			} catch (Settings.SettingNotFoundException e) {
				TLog.e(TAG, "Settings.Global.EDGE_ENABLE null. it could not possible.");
			}
		}

		return retVal;
	}

	public static boolean isEdgePanelLockOn(final Context _context) {
		// Preference side of the edge touch lock. The Settings.Secure flag is
		// game_edgescreen_touch_lock, handled by the Runtime pair below.
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_setting_edge_touch_lock_on", false);
	}

	public static void setEdgePanelLockOn(final Context _context, final boolean isEnable) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_setting_edge_touch_lock_on", isEnable);
	}

	public static boolean isEdgePanelLockOnRuntime(final Context _context) {
		return Settings.Secure.getInt(_context.getContentResolver(),
				"game_edgescreen_touch_lock", 0) == 1;
	}

	public static void setEdgePanelLockOnRuntime(final Context _context,
			final boolean isEnable) {
		TLog.u(TAG, "setEdgePanelLockOnRuntime : " + isEnable);
		Settings.Secure.putInt(_context.getContentResolver(),
				"game_edgescreen_touch_lock", isEnable ? 1 : 0);
	}

	/**
	 * Uses the same 1/0 encoding as the other secure flags. Unlike most setters in this class, its
	 * setter logs nothing.
	 */
	public static boolean isTouchScreenLockSecureForSSRM(final Context _context) {
		return Settings.Secure.getInt(_context.getContentResolver(),
				"game_touchscreen_lock", 0) == 1;
	}

	public static void setTouchScreenLockSecureForSSRM(final Context _context,
			final boolean isEnable) {
		Settings.Secure.putInt(_context.getContentResolver(), "game_touchscreen_lock", isEnable ? 1 : 0);
	}

	public static boolean isPressureTouchLockOn(final Context _context) {
		boolean result = SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_setting_pressure_touch_lock_on", false);

		return result;
	}

	public static void setPressureTouchLockOn(final Context _context, final boolean isEnable) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_setting_pressure_touch_lock_on", isEnable);
	}

	/**
	 * Falls back to 180 when nothing is stored.
	 */
	public static int getAutoScreenTouchLockTime(final Context _context) {
		int result = SharedPreferencesUtil.INSTANCE.getInt(_context, "pref_setting_auto_screen_touch_lock_time", SettingData.AUTO_SCREEN_TOUCH_LOCK_3MINUTES);

		// Any stored value outside the four constants falls to the default branch; for example, 45
		// becomes 180. The stored value is left as it is, so the same fallback repeats on every
		// read.
		switch (result) {
			case AUTO_SCREEN_TOUCH_LOCK_30SECOND:
			case AUTO_SCREEN_TOUCH_LOCK_1MINUTE:
			case AUTO_SCREEN_TOUCH_LOCK_2MINUTES:
			case AUTO_SCREEN_TOUCH_LOCK_3MINUTES:
				break;
			default:
				result = AUTO_SCREEN_TOUCH_LOCK_3MINUTES;
				break;
		}

		return result;
	}

	/**
	 * Stores the value unchecked. An out-of-range time is corrected only when it is read back
	 * through getAutoScreenTouchLockTime.
	 */
	public static void setAutoScreenTouchLockTime(final Context _context, final int time) {
		SharedPreferencesUtil.INSTANCE.putInt(_context, "pref_setting_auto_screen_touch_lock_time", time);
	}

	public static boolean isAutoScreenTouchLockOn(final Context _context) {
		// Defaults to true: the auto touch lock counts as on until something stores false.
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_setting_auto_screen_touch_lock_on", true);
	}

	public static void setAutoScreenTouchLockOn(final Context _context, final boolean isEnable) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_setting_auto_screen_touch_lock_on", isEnable);
	}

	public static boolean isPublicWifiBlockOn(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_setting_public_wifi_block_on", false);
	}

	public static void setPublicWifiBlockOn(final Context _context, final boolean isEnable) {
		TLog.u(TAG, "setPublicWifiBlockOn : " + isEnable);

		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_setting_public_wifi_block_on", isEnable);
	}

	public static boolean isBixbyBlockOn(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_setting_bixby_block_on", false);
	}

	public static void setBixbyBlockOn(final Context _context, final boolean isEnable) {
		TLog.u(TAG, "setBixbyBlockOn : " + isEnable);

		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_setting_bixby_block_on", isEnable);
	}

	/**
	 * Runtime counterpart of the preference above; only a stored 1 counts as on.
	 */
	public static boolean isBixbyBlockOnOnRuntime(final Context _context) {
		return Settings.Secure.getInt(_context.getContentResolver(),
				"game_bixby_block", 0) == 1;
	}

	public static void setBixbyBlockOnRuntime(final Context _context, final boolean isEnable) {
		TLog.u(TAG, "setBixbyBlockOnOnRuntime : " + isEnable);

		Settings.Secure.putInt(_context.getContentResolver(),
				"game_bixby_block", isEnable ? 1 : 0);
	}

	public static boolean isPopupWindowPanelOn(final Context _context) {
		// Defaults to true, unlike most boolean preferences in this class.
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_setting_popup_window_panel_on", true);
	}

	public static void setPopupWindowPanelOn(final Context _context, final boolean isEnable) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_setting_popup_window_panel_on", isEnable);
	}

	public static int getCallToastType(final Context _context) {
		// Returns the stored type number, or 0 when unset. No check is made that the value is one
		// a caller expects.
		return SharedPreferencesUtil.INSTANCE.getInt(_context, "pref_setting_call_toast_type", 0);
	}

	public static void setCallToastType(final Context _context, final int type) {
		SharedPreferencesUtil.INSTANCE.putInt(_context, "pref_setting_call_toast_type", type);
	}

	public static boolean isPressureTouchLockOnRuntime(final Context _context) {
		return Settings.Secure.getInt(_context.getContentResolver(),
				"game_pressure_touch_lock", 0) == 1;
	}

	public static void setPressureTouchLockOnRuntime(final Context _context,
													 final boolean isEnable) {
		TLog.u(TAG, "setPressureTouchLockOnRuntime : " + isEnable);
		Settings.Secure.putInt(_context.getContentResolver(),
				"game_pressure_touch_lock", isEnable ? 1 : 0);
	}

	/** Recording profile: 0 camera, 1 image, 2 none (the default). */
	public static int getProfileSource(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getInt(_context, "pref_setting_profile_source", 2);
	}

	/**
	 * The guide-shown flags here all default to false, so each guide counts as not yet shown until
	 * its setter stores true.
	 */
	public static boolean isGuideShown(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "SKEY_GUIDE_SHOWN", false);
	}

	public static void setGuideShown(final Context _context, final boolean shown) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "SKEY_GUIDE_SHOWN", shown);
	}

	public static boolean isPressureTouchLockGuideShown(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "SKEY_PRESSURE_TOUCH_LOCK_GUIDE_SHOWN", false);
	}

	public static void setPressureTouchLockGuideShown(final Context _context, final boolean shown) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "SKEY_PRESSURE_TOUCH_LOCK_GUIDE_SHOWN", shown);
	}

	public static boolean isEdgeTouchLockGuideShown(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "SKEY_EDGE_TOUCH_LOCK_GUIDE_SHOWN", false);
	}

	public static void setEdgeTouchLockGuideShown(final Context _context, final boolean shown) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "SKEY_EDGE_TOUCH_LOCK_GUIDE_SHOWN", shown);
	}

	public static boolean isNavigationKeyLockGuideShown(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "SKEY_NAVIGATION_KEY_LOCK_GUIDE_SHOWN", false);
	}

	public static void setNavigationKeyLockGuideShown(final Context _context, final boolean shown) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "SKEY_NAVIGATION_KEY_LOCK_GUIDE_SHOWN", shown);
	}

	public static boolean isGameHomeEnableSync(final Context _context) {
		// Delegates to SettingUtil and reads no store itself.
		return SettingUtil.get(_context).isGameHomeEnableSync();
	}

	/** The device-wide performance mode; only 1 counts as on. */
	public static boolean isPerformanceGameModeOn(final Context _context) {
		return Settings.Secure.getInt(_context.getContentResolver(), "sem_perfomance_mode", 0) == 1;
	}

	/** Whether the full-screen recommendation was already offered for this game. */
	public static boolean getFullScreenRecommended(final Context _context, final String packageName) {
		// One key per game: the prefix plus the package name, so package a.b gets
		// pref_full_screen_recommended_a.b. A null packageName concatenates to the text "null",
		// giving a single shared key.
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_full_screen_recommended_" + packageName, false);
	}

	public static void setFullScreenRecommended(final Context _context, final String packageName, final boolean recommended) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_full_screen_recommended_" + packageName, recommended);
	}

	public static boolean getShowNavigationBarDuringGame(final Context _context) {
		// Defaults to false when never stored; this class has no setter for it.
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_setting_show_navigation_bar_during_game", false);
	}

	/** The game for which the gesture key was turned off; "" when nothing is to be restored. */
	public static String getRevertToGestureKeyPackageName(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getString(_context, "pref_revert_to_gesture_key_package", "");
	}

	public static void putRevertToGestureKeyPackageName(final Context _context, final String packageName) {
		SharedPreferencesUtil.INSTANCE.putString(_context, "pref_revert_to_gesture_key_package", packageName);
	}

	public static boolean isForceTouchEnabledOnGlobal(final Context _context) {
		// A missing key defaults to 1, so force touch counts as enabled unless the global setting
		// is explicitly 0. Any non-zero value counts as enabled.
		return Settings.Global.getInt(_context.getContentResolver(),
				"navigationbar_force_touch_enable", 1) != 0;
	}

	public static boolean isGestureKeyEnabledOnGlobal(final Context _context) {
		// Opposite default from the force-touch check: an absent key means disabled. getHotKey
		// reads this to drop a stored hot key of 3.
		return Settings.Global.getInt(_context.getContentResolver(),
				"navigation_bar_gesture_while_hidden", 0) != 0;
	}

	public static void setGestureKeyEnabledOnGlobal(final Context _context, final boolean enable) {
		// The log line follows the write, so it is skipped if putInt throws.
		Settings.Global.putInt(_context.getContentResolver(),
				"navigation_bar_gesture_while_hidden", enable ? 1 : 0);
		TLog.u(TAG, "setGestureKeyEnabledOnGlobal : "+enable);
	}

	public static boolean setNoAlertsGameList(final Context _context, final String packageName) {
		// The given package name becomes the entire value of the system setting, replacing
		// whatever was stored. The return value is putString's success flag.
		return Settings.System.putString(_context.getContentResolver(),
				"game_no_interruption_white_list", packageName);
	}

	public static String getNoAlertsGameList(final Context _context) {
		// Settings.System.getString takes no default and returns null when the setting has never
		// been written.
		return Settings.System.getString(_context.getContentResolver(),
				"game_no_interruption_white_list");
	}

	public static boolean isNoAlertsOnSystemSettings(final Context _context) {
		return Settings.System.getInt(_context.getContentResolver(),
				"game_no_interruption", 0) == 1;
	}

	public static void setNoAlertsOnSystemSettings(final Context _context, final boolean isEnable) {
		TLog.u(TAG, "setNoAlertsOnSystemSettings : " + isEnable);
		Settings.System.putInt(_context.getContentResolver(),
				"game_no_interruption", isEnable ? 1 : 0);
	}

	public static boolean isCallUIBlockOnSystemSettings(final Context _context) {
		// A missing key reads as CALL_UI_ALLOW, so this returns false; only a stored 0 returns
		// true.
		return Settings.System.getInt(_context.getContentResolver(),
				"game_incoming_call_type", CALL_UI_ALLOW) == CALL_UI_BLOCK;
	}

	public static void setCallUIBlockOnSystemSettings(final Context _context, final boolean isEnable) {
		TLog.u(TAG, "setCallUIBlockOnSystemSettings : " + isEnable);
		// Passing true writes 0 and passing false writes 1, following the inverted encoding of the
		// constants.
		Settings.System.putInt(_context.getContentResolver(),
				"game_incoming_call_type", isEnable ? CALL_UI_BLOCK : CALL_UI_ALLOW);
	}

	public static boolean isRecordingGuideShown(Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "SKEY_RECORDING_GUIDE_SHOWN", false);
	}

	public static void setRecordingGuideShown(Context _context, boolean shown) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "SKEY_RECORDING_GUIDE_SHOWN", shown);
	}

	public static boolean isGestureNoticeToastShownOnce(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "key_gesture_notice_toast_once", false);
	}

	/**
	 * Always writes true, and no method in this class clears the flag again.
	 */
	public static void setGestureNoticeToastOnce(final Context _context) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "key_gesture_notice_toast_once", true);
	}

	public static boolean isShowNavigationButtonsNoticeShownOnce(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "key_show_navigation_buttons_notice_once", false);
	}

	public static void setShowNavigationButtonsNoticeOnce(final Context _context) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "key_show_navigation_buttons_notice_once", true);
	}

	public static boolean isGameLauncherEnabled(final Context context) {
		// Both sources are read on every call.
		boolean settingSecureValue = isGameLauncherSettingSecureEnabled(context);
		boolean packageState = isGameLauncherPackageEnabled(context);
		TLog.e(TAG, "isGameLauncherEnabled: " + settingSecureValue + " " + packageState);
		// The package state wins. When the secure flag disagrees, it is rewritten to match, so
		// this getter can write Settings.Secure. For example, flag 1 with the package disabled
		// sets the flag to 0 and returns false.
		if (settingSecureValue != packageState) {
			setGameLauncherSettingSecure(context, packageState);
		}
		return packageState;
	}

	public static void setGameLauncherEnabled(final Context _context, final boolean enable) {
		// The secure flag is written before the package state. If the package manager call throws,
		// the flag has already changed, and the next isGameLauncherEnabled call writes it back to
		// match the package.
		setGameLauncherSettingSecure(_context, enable);
		setGameLauncherPackageEnabled(_context, enable);
	}

	public static boolean isGameLauncherSettingSecureEnabled(@NonNull Context context) {
		return Settings.Secure.getInt(context.getContentResolver(),
				"game_home_enable", 0) == 1;
	}

	public static void setGameLauncherSettingSecure(@NonNull Context context, boolean isEnable) {
		Settings.Secure.putInt(context.getContentResolver(),
				"game_home_enable", isEnable ? 1 : 0);
	}

	public static boolean isGameLauncherPackageEnabled (@NonNull Context context) {
		return PackageManagerWrapper.INSTANCE.isPackageEnabled(context, "com.samsung.android.game.gamehome");
	}

	public static void setGameLauncherPackageEnabled(@NonNull Context context, boolean isEnable) {
		TLog.u("setGameLauncherPackageEnabled : " + isEnable);
		PackageManager pm = context.getPackageManager();
		// Enabling restores COMPONENT_ENABLED_STATE_DEFAULT, the manifest's own state, rather than
		// forcing the package enabled; disabling uses DISABLED_USER. Flags of 0 leave out
		// DONT_KILL_APP, so the platform may stop the package's running processes on the change.
		pm.setApplicationEnabledSetting("com.samsung.android.game.gamehome",
				isEnable ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
	}

	public static int getHotKey(@NonNull Context context) {
		int retVal = SharedPreferencesUtil.INSTANCE.getInt(context, "SettedHotKey", 0);

		// The checks form an else-if chain, so at most one runs. Each removes the key only when
		// the stored number matches its case: 4 without multi-window support, 2 without recording
		// support, 3 while the global gesture setting is on. For example, a stored 2 with
		// isRecordingSupported false is removed and 0 is returned, while a stored 1 is returned
		// unchanged.
		if (!DeviceUtil.isMultiWindowSupported(context) && retVal == 4) {
			// Removing the key, rather than writing 0, makes later reads fall back to the default
			// 0 as well.
			SharedPreferencesUtil.INSTANCE.remove(context, "SettedHotKey");
			retVal = 0;
		} else if (!RecordSetting.INSTANCE.isRecordingSupported(context) && retVal == 2) {
			SharedPreferencesUtil.INSTANCE.remove(context, "SettedHotKey");
			retVal = 0;
		} else if (isGestureKeyEnabledOnGlobal(context) && retVal == 3) {
			SharedPreferencesUtil.INSTANCE.remove(context, "SettedHotKey");
			retVal = 0;
		}

		return retVal;
	}

	public static void setHotKey(@NonNull Context context, int value) {
		// Stores the value unchecked; a value getHotKey rejects is removed only at its next read.
		SharedPreferencesUtil.INSTANCE.putInt(context, "SettedHotKey", value);
	}

	public static boolean isPermissionsConfirm(final Context _context) {
		// The shown and confirmed flags are separate keys, and neither setter touches the other.
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_welcome_permissions_page_confirm", false);
	}

	public static void setPermissionsConfirm(final Context _context, final boolean isPermissionsConfirm) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_welcome_permissions_page_confirm", isPermissionsConfirm);
	}

	public static boolean isPermissionsShown(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_welcome_permissions_page_shown", false);
	}

	public static void setPermissionsShown(final Context _context, final boolean isPermissionsShown) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_welcome_permissions_page_shown", isPermissionsShown);
	}

	public static void setGameLauncherNeedFreshStart(final Context _context, final boolean _flag) {
		// Stored in Settings.Secure rather than app preferences, despite the pref_ prefix, as 1
		// for true and 0 for false.
		Settings.Secure.putInt(_context.getContentResolver(), "pref_setting_gamelauncher_need_fresh_start",
				_flag ? 1 : 0);
	}

	public static boolean isGameLauncherNeededFreshStart(final Context _context) {
		return Settings.Secure.getInt(_context.getContentResolver(), "pref_setting_gamelauncher_need_fresh_start",
				0) == 1;
	}

	public static void setToolsStubServerVersion(final Context _context, final String versionCode) {
		// null, the empty string and a single space all store 0.
		int parseValue = 0;

		if (versionCode == null) {
			parseValue = 0;
		} else if (versionCode.isEmpty() || versionCode.equals(" ")) {
			parseValue = 0;
		} else {
			// Any other text goes to Integer.parseInt. Input such as " 12" or "1.0" throws
			// NumberFormatException out of this method and nothing is stored, while "12" stores
			// 12.
			parseValue = Integer.parseInt(versionCode);
		}

		SharedPreferencesUtil.INSTANCE.putInt(_context, "tools_version_server", parseValue);
	}

	public static int getToolsStubServerVersion(final Context _context) {
		// The default 0 equals what setToolsStubServerVersion stores for null or blank input, so
		// unset and blank cannot be told apart.
		return SharedPreferencesUtil.INSTANCE.getInt(_context, "tools_version_server", 0);
	}

	public static void setLastReceivedVersionCode(final Context _context, final long versionCode) {
		SharedPreferencesUtil.INSTANCE.putLong(_context, "last_received_version_code_long", versionCode);
	}

	public static long getLastReceivedVersionCode(final Context _context) {
		// 0 until a version code has been stored.
		return SharedPreferencesUtil.INSTANCE.getLong(_context, "last_received_version_code_long", 0);
	}

	public static void setLastShowCardToolsBroadcastVersion(final Context _context, final long versionCode) {
		SharedPreferencesUtil.INSTANCE.putLong(_context, "tools_version_last_show_card_long", versionCode);
	}

	public static long getLastShowCardToolsBroadcastVersion(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getLong(_context, "tools_version_last_show_card_long", 0);
	}

	public static void setCloseUpdateCard(final Context _context, final boolean _flag) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "is_close_update_card", _flag);
	}

	public static boolean isCloseUpdateCard(final Context _context) {
		// Defaults to true: the update card counts as closed until something stores false.
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "is_close_update_card", true);
	}

	public static void setLauncherTncReadCondition(final Context _context, final int setVersion) {
		// The given int is stored in Settings.Secure as it is; getLauncherTncReadCondition returns
		// 0 when nothing has been stored.
		Settings.Secure.putInt(_context.getContentResolver(), "game_launcher_tnc_read", setVersion);
	}

	public static int getLauncherTncReadCondition(final Context _context) {
		int result = Settings.Secure.getInt(_context.getContentResolver(), "game_launcher_tnc_read", 0);

		return result;
	}

	public static void setCafeIdTable(final Context _context, final String _tableData) {
		// A null table removes the key instead of storing null. getCafeIdTable then returns its
		// default, null, exactly as if nothing had ever been set.
		if (_tableData == null) {
			PrivatePreferencesUtil.INSTANCE.remove(_context, "key_cafe_id_table");
		} else {
			PrivatePreferencesUtil.INSTANCE.putSecureString(_context, "key_cafe_id_table", _tableData);
		}
	}

	public static String getCafeIdTable(final Context _context) {
		// Reads through getSecureString, pairing with putSecureString in setCafeIdTable; the
		// result is null when the key was removed or never set.
		return PrivatePreferencesUtil.INSTANCE.getSecureString(_context, "key_cafe_id_table", null);
	}

	public static void setCafeAgreeToAnnouncement(final Context _context, final int isCheckedAsInteger) {
		SharedPreferencesUtil.INSTANCE.putInt(_context, "key_cafe_agree_to_announcement", isCheckedAsInteger);
	}

	public static int isCafeAgreeToAnnouncement(final Context _context) {
		// Despite the is prefix, this returns an int, and 1 when nothing was stored.
		return SharedPreferencesUtil.INSTANCE.getInt(_context, "key_cafe_agree_to_announcement", 1);
	}

	public static void setCafeTableVersion(final Context _context, final int version) {
		SharedPreferencesUtil.INSTANCE.putInt(_context, "key_cafe_table_version", version);
	}

	public static int getCafeTableVersion(final Context _context) {
		// The -1 default keeps an unset table version distinct from any stored version of 0 or
		// above.
		return SharedPreferencesUtil.INSTANCE.getInt(_context, "key_cafe_table_version", -1);
	}

	public static int getScreenshotResolution(final Context _context) {
		// The setter stores any int without checking it against the three resolution constants.
		return SharedPreferencesUtil.INSTANCE.getInt(_context, "pref_setting_screen_shot_resolution", SCREENSHOT_RESOLUTION_HIGH);
	}

	public static void setScreenshotResolution(final Context _context, final int value) {
		SharedPreferencesUtil.INSTANCE.putInt(_context, "pref_setting_screen_shot_resolution", value);
	}

	public static boolean isPopupSelectedComponentByUser(Context context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(context, "key_selected_component_array_by_user", false);
	}

	public static void setPopupSelectedComponentByUser(Context context, boolean value) {
		SharedPreferencesUtil.INSTANCE.putBoolean(context, "key_selected_component_array_by_user", value);
	}

	//MW Popup View
	public static void setPopupSelectedComponentArray(final Context _context, ArrayList<String> _value) {
		// Storing the list does not set the by-user flag; that goes through
		// setPopupSelectedComponentByUser.
		SharedPreferencesUtil.INSTANCE.putStringArray(_context, "key_selected_component_array", _value);
	}

	public static ArrayList<String> getPopupSelectedComponentArray(final Context _context) {
		ArrayList<String> defaultList = new ArrayList<>();

		// Defaults from MultiWindowUtil are built only when the array key is absent and the user
		// has never chosen. Once the by-user flag is true, an absent key yields an empty list
		// instead of defaults.
		if (!SharedPreferencesUtil.INSTANCE.contains(_context, "key_selected_component_array") && !isPopupSelectedComponentByUser(_context)) {
			defaultList = MultiWindowUtil.getDefaultAppList(_context, 4);
		}

		// defaultList is returned only when the key is absent; a stored list, even an empty one,
		// takes precedence.
		return SharedPreferencesUtil.INSTANCE.getStringArray(_context, "key_selected_component_array", defaultList);
	}

	public static boolean isLockScreenFPSControlEnabled(@NonNull Context context) {
		// Defaults to true.
		return SharedPreferencesUtil.INSTANCE.getBoolean(context, "pref_fps_control_enable", true);
	}

	public static void setLockScreenFPSControlEnable(@NonNull final Context context, final boolean value) {
		SharedPreferencesUtil.INSTANCE.putBoolean(context, "pref_fps_control_enable", value);
	}

	public static float getLockScreenAlpha(@NonNull final Context context) {
		// Returns 0.9f when unset; the setter stores any float without clamping it.
		return SharedPreferencesUtil.INSTANCE.getFloat(context, "pref_lock_screen_alpha", LOCK_SCREEN_DEFAULT_ALPHA);
	}

	public static void setLockScreenAlpha(@NonNull final Context context, final float value) {
		SharedPreferencesUtil.INSTANCE.putFloat(context, "pref_lock_screen_alpha", value);
	}

	public static void setGIDLog(@NonNull final Context context, String gsonLog) {
		// Stored through putSecureString; getGIDLog returns null until something is set.
		PrivatePreferencesUtil.INSTANCE.putSecureString(context, "key_gid_log_key", gsonLog);
	}

	public static String getGIDLog(@NonNull final Context context) {
		return PrivatePreferencesUtil.INSTANCE.getSecureString(context, "key_gid_log_key", null);
	}

	public static boolean isFloatingWindowPermissionDenied(@NonNull Context context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(context, "floating_permission_denied", false);
	}

	public static void setFloatingWindowPermissionDenied(@NonNull Context context, boolean value) {
		SharedPreferencesUtil.INSTANCE.putBoolean(context, "floating_permission_denied", value);
	}

	public static boolean isGBAutoControlOn(final Context _context) {
		// Defaults to true.
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "pref_gb_auto_controls", true);
	}

	public static void setGBAutoControlOn(final Context _context,
										  final boolean isEnable) {
		TLog.u(TAG, "setGBAutoControlOn : " + isEnable);
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "pref_gb_auto_controls", isEnable);
	}

	public static void setTemperatureControlOnRuntime(final Context _context,
													  final boolean onOff) {
		TLog.u(TAG, "setTemperatureControlOnRuntime : " + onOff);
		// On writes both flags (3), and off writes 0, clearing both together; this class has no
		// setter for a single flag.
		Settings.Secure.putInt(_context.getContentResolver(),
				"game_auto_temperature_control", onOff ? FLAG_TEMPERATURE_CONTROL_BRIGHTNESS | FLAG_TEMPERATURE_CONTROL_AUDIO : 0);
	}

	public static boolean isTemperatureControlOnRuntime(final Context _context) {
		// Any non-zero value reads as on, so a value with only one flag set, 1 or 2, counts as on
		// too.
		return Settings.Secure.getInt(_context.getContentResolver(),
				"game_auto_temperature_control", 0) != 0;
	}

	public static int getTemperatureControlOnRuntime(final Context _context) {
		// Returns the raw bit value for callers that test one flag: 3 after
		// setTemperatureControlOnRuntime(true), 0 after false.
		return Settings.Secure.getInt(_context.getContentResolver(),
				"game_auto_temperature_control", 0);
	}

	public static int getGamePID(@NonNull Context context,@NonNull String packageName){
		// The key joins "pref_game_process_id" to the package name with no separator; -1 means no
		// id has been stored for that package.
		return SharedPreferencesUtil.INSTANCE.getInt(context, "pref_game_process_id" + packageName, -1);
	}

	public static void setGamePID(@NonNull Context context,@NonNull String packageName, int pid){
		SharedPreferencesUtil.INSTANCE.putInt(context, "pref_game_process_id" + packageName, pid);
	}

	public static boolean isMaxPerformanceMode(final Context context) {
		// Any non-zero value counts as on. The setter writes 10 for on, and any other non-zero
		// value would read as on as well.
		return Settings.Secure.getInt(context.getContentResolver(), "allow_more_heat_value", 0) != 0;
	}

	public static void setMaxPerformanceMode(final Context context, final boolean isEnable) {
		TLog.u(TAG, "setMaxPerformanceMode : " + isEnable);
		Settings.Secure.putInt(context.getContentResolver(),
				"allow_more_heat_value", isEnable ? 10 : 0);
	}

	public static int getNavigationKeyPosition(final Context context) {
		// Returns 2 when the global key is absent.
		return Settings.Global.getInt(context.getContentResolver(), "navigationbar_key_position", 2);
	}

	/** True once the user has agreed to the terms screen; the toolkit stays off until then. */
	public static boolean isDisclaimerConfirm(final Context context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(context, "key_disclaimer_confirm", false);
	}

	public static void setDisclaimerConfirm(final Context context, final boolean confirm) {
		SharedPreferencesUtil.INSTANCE.putBoolean(context, "key_disclaimer_confirm", confirm);
	}

	/** The GDPR privacy notice: 0 never shown, 1 shown, 2 agreed. */
	public static int getTNCGDPRStatus(final Context context) {
		return SharedPreferencesUtil.INSTANCE.getInt(context, "key_tnc_gdpr_status", 0);
	}

	public static void setTNCGDPRStatus(final Context context, final int status) {
		SharedPreferencesUtil.INSTANCE.putInt(context, "key_tnc_gdpr_status", status);
	}

	/** The last terms version shown on a game's resume; 0 when none was shown. */
	public static int getLastOnResumeShownTNCVersion(final Context context) {
		return SharedPreferencesUtil.INSTANCE.getInt(context, "key_last_on_resume_shown_tnc_version", 0);
	}

	public static void setLastOnResumeShownTNCVersion(final Context context, final int version) {
		SharedPreferencesUtil.INSTANCE.putInt(context, "key_last_on_resume_shown_tnc_version", version);
	}

	/** Marks the current terms version (4, the one the event manager compares on resume) as shown. */
	public static void setLastOnResumeShownTNCVersion(final Context context) {
		setLastOnResumeShownTNCVersion(context, 4);
	}

	/* The carrier free-data service (one Korean operator): its sign-in state and the records it keeps. */

	public static void setKTAuthActivation(final Context _context, final boolean activated) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "kt_auth_activation", activated);
	}

	public static boolean getKTAuthActivation(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "kt_auth_activation", false);
	}

	/** The free-data game mode is on while the carrier sign-in stays activated. */
	public static boolean isKTGameModeOn(final Context _context) {
		return getKTAuthActivation(_context);
	}

	public static void setKTPlayGameAgreed(final Context _context, final boolean agreed) {
		SharedPreferencesUtil.INSTANCE.putBoolean(_context, "kt_play_game_agreed", agreed);
	}

	public static boolean isKTPlayGameAgreed(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getBoolean(_context, "kt_play_game_agreed", false);
	}

	public static void setKTLastSimIMSI(final Context _context, final String imsi) {
		// Stored through putSecureString; getKTLastSimIMSI returns "" until set.
		PrivatePreferencesUtil.INSTANCE.putSecureString(_context, "kt_last_sim_imsi", imsi);
	}

	public static String getKTLastSimIMSI(final Context _context) {
		return PrivatePreferencesUtil.INSTANCE.getSecureString(_context, "kt_last_sim_imsi", "");
	}

	public static void setKTLastUsername(final Context _context, final String username) {
		// Stored through putSecureString; getKTLastUsername returns "" until set.
		PrivatePreferencesUtil.INSTANCE.putSecureString(_context, "kt_last_username", username);
	}

	public static String getKTLastUsername(final Context _context) {
		return PrivatePreferencesUtil.INSTANCE.getSecureString(_context, "kt_last_username", "");
	}

	public static void setKTLastDnsQueryIP(final Context _context, final String ip) {
		SharedPreferencesUtil.INSTANCE.putString(_context, "kt_last_dns_query_ip", ip);
	}

	public static String getKTLastDnsQueryIP(final Context _context) {
		// Returns "" when no address has been stored.
		return SharedPreferencesUtil.INSTANCE.getString(_context, "kt_last_dns_query_ip", "");
	}

	public static void setKTPackagePublicKey(final Context _context, final String packageName, final String publicKey) {
		// One key per package, "kt_public_key_" plus the package name; getKTPackagePublicKey
		// returns "" for a package that has none.
		SharedPreferencesUtil.INSTANCE.putString(_context, "kt_public_key_" + packageName, publicKey);
	}

	public static String getKTPackagePublicKey(final Context _context, final String packageName) {
		return SharedPreferencesUtil.INSTANCE.getString(_context, "kt_public_key_" + packageName, "");
	}

	public static void setKTProtocolVersion(final Context _context, final int version) {
		SharedPreferencesUtil.INSTANCE.putInt(_context, "kt_protocol_version", version);
	}

	/** The installed games the carrier service covers, one record each (package, installer, APN lifetime). */
	public static void setKTGameOnPkgDataInfo(final Context _context, final ArrayList<KTInstalledGameInfo> infoList) {
		// Each record is whatever info.toString() returns, kept in list order. A null infoList
		// throws NullPointerException at the loop.
		ArrayList<String> records = new ArrayList<>();
		for (KTInstalledGameInfo info : infoList) {
			records.add(info.toString());
		}
		SharedPreferencesUtil.INSTANCE.putStringArray(_context, "kt_game_on_packages", records);
	}

	public static void setLastKTStatusQueryTimes(final Context _context, final String[] times) {
		ArrayList<String> values = new ArrayList<>();
		// Copies the array element by element into the ArrayList the preference helper takes. A
		// null array throws NullPointerException at the loop.
		for (String time : times) {
			values.add(time);
		}
		SharedPreferencesUtil.INSTANCE.putStringArray(_context, "kt_status_query_times", values);
	}

	public static String[] getLastKTStatusQueryTimes(final Context _context) {
		// Converts the stored list back into a String[] with the same length and order.
		return SharedPreferencesUtil.INSTANCE.getStringArray(_context, "kt_status_query_times").toArray(new String[0]);
	}

	/** The game's id from the optimisation service with the time it was read, as JSON; null until stored. */
	public static void setUuidInfo(final Context _context, final String uuidInfoJson) {
		SharedPreferencesUtil.INSTANCE.putString(_context, "uuid_info", uuidInfoJson);
	}

	public static String getUuidInfo(final Context _context) {
		return SharedPreferencesUtil.INSTANCE.getString(_context, "uuid_info", null);
	}
}
