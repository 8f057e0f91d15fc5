/*
 * IntentService that handles each intent on its worker thread, keyed by the "type", "pkgName" and
 * "isGame" extras. When performance game mode is on, it first filters out system, launcher and
 * mirror-link packages; otherwise it treats the package as a game. RESUMED and PAUSED are
 * forwarded to the tools service through startToolsService, and each one also cancels or arms an
 * idle alarm. The static isGameOn flag is shared across intents so that only the first RESUMED
 * after a PAUSED starts the tools. Notification buttons send intents back to this service with
 * other type values, and changeDalroVelShowStatus binds DalroVelService to call showToolkit.
 */
package com.samsung.android.game.gametools.externalservice;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.SemStatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.notification.NotificationController;
import com.samsung.android.game.gametools.floatingui.receiver.IdleSuicideReceiver;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.graphics.spr.SemPathRenderingDrawable;
import com.sec.game.gamecast.common.constant.BigData;
import com.sec.game.gamecast.common.constant.Define;
import com.sec.game.gamecast.common.controller.PackageManagerWrapper;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.NoAlertsUtil;
import com.sec.game.gamecast.common.utility.PermissionUtil;
import com.sec.game.gamecast.common.utility.ThemeUtil;

import java.util.List;

public class DalroVelIntentService extends IntentService {

	public static final String TAG = "DalroVelIntentService";
	/**
	 * A PAUSED intent carrying this pkgName only clears isGameOn. It skips logging, forwarding and
	 * the alarm.
	 */
	public static final String DALROVEL_DEAD_PACKAGE_NAME = "KILL_YOURSELF";

	/**
	 * Equals the default that onHandleIntent uses for a missing "type" extra. No case matches it,
	 * so such an intent does nothing.
	 */
	public static final int NONE = -999;
	public static final int RESUMED = 0;     // RESUMED_ACTIVITY
	public static final int PAUSED = 1;      // PAUSED_ACTIVITY
	public static final int ADDED = 2;       // PACKAGE_ADDED
	public static final int MODE_CHANGED = 3;
	public static final int UNKNOWN = -1;

	/**
	 * These values share the "type" extra with the lifecycle codes. They are also used as
	 * PendingIntent request codes, so two intents that differ only in extras stay separate
	 * PendingIntents and do not replace each other.
	 */
	public static final int CLOSE_FLOATING_NOTIFICATION = 1001;
	public static final int SHOW_FLOATING_SETTING = 1002;
	public static final int DALROVEL_NOTIFICATION_SHOW_BUTTON_CLICK = 1003;
	public static final int DALROVEL_NOTIFICATION_OFF_CLICK = 1004;

	/**
	 * Set and cleared by mDalroVelRefreshConnection.
	 */
	private DalroVelService mService = null;
	private boolean mBound = false;
	/**
	 * Static, so it outlives each intent. It is read and written only through the synchronized
	 * accessors below.
	 */
	private static boolean isGameOn = false;
	private static final int NOTIFI_ID_FLOATING_WINDOW_PERMISSION = 76543;

	public synchronized static boolean isGameOn() {
		return isGameOn;
	}

	public synchronized static void setIsGameOn(boolean ison) {
		isGameOn = ison;
	}

