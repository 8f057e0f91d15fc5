/*
 * Background service that reacts to game resume and pause start commands by driving a
 * ToolkitController, an in-app RecordingModule and the no-alerts setting, and listens for battery,
 * call, screen, volume and headset broadcasts. onStartCommand reads the "type" extra and routes 0
 * and 1 through onGameStateChanged to onGameResume or onGamePause, while 2000 stops recording.
 * mRecordingModule is shared state: it is non-null only between startRecordModule and
 * stopRecordService, and the receiver, phone listener and pause path all stop recording through
 * it. onCreate must register the receiver and build the toolkit controller before any command
 * arrives, and onDestroy tears both down and kills the process.
 */
package com.samsung.android.game.gametools.externalservice;

import android.app.Service;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import com.ixdeno.recordinglib.RecordingModuleMgr;
import com.ixdeno.recordinglib.v2.audio.AudioUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.recordingcontroller.RecordingController;
import com.samsung.android.game.gametools.floatingui.recordingcontroller.RecordingModule;
import com.samsung.android.game.gametools.floatingui.toolkit.LockScreenManager;
import com.samsung.android.game.gametools.floatingui.toolkit.ToolkitController;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.util.SCPMHelper;
import com.samsung.android.game.gametools.floatingui.view.module.FloatingToast;
import com.samsung.android.game.gametools.floatingui.view.module.RecordingTopToast;
import com.sec.game.gamecast.common.controller.PackageManagerWrapper;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.ActivityManagerProxy;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.GTHandler;
import com.samsung.android.game.gametools.common.utility.NoAlertsUtil;
import com.sec.game.gamecast.common.utility.PermissionUtil;

/**
 * Service class to control the DalroVel functions.<br>
 */
public class DalroVelService extends Service {
	private static final String TAG = "DalroVel Service";
	/**
	 * Phone-state broadcast action; it is added to the filter in onCreate and matched in
	 * AlwaysReceiver, where only the ringing state starts call-state listening.
	 */
	private static final String ACTION_PHONE_CALL = "android.intent.action.PHONE_STATE";
	/**
	 * Read from shared preferences in onCreate with "NONE" as the default, and logged only on
	 * resume commands.
	 */
	private String mDalroVelVersionName;
	private static final String GC_ACTION_BATTERY_CHANGED = "android.intent.action.BATTERY_CHANGED";
	private AlwaysReceiver mReceiver;
	private ToolkitController mToolkitController;
	/**
	 * Set on each resume that passes the 100 ms check in onGameResume, and passed to the no-alerts
	 * requests on pause and destroy; it is null until the first accepted resume.
	 */
	public String mCurrentPackageName;
	private String mAppTitle = null;
	private String mAppPackageName = null;

	/**
	 * Set true on CALL_STATE_RINGING and cleared on idle; while true floatingToast shows nothing,
	 * and the idle branch uses it to decide whether to stop listening.
	 */
	private boolean mIsImcomingCall = false;
	/**
	 * Makes the off-hook recording stop run once per call; it is cleared again on CALL_STATE_IDLE.
	 */
	private boolean mIsOffHook = false;
	/**
	 * Recording is stopped when the computed battery percentage is at or below this value.
	 */
	private static int TARGET_BATTERY_PERCENTAGE = 5;
	/**
	 * Completion time of the last accepted resume, used to drop repeated resumes of the same
	 * package within 100 ms; onGamePause resets it to 0 so the next resume always runs.
	 */
	private long mLatestResumeTime = 0;
	/**
	 * What codes for mDetectorHandler; SHOW_TOOLKIT is posted by showToolkit(int) and onGameResume
	 * and cancelled by onGamePause.
	 */
	private int SHOW_TOOLKIT = 100;
	private int STOP_RECORD = 400;
	
	/**
	 * Class used for the client Binder. Because we know this service always
	 * runs in the same process as its clients, we don't need to deal with IPC.
	 */
	public class MyBinder extends Binder {
		public DalroVelService getService() {
			return DalroVelService.this;
		}
	}

	/**
	 * Registered in onCreate with the filter built there; each action is tested in its own if
	 * block, and the recording-related actions are handled only when a recording module and its
	 * controller exist.
	 */
	private class AlwaysReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, Intent intent) {
			final String action = intent.getAction();
			TLog.u(TAG, "onReceive action=" + action);
			try {
				if (action.equals(ACTION_PHONE_CALL)) {
					String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
					if (state != null && state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
						TelephonyManager tm = (TelephonyManager) context
								.getSystemService(Context.TELEPHONY_SERVICE);

						tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
						TLog.u(TAG, "Phone LISTEN_CALL_STATE");
					}
				}

				// Tapping the permission notice closes the notice card and opens the permission
				// settings screen.
				if (action.equals("com.samsung.android.game.gametools.onclicknoti")) {
					PermissionUtil.closePermission_Noticard(getApplicationContext());
					PermissionUtil.gotoPermission_SettingActivity(getApplicationContext());
				}

				if (GC_ACTION_BATTERY_CHANGED.equals(action)) {
					// When not recording, the return also skips the recording block below, which
					// handles no battery action anyway.
					if (!RecordingModuleMgr.isRecording()) {
						return;
					}
					int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
					int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
					// Integer percentage of the level over the scale: level 4 with scale 100 gives
					// 4, which is at most 5, so recording stops; level 12 with scale 200 gives 6
					// and recording continues. A missing level extra defaults to 0, giving 0% and
					// a stop.
					int percent = (batteryLevel * 100) / scale;

					TLog.i(TAG, "Battery : " + percent + "%" + " recoding = "
							+ RecordingModuleMgr.isRecording());

					if (percent <= TARGET_BATTERY_PERCENTAGE) {
						TLog.e(TAG, "recording stopped : low battery");
						Toast.makeText(
								context,
								getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_DUE_TO_LOW_BATTERY_RECORDING_SAVED_AUTOMATICALLY),
								0).show();

						// Clears the screen-left flag before stopping, as the call and
						// stop-command paths also do.
						mRecordingModule.setScreenWasLeftException(false);
						stopRecordService();
					}
				}

				// Only screen, volume and headset actions are handled below, and only while
				// startRecordModule has created a module that has not been stopped.
				if (mRecordingModule != null) {
					RecordingController mRecordingController = mRecordingModule
							.getRecordingController();

					if (mRecordingController != null) {
						// Fetched once per broadcast; it may be null, so each use below checks it
						// first.
						AudioUtil mRecordingAudioUtil = RecordingModuleMgr.getInstance().mGameRecordingMgr
								.getmAudioUtil();
						// Screen on and off are forwarded only after the controller reports
						// isCreated; off passes true, on passes false.
						if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
							if (mRecordingController.isCreated() == true) {
								TLog.e(TAG, "Intent.ACTION_SCREEN_OFF");
								mRecordingController.onActionScreen(true);
							}
						} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
							if (mRecordingController.isCreated() == true) {
								TLog.e(TAG, "Intent.ACTION_SCREEN_ON");
								mRecordingController.onActionScreen(false);
							}
						} else if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
							// Volume changes matter only while recording; equal old and new values
							// are ignored, and the toast is skipped while a headset is marked
							// plugged.
							if (mRecordingController.isRecorded() == true) {
								// volume changed
								int newVolume = intent.getIntExtra(
										"android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
								int oldVolume = intent.getIntExtra(
										"android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0);
								if (newVolume != oldVolume) {
									if (mRecordingController.getHeadSetStatePluged() == false) {
										mRecordingController.showVolumeToast(newVolume);
									}

									if (mRecordingAudioUtil != null) {
										AudioUtil.updateInappRecordCurrentVolume(newVolume,
												SettingData.getAudioSource(context));
									}
								}
							}
						} else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
							if (mRecordingController.isRecorded() == true) {
								if (mRecordingAudioUtil != null) {
									// A "state" extra above 0 means plugged; a missing extra
									// defaults to 0 and counts as unplugged.
									boolean isPlugged = (intent.getIntExtra("state", 0) > 0 ? true
											: false);
									if (isPlugged == true) {
										TLog.u(TAG, "ACTION_HEADSET_PLUG : plugged");

										mRecordingController
												.showVolumeToast(AudioUtil.currentMediaVolume);
									} else {
										TLog.u(TAG, "ACTION_HEADSET_PLUG : unplugged");
									}
									// The controller's headset flag is updated first, then the
									// audio util is asked to re-evaluate audio with the same
									// value.
									mRecordingController.setHeadSetStatePluged(isPlugged);
									mRecordingAudioUtil.requestNewAudioStatus(isPlugged);
								}
							}
						} else if (intent.getAction()
								.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
							if (mRecordingController.isRecorded() == true) {
								// A missing EXTRA_STATE defaults to -1, which matches no branch,
								// so nothing happens.
								final int state = intent.getIntExtra(
										BluetoothProfile.EXTRA_STATE, -1);
								if (state == BluetoothProfile.STATE_DISCONNECTED) {
									TLog.u(TAG, "ACTION_BLUETOOTH_HEADSET : disconnect");
									mRecordingController.setHeadSetStatePluged(false);
									if (mRecordingAudioUtil != null) {
										mRecordingAudioUtil.requestNewAudioStatus(false);
									}
								} else if (state == BluetoothProfile.STATE_CONNECTING) {
									TLog.u(TAG, "ACTION_BLUETOOTH_HEADSET : connecting..");
								} else if (state == BluetoothProfile.STATE_CONNECTED) {
									TLog.u(TAG, "ACTION_BLUETOOTH_HEADSET : connected");

									if (mRecordingAudioUtil != null) {
										mRecordingAudioUtil.requestNewAudioStatus(true);
									}

									// Audio status is switched at once, but the headset flag and
									// volume toast wait 2.5 seconds on a Handler bound to the
									// thread running onReceive.
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											mRecordingController.setHeadSetStatePluged(true);

											mRecordingController
													.showVolumeToast(AudioUtil.currentMediaVolume);
										}
									}, 2500L);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception from a branch is printed and swallowed so the receiver returns
				// normally.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Handler for delayed show-toolkit and stop-record requests.
	 */
	Handler mDetectorHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == SHOW_TOOLKIT) {
				TLog.d(TAG, "mDetectorHandler:SHOW_TOOLKIT");
				showToolkit();
			}
			if (msg.what == STOP_RECORD) {
				TLog.d(TAG, "mDetectorHandler:STOP_RECORD");
				stopRecordService();
			}
		}
	};
	/**
	 * Used by floatingToast to post toast creation onto the looper it was created on.
	 */
	private Handler mFloatingServiceStartHandler = new Handler();
	/**
	 * Non-null from startRecordModule until stopRecordService; every user checks for null first.
	 */
	private RecordingModule mRecordingModule = null;

	// //////////////////////////////////////////////////////////////////////////
	/**
	 * Inherited methods
	 */
	// Binder given to clients
	private final IBinder mBinder = new MyBinder();

	@Override
	public void onLowMemory() {
		TLog.e(TAG, "onLowMemory()");
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		TLog.e(TAG, "onTrimMemory(" + level + ")");
		super.onTrimMemory(level);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		TLog.i(TAG, "onCreate() Start");

		// Falls back to "NONE" when the local version preference is absent.
		mDalroVelVersionName = CommonUtil.getSharedPreferenceString(this,
				"tools_version_local", "NONE");

		// One receiver covers every action below; onDestroy unregisters it and clears the field.
		mReceiver = new AlwaysReceiver();
		IntentFilter filter = new IntentFilter();
		if (filter != null) {
			filter.addAction(GC_ACTION_BATTERY_CHANGED);
			filter.addAction("com.samsung.android.game.gametools.onclicknoti");
			filter.addAction(ACTION_PHONE_CALL); // RingDuring Game
			filter.addAction(Intent.ACTION_SCREEN_OFF); // for InApp Record
			filter.addAction(Intent.ACTION_SCREEN_ON); // for InApp Record
			filter.addAction("android.media.VOLUME_CHANGED_ACTION"); // for InApp Record
			filter.addAction(Intent.ACTION_HEADSET_PLUG); // for InApp Record
			filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED); // for InApp Record

			registerReceiver(mReceiver, filter);
		}

		// Created after the receiver; onDestroy and the game state paths use it without a null
		// check.
		mToolkitController = new ToolkitController(this);
		TLog.i(TAG, "onCreate() end");
	}

	/**
	 * Null until a resume has loaded app info through loadApplicationInfo.
	 */
	public String getAppTitle() {
		return mAppTitle;
	}

	/**
	 * Shows the toolkit function.
	 */
	public void showToolkit() {
		TLog.i(TAG, "showToolkit");
		// Game state is read from DalroVelIntentService each time, so a delayed SHOW_TOOLKIT
		// delivered after the game ends only logs.
		if (DalroVelIntentService.isGameOn()) {
			TLog.i(TAG, "showToolkit : game ON");
			if (mToolkitController != null) {
				mToolkitController.refresh();
			}
		} else {
			TLog.i(TAG, "showToolkit : game OFF");
		}
	}

	/**
	 * Delay is in milliseconds; the game-on check happens at delivery time in showToolkit().
	 */
	public void showToolkit(int delay) {
		mDetectorHandler.sendEmptyMessageDelayed(SHOW_TOOLKIT, delay);
	}

	/**
	 * Stops the In-app recording module.
	 */
	public void stopRecordService() {
		TLog.i(TAG, "stopRecordService");

		// When the profile source setting equals 2, the top recording toast is reset before the
		// module is finished.
		if (SettingData.getProfileSource(getApplicationContext()) == 2) {
			RecordingTopToast.getInstance(getApplicationContext()).reset();
		}
		if (mRecordingModule != null) {
			// Finishing and then nulling makes repeated calls do nothing, which lets the battery,
			// call, pause and stop-command paths all call this freely.
			mRecordingModule.finishModule();
			mRecordingModule = null;
		}
	}

	/**
	 * Load the application informations.
	 * @param strPkgName
	 */
	private void loadApplicationInfo(String strPkgName) {
		// Stores the app name and package that startRecordModule later passes to
		// createRecordButton.
		String gamename = PackageManagerWrapper.getInstance(getApplicationContext()).getAppName(
				strPkgName);
		mAppTitle = gamename;
		mAppPackageName = strPkgName;
	}

	/**
	 * Starts the Recording module.
	 */
	public void startRecordModule() {
		// Uses the title and package from the last accepted resume.
		mRecordingModule = new RecordingModule(this);
		mRecordingModule.createRecordButton(mAppTitle, mAppPackageName, null);
	}

	/**
	 * stop in foregrounding mode at current pid.
	 * This fuction changes the background state for the service.
	 */
	private void stopForegroundThisPid() {
		// Marks this process as background; the pause path calls it in a finally block.
		ActivityManagerProxy.getInstance().setProcessForeground(getApplicationContext(),
				android.os.Process.myPid(), false);

		TLog.i(TAG, "stopForegroundThisPid");
	}

	/**
	 * Starts foreground mode for the service.
	 */
	private void startForegroundThisPid() {
		ActivityManagerProxy.getInstance().setProcessForeground(getApplicationContext(),
				android.os.Process.myPid(), true);

		TLog.i(TAG, "startForegroundThisPid");
	}

	/**
	 * Called whenever the service is being started. Returns START_STICKY
	 * when no intent is given.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		TLog.i(TAG, "onStartCommand(intent=" + intent);
		// START_STICKY is returned only for a null intent; otherwise the result of
		// super.onStartCommand is returned.
		int ret = START_STICKY;
		if (intent != null) {
			// A missing "type" defaults to -999, which matches no case and does nothing.
			int type = intent.getIntExtra("type", -999);
			String packageName = intent.getStringExtra("pkgName");
			boolean isGameApp = intent.getBooleanExtra("isGame", false);
			if (SettingData.isPerformanceGameModeOn(getApplicationContext())) {
				TLog.d(TAG, "PerformanceGameMode ON");
				TLog.d(TAG, "appType : " + isGameApp);
			}
			// Type 0 is resume and 1 is pause, both needing a package name; 2000 stops recording
			// only when a module exists.
			switch (type) {
			case 0:
				TLog.d("DalroVelVersionName", mDalroVelVersionName);
				if (packageName != null) {
					TLog.d(TAG, "onStartCommand RESUMED : " + packageName);
					onGameStateChanged(true, packageName, isGameApp);
				}
				break;

			case 1:
				if (packageName != null) {
					TLog.d(TAG, "onStartCommand PAUSED : " + packageName);
					onGameStateChanged(false, packageName, isGameApp);
				}
				break;

			case 2000:
				TLog.d(TAG, "onStartCommand STOP_RECORD");
				if (mRecordingModule != null) {
					mRecordingModule.setScreenWasLeftException(false);
					stopRecordService();
				}
				break;
			}

			ret = super.onStartCommand(intent, flags, startId);
		}

		return ret;
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver, releases the recording manager, destroys the toolkit
		// controller and turns no-alerts off for the last package before ending the process.
		super.onDestroy();
		TLog.i(TAG, "onDestroy() Start");
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}

		RecordingModuleMgr.release();
		mToolkitController.destroyController();
		mToolkitController = null;

		NoAlertsUtil.getInstance(getApplicationContext()).requestNoAlertsOnRuntime(false,
				mCurrentPackageName, false);

		TLog.i(TAG, "onDestroy() end");

		TLog.i(TAG, "Kill Process");
		// Ends the whole process, so this must stay the last step.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public synchronized void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		TLog.u(TAG, "onConfigurationChanged : " + newConfig);

		try {
			if (mToolkitController == null) {
				TLog.e(TAG, "onConfigurationChanged : mToolkitController null");
				return;
			}
			// Inner try keeps a recording-module failure from skipping the toolkit update below.
			try {
				if (mRecordingModule != null) {
					mRecordingModule.configurationChanged(newConfig);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (isGameOn()) {
				// A layout update by orientation is used only when not recording, with no
				// recording guide and the screen not locked; otherwise the toolkit is fully
				// initialized.
				if (RecordingModuleMgr.isRecording() == false
						&& mToolkitController.mRecordingGuide == null
						&& LockScreenManager.mIsLocked == false) {
					mToolkitController.updateLayoutByConfigurationChange(newConfig.orientation);
					TLog.u(TAG, "onConfigurationChanged toolkit updateLayoutByConfigurationChange");
				} else {
					mToolkitController.initialize();
					TLog.u(TAG, "onConfigurationChanged toolkit initialize");
				}
			} else {
				TLog.u(TAG, "onConfigurationChanged no action");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		TLog.u(TAG, "onConfigurationChanged ended");
	}

	/** Phone Listener */
	PhoneStateListener mPhoneListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			try {
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					TLog.u(TAG, "Phone CALL_STATE_IDLE");

					// Only stops listening if ringing was seen, matching where the listener was
					// registered.
					if (mIsImcomingCall == true) {
						TelephonyManager tm = (TelephonyManager) getApplicationContext()
								.getSystemService(Context.TELEPHONY_SERVICE);
						tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
						TLog.u(TAG, "Phone LISTEN_NONE");
					}

					mIsImcomingCall = false;
					mIsOffHook = false;
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					TLog.u(TAG, "Phone CALL_STATE_RINGING ");

					// A caller toast is shown only when a game is on, the system no-alerts setting
					// is on and the device check returns false.
					if (isGameOn()) {
						if (SettingData.isNoAlertsOnSystemSettings(getApplicationContext())
								&& !DeviceUtil.isVerizonDevice()) {
							// A non-empty number is shown as its contact name, or as the number if
							// none matches; otherwise the unknown label is shown, for 5000 ms.
							if (incomingNumber != null && !incomingNumber.isEmpty()) {
								floatingToast(getUserNameByPhoneNumber(incomingNumber),
										5000);
							} else {
								floatingToast(getString(R.string.MIDS_GH_POP_UNKNOWN),
										5000);
							}
						}
					}

					// Set after the toast call, so the first ringing callback passes
					// floatingToast's check and later ringing callbacks in the same call do not.
					mIsImcomingCall = true;
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					TLog.u(TAG, "Phone CALL_STATE_OFFHOOK");
					if (mIsOffHook == false) {
						// On the first off-hook while recording, a toast is posted and recording
						// stops.
						if (RecordingModuleMgr.isRecording() && mRecordingModule != null) {
							GTHandler.post(0, new Runnable() {
								@Override
								public void run() {
									Context mContext = new ContextThemeWrapper(
											getApplicationContext(),
											android.R.style.Theme_DeviceDefault_Light);
									Toast.makeText(mContext, mContext.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_DURING_CALLS), Toast.LENGTH_LONG).show();
								}
							});
							mRecordingModule.setScreenWasLeftException(false);
							stopRecordService();
						}
					}

					mIsOffHook = true;
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Looks up the contact display name for a phone number; returns the
	 * number itself when no contact matches.
	 * 
	 * @param phoneNumber
	 */
	public String getUserNameByPhoneNumber(String phoneNumber) {
		// Queries the PhoneLookup filter URI with the encoded number and takes the display name of
		// the first row; the cursor is closed whether or not a row exists.
		Context context = getApplicationContext();
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		String[] projection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME };
		String contactName = phoneNumber;
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				contactName = cursor.getString(0);
			}
			cursor.close();
		}

		return contactName;
	}

	/**
	 * Does nothing while an incoming call is flagged; otherwise the toast is created on the
	 * handler's looper with a light theme, and a tap sends event "4031".
	 */
	public void floatingToast(final String msg, final int duration) {
		if (mIsImcomingCall == false) {
			mFloatingServiceStartHandler.post(new Runnable() {
				@Override
				public void run() {
					Context mContext = new ContextThemeWrapper(getApplicationContext(),
							android.R.style.Theme_DeviceDefault_Light);
					new FloatingToast(mContext, msg, duration, FloatingToast.TOAST_DIRECTION.TO_DOWN,
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									SAToolsUtil.sendEventToSA("4031",
											null, 0);
								}
							});
				}
			});
		}
	}

	/**
	 * Synchronized so a resume and a pause from successive commands never run at the same time.
	 */
	private synchronized void onGameStateChanged(boolean isOn, String packageName,
			boolean isGameApp) {
		if (isOn) {
			onGameResume(packageName, isGameApp);
		} else {
			onGamePause(packageName, isGameApp);
		}
	}

	private void onGameResume(String packageName, final boolean isGameApp) {
		// Runs unless the same package resumed within 100 ms: after a resume of A at t=1000, a
		// resume of A at 1050 gives 1000 < 950, false, and is ignored, while one at 1200 gives
		// 1000 < 1100 and runs.
		if (mLatestResumeTime < System.currentTimeMillis() - 100L
				|| !mCurrentPackageName.equals(packageName)) {
			Context context = new ContextThemeWrapper(getApplicationContext(),
					android.R.style.Theme_DeviceDefault_Light);
			NoAlertsUtil interruptionUtil = NoAlertsUtil.getInstance(context);
			TLog.u(TAG, "onGameResume. " + packageName);
			mCurrentPackageName = packageName;
			loadApplicationInfo(packageName);
			// Reloads the floating blacklist policy through SCPMHelper only when the util reports
			// it needs refreshing.
			if (interruptionUtil.isNeedRefreshBlackListPolicy()) {
				SCPMHelper scpmHelper = new SCPMHelper(context);
				interruptionUtil.setFloatingBlackList(scpmHelper.loadPolicy());
			}
			// No-alerts stays on only when the permission check passes and the display setting is
			// on; otherwise the setting is turned off and disabling is requested.
			if (SettingData.isNoAlertsOn(context)) {
				SAToolsUtil.sendEventToSA("4012", null, 1);
				if (PermissionUtil.checkPermissionAndNotificationForNoAlert(context, true,
						isGameApp)) {
					if (SettingData.isDisplayDalroVel(context)) {
						interruptionUtil.requestNoAlertsOnRuntime(true, mCurrentPackageName,
								isGameApp);
					} else {
						SettingData.setNoAlertsOn(context, false);
						interruptionUtil.requestNoAlertsOnRuntime(false, mCurrentPackageName,
								isGameApp);
					}
				} else {
					SettingData.setNoAlertsOn(context, false);
					interruptionUtil.requestNoAlertsOnRuntime(false, mCurrentPackageName, isGameApp);
				}
			} else {
				SAToolsUtil.sendEventToSA("4012", null, 0);
			}

			// With the display setting on, the process goes foreground, a feature log is written
			// and the key-lock and show settings are reported as 1 or 0.
			if (SettingData.isDisplayDalroVel(context)) {
				startForegroundThisPid();

				ContextProviderUtil.getinstance(context).insertFeatureLog(context.getPackageName(),
						"GT20", null, 0);

				if (SettingData.isKeyLocked(context)) {
					SAToolsUtil.sendEventToSA("4013", null, 1);
				} else {
					SAToolsUtil.sendEventToSA("4013", null, 0);
				}

				if (SettingData.isShowDalroVel(context)) {
					SAToolsUtil.sendEventToSA("4014", null, 1);
				} else {
					SAToolsUtil.sendEventToSA("4014", null, 0);
				}

				SAToolsUtil.sendEventToSA("4015", mCurrentPackageName, 0);

				// Performance mode without the guide shows the guide after 1.5 s; if the guide is
				// shown but the disclaimer is unconfirmed, display, key lock and no-alerts are
				// turned off and the disclaimer opens; otherwise the toolkit shows after 300 ms
				// and the guide is marked shown.
				if (SettingData.isPerformanceGameModeOn(context)
						&& !SettingData.isGuideShown(context)) {
					mToolkitController.showGuideDelayed(1500);
				} else if (SettingData.isGuideShown(context)
						&& !SettingData.isDisclaimerConfirm(context)) {
					SettingData.setDisplayDalroVel(context, false);
					SettingData.setKeyLock(context, false);
					SettingData.setNoAlertsOn(context, false);
					mToolkitController.callDisclaimerActivity();
				} else {
					mDetectorHandler.sendEmptyMessageDelayed(SHOW_TOOLKIT, 300);
					SettingData.setGuideShown(this, true);
				}
			} else {
				if (!SettingData.isGuideShown(context)) {
					mToolkitController.showGuideDelayed(1500);
				}
			}

			// The controller is told the game is on whether or not the display setting is on.
			mToolkitController.setIsGameOn(packageName, true, isGameApp);

			TLog.u(TAG, "onGameResume end");
			// Stamped at the end, so the 100 ms window counts from when this resume finished.
			mLatestResumeTime = System.currentTimeMillis();
		} else {
			TLog.e(TAG, "UnExpected onResume");
		}
	}

	private void onGamePause(String packageName, boolean isGameApp) {
		try {
			// Zeroing the timestamp lets the next resume of any package pass the check.
			mLatestResumeTime = 0;
			Context context = getApplicationContext();

			TLog.u(TAG, "onGamePause. " + packageName);

			// Cancels a pending SHOW_TOOLKIT so the toolkit does not appear after the game pauses.
			mDetectorHandler.removeMessages(SHOW_TOOLKIT);
			stopRecordService();

			mToolkitController.setIsGameOn(packageName, false, isGameApp);

			if (context != null) {
				// Status log value is 1000 when the show setting is on and 0 otherwise.
				ContextProviderUtil.getinstance(context).insertStatusLog(context.getPackageName(),
						"GT24", null,
						SettingData.isShowDalroVel(context) ? 1000 : 0);
			}

			NoAlertsUtil.getInstance(getApplicationContext()).requestNoAlertsOnRuntime(false,
					mCurrentPackageName, isGameApp);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even when a step above throws, so the process always leaves foreground on
			// pause.
			stopForegroundThisPid();
		}

		TLog.u(TAG, "onGamePause end");
	}

	/**
	 * Synchronized wrapper over the intent service's game state, sharing the service lock with
	 * onConfigurationChanged.
	 */
	private synchronized boolean isGameOn() {
		return DalroVelIntentService.isGameOn();
	}
}