	public DalroVelIntentService() {
		super("DalroVelIntentService");
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	protected void onHandleIntent(Intent intent) {
		try {
			// This early return applies to every type, including the notification button clicks.
			if (ThemeUtil.isEasyModeOn(this) || DeviceUtil.isDaydreamConnected() || DeviceUtil.isDesktopMode(this) || CommonUtil.isSemCarModeOn(this))
				return;

			int type = intent.getIntExtra("type", -999);
			TLog.d(TAG, "TYPE : " + type);

			String pkgName = intent.getStringExtra("pkgName");
			boolean isGame = intent.getBooleanExtra("isGame", false);

			// Filtering applies only in performance game mode. With the mode off, every named
			// package is marked as a game.
			if (pkgName != null) {
				if (SettingData.isPerformanceGameModeOn(getApplicationContext())) {
					// contains matches the listed fragments anywhere in the name, not only as a
					// prefix.
					if (pkgName.contains("com.android.") || pkgName.contains("com.sec.") || pkgName.contains("com.samsung.") || pkgName.contains("com.google.") || pkgName.equals("android")) {
						TLog.u(TAG, "Ignoring samsung & android & google packages");
						return;
					}

					if (SettingData.getPrevDefaultLauncher(getApplicationContext()).equals(pkgName)) {
						TLog.u(TAG, "Ignoring Prv Default Launcher");
						return;
					}

					if (PackageManagerWrapper.getInstance(getApplicationContext()).isDefaultLauncher(pkgName)) {
						TLog.u(TAG, "Ignoring Home Launcher");
						// Recording the launcher lets later intents for it stop at the cheaper
						// check above.
						SettingData.setPrevDefaultLauncher(getApplicationContext(), pkgName);
						return;
					}

					if (PermissionUtil.hasPermissionOnPackage(getApplicationContext(), "com.mirrorlink.android.service.ACCESS_PERMISSION", pkgName)) {
						TLog.u(TAG, "Ignoring Mirror Link package");
						return;
					}
				} else {
					isGame = true;
				}
			} else {
				TLog.i(TAG, "PackageName null");
			}

			switch (type) {
				case CLOSE_FLOATING_NOTIFICATION:
					closeFloatingWindowPermissionNotification();
					break;
				case SHOW_FLOATING_SETTING:
					closeFloatingWindowPermissionNotification();
					showFloatingSetting(getApplicationContext());
					break;
				case RESUMED:
					if (pkgName != null) {
						TLog.u(TAG, "RESUMED " + type + ", " + pkgName);
						// The flag is set before the overlay check. If the permission is missing,
						// later RESUMED intents do nothing until a PAUSED clears the flag.
						if (!isGameOn()) {
							setIsGameOn(true);
							if (Settings.canDrawOverlays(getApplicationContext())) {
								startToolsService(type, pkgName, isGame);
								// Passing false cancels any idle alarm left by an earlier PAUSED.
								registerSuicideAlarm(getApplicationContext(), false);

							} else {
								TLog.u(TAG, "canDrawOverLays false");
								boolean isToolsOn = SettingData.isDisplayDalroVel(getApplicationContext());
								TLog.u(TAG, "canDrawOverLays toolsOn : " + isToolsOn);
								if (isToolsOn) {
									// The notification is posted on the main thread after 1000 ms,
									// and only when the tools display setting is on.
									Handler handler = new Handler(getMainLooper());
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											showFloatingWindowPermissionNotification(getApplicationContext());
										}
									}, 1000);
									TLog.u(TAG, "canDrawOverLays showFloatingWindowPermissionNotification");
								}
							}
						}
					}
					break;
				case PAUSED:
					if (pkgName != null) {
						// Cleared for every paused package, including the
						// DALROVEL_DEAD_PACKAGE_NAME marker, which skips everything else.
						setIsGameOn(false);
						if (!pkgName.equals(DALROVEL_DEAD_PACKAGE_NAME)) {
							TLog.u(TAG, "PAUSED " + type + ", " + pkgName);
							try {
								// The key, string and long arrays are parallel, six entries each.
								// The audio source is stored 1-based, hence the -1, while the
								// profile and bitrate are used directly as indexes. The key-lock
								// and no-alerts flags are logged as 1000 or 0. A failure here is
								// caught locally, so forwarding still happens.
								ContextProviderUtil.getinstance(getApplicationContext()).insertMultipleStatusLog(getApplicationContext().getPackageName(),
										new String[]{"GT19", "GT21", "GT01", "GT02", "GT03", "GT47"}, new String[]{
												BigData.BIGDATA_NONE,
												BigData.BIGDATA_NONE,
												getValueResolutionForLog(),
												BigData.BIGDATA_AUDIOSOURCE_LIST[SettingData.getAudioSource(getApplicationContext()) - 1],
												BigData.BIGDATA_PROFILESOURCE_LIST[SettingData.getProfileSource(getApplicationContext())],
												BigData.BIGDATA_BITRATE_LIST[SettingData.getBitrateUI(getApplicationContext())]
										}, new long[]{SettingData.isKeyLocked(getApplicationContext()) ? 1000L : 0L,
												SettingData.isNoAlertsOn(getApplicationContext()) ? 1000L : 0L,
												0L, 0L, 0L, 0L}
								);
							} catch (Exception e) {
								e.printStackTrace();
							}

							// Order: forward the pause, turn off runtime no-alerts for the
							// package, then arm the 60 s idle alarm.
							startToolsService(type, pkgName, isGame);
							NoAlertsUtil.getInstance(getApplicationContext()).
									requestNoAlertsOnRuntime(false, pkgName, isGame);

							registerSuicideAlarm(getApplicationContext(), true);
						}
					}
					break;

				case ADDED:
					if (pkgName != null) {
						TLog.u(TAG, "ADDED");
						// Both checks exit with break, so no launcher notification is made during
						// setup or in kids mode.
						if (!DeviceUtil.isSetupWizardFinished(getApplicationContext())) {
							TLog.e(TAG, "SetupWizard is not finished, skip making a notification.");
							break;
						}

						if (CommonUtil.isKidsMode(getApplicationContext())) {
							TLog.e(TAG, "Return by KidsMode");
							break;
						}
						makeGameLauncherHun();
					}
					break;

				case DALROVEL_NOTIFICATION_SHOW_BUTTON_CLICK:
					// The status bar panel is collapsed before the notification is dismissed and
					// the tools are shown.
					SemStatusBarManager statusbar = (SemStatusBarManager) getApplicationContext().getSystemService("sem_statusbar");
					if (statusbar != null)
						statusbar.collapsePanels();

					TLog.u(TAG, "CollapsePanels");
					NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
					if (notificationManager != null)
						notificationManager.cancel(12422);
					TLog.u(TAG, "dismiss notification");

					// Both click types persist the show setting and refresh the tools; they differ
					// only in the order of logging and the collapse and cancel steps.
					changeDalroVelShowStatus(true);
					ContextProviderUtil.getinstance(getApplicationContext()).insertFeatureLog(
							getApplicationContext().getPackageName(), "GT22", null, 0L);
					SAToolsUtil.sendEventToSA("4010", null, 0L);
					break;

				case DALROVEL_NOTIFICATION_OFF_CLICK:
					ContextProviderUtil.getinstance(getApplicationContext()).insertFeatureLog(
							getApplicationContext().getPackageName(), "GT22", null, 0L);
					SAToolsUtil.sendEventToSA("4010", null, 0L);
					changeDalroVelShowStatus(true);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Steps through a small counter. On the first ADDED at count 0, it shows a heads-up, sets the
	 * count to 1 and records the time. At count 1 it only raises the count to 2. At count 2, and
	 * once isAfterHourFirstCloseLauncherHun holds, it sets the close flag, enables game home and
	 * posts the enable notification; both flags then block the outer condition for good. Nothing
	 * happens at higher counts, or before AFTER_3HOUR_OOBE_TIME has passed since setup.
	 */
	public void makeGameLauncherHun() {

		Context context = getApplicationContext();
		boolean isHomeEnabled = SettingData.isGameHomeEnableSync(context);
		boolean isAfterSetupWizardCompleteTime = SettingData.isAfterFromSetupWizardComplete(context, Define.AFTER_3HOUR_OOBE_TIME);
		boolean isNotLauncherNotificationClose = !SettingData.isLauncherNotificationClose(context);

		TLog.e(TAG, "isHomeEnabled = " + isHomeEnabled + "/ " + isAfterSetupWizardCompleteTime);
		TLog.e(TAG, "SetupWizard Time Duration:" + Define.AFTER_3HOUR_OOBE_TIME);
		if (!isHomeEnabled && isAfterSetupWizardCompleteTime && isNotLauncherNotificationClose) {
			int enableLauncherCount = SettingData.getLauncherNotificationCount(context);
			TLog.e(TAG, "isAfterSetupWizardCompleteTime and isNotLauncherNotificationClose");
			TLog.e(TAG, "enableLauncherCount: " + enableLauncherCount);

			if (enableLauncherCount == 0) {
				SettingData.setLauncherNotificationCount(context, 1);
				SettingData.setFirstLauncherHunTime(context, System.currentTimeMillis());
				NotificationController.makeAndShowHeadUpNotification(context, false);
			} else if (enableLauncherCount == 1) {
				SettingData.setLauncherNotificationCount(context, 2);
			} else if (enableLauncherCount == 2 && SettingData.isAfterHourFirstCloseLauncherHun(context)) {
				SettingData.setLauncherNotificationClose(context, true);
				SettingData.setGameHomeEnableSync(context, true);
				NotificationController.makeEnableLauncherNotification(context);
			}
		}
	}

	/**
	 * The setting is saved before any call, so showToolkit reads the new value. When not bound,
	 * BIND_AUTO_CREATE creates the service if needed, and showToolkit runs in onServiceConnected
	 * instead.
	 */
	private void changeDalroVelShowStatus(boolean showTools) {

		SettingData.setShowDalroVel(getApplicationContext(), showTools);
		if (mService != null && mBound) {
			mService.showToolkit();
		} else {
			Intent refreshIntent = new Intent(this, DalroVelService.class);
			getApplicationContext().bindService(refreshIntent, mDalroVelRefreshConnection, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Unbinds right after calling showToolkit. unbindService does not trigger
	 * onServiceDisconnected, so mService and mBound keep their values, and a later call on this
	 * instance goes straight to showToolkit.
	 */
	private ServiceConnection mDalroVelRefreshConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The cast works only for the in-process binder returned by DalroVelService.
			DalroVelService.MyBinder binder = (DalroVelService.MyBinder) service;
			mService = binder.getService();
			if (mService != null) {
				TLog.u(TAG, "NotificationIntentService " + "ServiceConnection" + " onServiceConnected");
				mBound = true;
				mService.showToolkit();

				getApplicationContext().unbindService(mDalroVelRefreshConnection);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBound = false;
			mService = null;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * setPackage makes the intent explicit, which startService requires on current platform
	 * versions. It carries the same three extras that onHandleIntent reads.
	 */
	void startToolsService(int type, String packageName, boolean isGame) {
		TLog.u(TAG, "startToolsService " + type + ", " + packageName);
		Intent contentToolsService = new Intent();
		contentToolsService.setAction("com.samsung.android.game.gametools.DALROVEL_SERVICE");
		contentToolsService.setPackage("com.samsung.android.game.gametools");
		contentToolsService.putExtra("pkgName", packageName);
		contentToolsService.putExtra("type", type);
		contentToolsService.putExtra("isGame", isGame);

		getApplicationContext().startService(contentToolsService);
	}


	/**
	 * Every call builds an identical PendingIntent (same receiver, action and request code 0). set
	 * therefore replaces any pending alarm, and cancel removes it. ELAPSED_REALTIME does not wake
	 * the device. For example, at elapsedRealtime 500,000 the alarm fires at 560,000 or later.
	 * Callers pass true on PAUSED and false on RESUMED.
	 */
	public static void registerSuicideAlarm(Context context, boolean isGame) {
		Intent intent = new Intent(context, IdleSuicideReceiver.class);
		intent.setAction("dalrovel.killbymyself");
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (isGame) {
			am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 60000, sender);
			TLog.u(TAG, "registerSuicideAlarm");
		} else {
			am.cancel(sender);
			sender.cancel();
			TLog.u(TAG, "unregisterSuicideAlarm");
		}
	}

	/**
	 * Builds the heads-up that asks for overlay permission. Tapping the body, the full-screen
	 * intent or Settings sends SHOW_FLOATING_SETTING, and Close sends CLOSE_FLOATING_NOTIFICATION;
	 * both return to this service. The message fills the two placeholders of the format string
	 * with the app name and the setting name.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public void showFloatingWindowPermissionNotification(Context context) {
		String appName = context.getString(R.string.MIDS_GH_MBODY_GAME_TOOLS);
		String settingName = context.getString(R.string.IDS_ST_OPT_APPS_THAT_CAN_APPEAR_ON_TOP);
		String message = String.format(context.getString(R.string.MIDS_GH_POP_THE_P1SS_SETTING_IN_P2SS_IS_DISABLED), appName, settingName);

		Intent settingIntent = new Intent(context, DalroVelIntentService.class);
		settingIntent.putExtra("type", SHOW_FLOATING_SETTING);
		PendingIntent settingPIntent = PendingIntent.getService(context, SHOW_FLOATING_SETTING, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent closeIntent = new Intent(context, DalroVelIntentService.class);
		closeIntent.putExtra("type", CLOSE_FLOATING_NOTIFICATION);
		PendingIntent closePIntent = PendingIntent.getService(context, CLOSE_FLOATING_NOTIFICATION, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Action closeAction = new Notification.Action.Builder(null, context.getString(R.string.MIDS_GH_BUTTON_CLOSE), closePIntent).build();
		Notification.Action settingAction = new Notification.Action.Builder(null, context.getString(R.string.MIDS_GH_TBOPT_SETTINGS), settingPIntent).build();

		Notification.Builder notiBuilder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.dalrovel_noti)
				.setPriority(Notification.PRIORITY_HIGH)
				.setCategory(Notification.CATEGORY_MESSAGE)
				.setShowWhen(false)
				.setAutoCancel(true)
				.addAction(closeAction)
				.addAction(settingAction);

		notiBuilder.setContentTitle(context.getResources().getString(R.string.MIDS_GH_MBODY_GAME_TOOLS));
		notiBuilder.setContentText(message);
		Drawable gameToolIconDrawable = context.getResources().getDrawable(R.drawable.dalrovel_noti, null);
		if (gameToolIconDrawable != null) {
			Bitmap gameToolIcon;
			// Both branches produce the bitmap used as the large icon from the same resource as
			// the small icon.
			if (gameToolIconDrawable instanceof SemPathRenderingDrawable) {
				gameToolIcon = ((SemPathRenderingDrawable) gameToolIconDrawable).getBitmap();
			} else {
				gameToolIcon = ((BitmapDrawable) gameToolIconDrawable).getBitmap();
			}
			notiBuilder.setLargeIcon(gameToolIcon);
		}
		notiBuilder.setStyle(new Notification.BigTextStyle().bigText(message));
		notiBuilder.setFullScreenIntent(settingPIntent, true);
		notiBuilder.setContentIntent(settingPIntent);

		Notification notification = notiBuilder.build();
		// Assigned after build so the heads-up reuses the expanded big-text layout.
		notification.headsUpContentView = notification.bigContentView;
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id makes a repeated post replace the earlier one, and lets
		// closeFloatingWindowPermissionNotification cancel it.
		mNotificationManager.notify(NOTIFI_ID_FLOATING_WINDOW_PERMISSION, notification);
	}

	public void showFloatingSetting(Context context) {
		TLog.u(TAG, "showFloatingSetting");

		// The package: URI opens the overlay permission page for this app only.
		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context.
		Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private void closeFloatingWindowPermissionNotification() {
		TLog.u(TAG, "closeFloatingWindowPermissionNotification");
		NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFI_ID_FLOATING_WINDOW_PERMISSION);
	}

	/**
	 * Scans running services by class name. It returns false if none matches or if the lookup
	 * throws.
	 */
	public boolean isDalroVelServiceRunning() {
		boolean serviceRunning = false;
		final String serviceClassName = DalroVelService.class.getName();
		try {
			ActivityManager activityManager
					= (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
			for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
				if (serviceClassName.equals(runningServiceInfo.service.getClassName())) {
					serviceRunning = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serviceRunning;
	}

	/**
	 * SettingData.RESOLUTION_PRESET_LIST and BigData.BIGDATA_RESOLUTION_LIST are parallel arrays.
	 * If the setting equals preset[2], it returns entry 2; a value that matches no preset falls
	 * back to entry 0.
	 */
	private String getValueResolutionForLog() {

		String resolution = SettingData.getResolution(getApplicationContext());
		int countResolutionList = SettingData.RESOLUTION_PRESET_LIST.length;
		for (int i = 0; i < countResolutionList; i++) {
			if (resolution.equals(SettingData.RESOLUTION_PRESET_LIST[i])) {
				return BigData.BIGDATA_RESOLUTION_LIST[i];
			}
		}
		return BigData.BIGDATA_RESOLUTION_LIST[0];
	}
}
