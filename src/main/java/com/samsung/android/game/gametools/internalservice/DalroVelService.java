/*
 * Runs as an Android service that clients can bind to. It follows a foreground app's resume and
 * pause, drives screen recording, and reacts to system broadcasts during play. onStartCommand
 * turns type extras into onGameStateChanged calls or a stop-recording event. Resume data is
 * gathered into mAppInfo by onGameResume and finished in onResumeAfterLoadRatio: non-game apps go
 * there directly, while for game apps the wait runs through connectGOS() and event 6020.
 * AlwaysReceiver and mPhoneListener stop recording on low battery, screen off or an answered call,
 * and show a floating caller notice while a game is on. AltaNor holds this service from onCreate
 * to onDestroy, and onDestroy ends by killing the process.
 */
package com.samsung.android.game.gametools.internalservice;

import android.app.SemStatusBarManager;
import android.app.Service;
import android.bluetooth.BluetoothHeadset;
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
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.ixdeno.recordinglib.RecordingModuleMgr;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.ActivityManagerProxy;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.NoAlertsUtil;
import com.samsung.android.game.gametools.common.utility.PackageManagerWrapper;
import com.sec.game.gamecast.common.utility.PermissionUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.gametools.externalservice.DalroVelIntentService;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.activity.FullScreenRecommendDialogActivity;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorNavigation;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorStatus;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorUtil;
import com.samsung.android.game.gametools.floatingui.recordingcontroller.RecordingModule;
import com.samsung.android.game.gametools.floatingui.util.DisplaySyncModule;
import com.samsung.android.game.gametools.floatingui.util.GosQueryUtil;
import com.samsung.android.game.gametools.floatingui.util.SCPMHelper;
import com.samsung.android.game.gametools.floatingui.view.module.FloatingToast;
import com.samsung.android.game.gametools.floatingui.view.module.RecordingTopToast;

import java.util.Locale;

public class DalroVelService extends Service implements Subscriber {
    
    final String TAG = "DalroVel Service";
    
    /**
     * Registered in onCreate and unregistered in onDestroy, where it is nulled so a second
     * teardown skips the unregister call.
     */
    private AlwaysReceiver mReceiver;
    /**
     * Gets the broadcasts that AlwaysReceiver passes on and has its router callback removed in
     * onDestroy; getSyncModule exposes it.
     */
    private DisplaySyncModule mSyncModule;
    
    /**
     * onBind always returns the single mBinder instance, so every in-process client that binds
     * gets this same service object from getService.
     */
    public class MyBinder extends Binder {
        public DalroVelService getService() {
            return DalroVelService.this;
        }
    }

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
        mReceiver = new AlwaysReceiver();
        mSyncModule = new DisplaySyncModule(getApplicationContext());
        // Language and font scale are captured once here. onConfigurationChanged compares new
        // values against them to decide whether to stop the application.
        mLanguage = Locale.getDefault().toString();
        mFontScale = getResources().getConfiguration().fontScale;
        
        // One receiver takes every action below, and AlwaysReceiver.onReceive sorts them by action
        // string.
        IntentFilter filter = new IntentFilter();
        if(filter != null) {
            filter.addAction(GC_ACTION_BATTERY_CHANGED);
            filter.addAction("com.samsung.android.game.gametools.onclicknoti");
            filter.addAction(ACTION_PHONE_CALL);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction("com.sec.android.sidesync.source.SIDESYNC_CHANGE_SINK_WORK");
            filter.addAction("android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED");
            filter.addAction("com.samsung.intent.action.SET_SCREEN_RATIO_VALUE");
            filter.addAction("com.samsung.android.bixby.intent.action.CLIENT_VIEW_STATE_UPDATED");
            registerReceiver(mReceiver, filter);
        }

        // mAppInfo must exist before any start command arrives, because onGameStateChanged writes
        // into it without a null check.
        mAppInfo = new AltaNor.AppInfo();
        // AltaNor holds this service until onDestroy sets it back to null.
        AltaNor.getInstance(getApplicationContext()).setService(this);
        TLog.i(TAG, "onCreate() end");
    }
    
    /**
     * stop recording
     * 
     * @param isForced
     */
    public void stopRecordService(boolean isForced) {
        TLog.u(TAG, "stopRecordService");
        // Profile source 2 uses the top toast, which is reset here whether or not a recording
        // module exists.
        if (SettingData.getProfileSource(getApplicationContext()) == 2) {
            RecordingTopToast.getInstance(getApplicationContext()).reset();
        }
        // isForced is passed straight to the module. Nulling the module after the stop means the
        // next getRecordingModule call builds a fresh one. When there is no module, nothing is
        // stopped and event 401 is not sent.
        if (mRecordingModule != null) {
            mRecordingModule.stopRecordingModule(isForced);
            mRecordingModule = null;
            SAToolsUtil.sendEventToSA("401");
        }
    }

    public RecordingModule getRecordingModule() {
        // Creates the module lazily and attaches mRecordingListener once per instance. The
        // instance then lives until stopRecordService drops it.
        if (mRecordingModule == null) {
            mRecordingModule = new RecordingModule(this);
            mRecordingModule.setRecordingListener(mRecordingListener);
        }
        return mRecordingModule;
    }
    
    /**
     * Stop to run this process on foreground.<br>
     * If recording start, startForeground called.
     */
    private void stopForegroundThisPid() {
        // Called from onGamePause's finally block, so the process loses foreground status on every
        // pause, even when setOnPause fails.
        ActivityManagerProxy.getInstance().setProcessForeground(
                getApplicationContext(), android.os.Process.myPid(), false);
        TLog.u(TAG, "stopForegroundThisPid");
    }

    /**
     * Start to run this process on foreground.<br>
     * If recording start, startForeground called.
     */
    public void startForegroundThisPid() {
        ActivityManagerProxy.getInstance().setProcessForeground(
                getApplicationContext(), android.os.Process.myPid(), true);
        TLog.u(TAG, "startForegroundThisPid");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TLog.i(TAG, "onStartCommand(intent=" + intent);

        int nResult = Service.START_STICKY;

        if (intent != null) {
            // A missing type extra defaults to -999, which matches no case, so such an intent only
            // reaches the superclass call.
            int type = intent.getIntExtra("type", -999);
            String packageName = intent.getStringExtra("pkgName");
            final boolean isGameApp = intent.getBooleanExtra("isGame", false);
            if (SettingData.isPerformanceGameModeOn(getApplicationContext())) {
                TLog.u(TAG, "PerformanceGameMode ON");
                TLog.u(TAG, "appType : " +isGameApp);
            }

            switch (type) {
            // Type 0 is a resume and type 1 is a pause; both are ignored when the pkgName extra is
            // absent.
            case 0:
                TLog.u(TAG, "DalroVel Version : " + AltaNor.VERSION_NAME);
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
                
            // STOP_RECORDING (7) does not stop recording here. It posts event 3305 and collapses
            // the status bar panels through the system service looked up by its string name.
            case STOP_RECORDING:
                AltaNor.getAltaNorEventMgr().addEvent(3305);
                SemStatusBarManager statusBarManager = (SemStatusBarManager) getApplicationContext().getSystemService("sem_statusbar");
                statusBarManager.collapsePanels();
                
                break;
            }

            // Only a non-null intent gets the superclass result. A null intent returns
            // START_STICKY directly.
            nResult = super.onStartCommand(intent, flags, startId);
        } else {
            nResult = Service.START_STICKY;
        }
        return nResult;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DalroVelIntentService.registerSuicideAlarm(getApplicationContext(), false);
        AltaNor dt = AltaNor.getInstance();
        TLog.i(TAG, "onDestroy() Start");
        
        // Pending events and this subscriber are removed first, so the event manager keeps no
        // reference to this service after teardown.
        dt.getEventMgr().removeAllEvent();
        dt.getEventMgr().removeSubscriber(this);

        
        if(mReceiver != null){
            unregisterReceiver(mReceiver);
            mReceiver = null;   
        }
        
        if (mSyncModule != null) {
            mSyncModule.removeRouterCallback();
        }
        // doHideActions runs while AltaNor still holds the service, and the reference is cleared
        // right after it.
        dt.getEventMgr().doHideActions();
        dt.setService(null);

        TLog.i(TAG, "onDestroy() end");

        TLog.i(TAG, "Kill Process");
        // This kills the service's own process, so nothing runs after this call and every other
        // component in the process ends with it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private final IBinder mBinder = new MyBinder();

    /*
     * private class <CallerInfo>
     */
    private class CallerInfo {
        public String callerName;
        public boolean isExistOnAddress;
        public boolean isUnknown;

        public CallerInfo(String callerName, boolean isExistOnAddress, boolean isUnknown) {
            this.callerName = callerName;
            this.isExistOnAddress = isExistOnAddress;
            this.isUnknown = isUnknown;
        }
    }

    /**
     * Never returns null. For a number with a matching contact, the result has the contact's
     * display name and (true, false). With no match, a null cursor or a query exception, the
     * number itself becomes the name with (false, false). A null or empty number gives the
     * localized unknown string with (false, true).
     */
    private CallerInfo getCallerInfo(String incomingNumber) {
        CallerInfo callerInfo;
        if (incomingNumber != null && !incomingNumber.isEmpty()) {
            Context mContext = getApplicationContext();
            String callerName = incomingNumber;
            try {
                // PhoneLookup's filter URI matches the encoded number against contacts. Only
                // DISPLAY_NAME is projected, so column 0 is the name.
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(incomingNumber));
                String[] projection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME };
                Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null,
                        null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        callerName = cursor.getString(0);
                        cursor.close();
                        callerInfo = new CallerInfo(callerName, true, false);
                    } else {
                        cursor.close();
                        callerInfo = new CallerInfo(callerName, false, false);
                    }
                } else {
                    callerInfo = new CallerInfo(callerName, false, false);
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
                callerInfo = new CallerInfo(callerName, false, false);
            }
        } else {
            callerInfo = new CallerInfo(getString(R.string.MIDS_GH_POP_UNKNOWN), false, true);
        }
        return callerInfo;
    }

    @Override
    public void subscribe(Publisher p, Object obj) {
        // Only integer event 6020 is handled. It ends the wait that onGameResume starts for game
        // apps: the service unsubscribes, so each subscription serves one load, and then posts
        // event 1020.
        if (obj instanceof Integer) {
            int eventId = (Integer) obj;
            switch (eventId) {
            case 6020:
                AltaNorEventMgr eventMgr = AltaNor.getAltaNorEventMgr();
                eventMgr.removeSubscriber(this);
                TLog.u(TAG, "receive EVENT_PUBLISH_CONNECT_WITH_GOS = loadApplicationInfo completed");
                eventMgr.addEvent(1020);
                break;
            }
        }
    }

    /*
     * private class <AlwaysReceiver>
     */
    private class AlwaysReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TLog.i(TAG, "onReceive action=" + action);

            // Phone State
            try {
                // Only the RINGING state registers mPhoneListener. The listener unregisters itself
                // when the state returns to IDLE after a call that rang.
                if (action.equals(ACTION_PHONE_CALL)) {
                    String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    if (state != null && state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                            TelephonyManager tm = (TelephonyManager) context
                                    .getSystemService(TELEPHONY_SERVICE);
                            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                            TLog.i(TAG, "Phone LISTEN_CALL_STATE");
                    }
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }

            try {
                // Permission notification click
                if (action.equals("com.samsung.android.game.gametools.onclicknoti")) {
                    PermissionUtil.closePermission_Noticard(getApplicationContext());
                    PermissionUtil.gotoPermission_SettingActivity(getApplicationContext());
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }

            try {
                // Battery State
                String receivedAction = intent.getAction();
                if (GC_ACTION_BATTERY_CHANGED.equals(receivedAction)) {
                    // When nothing is recording, a battery broadcast returns from onReceive here.
                    // That intent therefore never reaches the sync module, recording module or
                    // view-state blocks below.
                    if (false == RecordingModuleMgr.isRecording())
                        return;
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    // EXTRA_SCALE defaults to 100, and integer division rounds down. Level 11 of
                    // scale 200 gives 1100/200 = 5, which is at or below TARGET_BATTERY_PERCENTAGE
                    // and stops recording; level 12 gives 6 and does not. A scale of 0 throws, and
                    // the catch below logs it.
                    int chargePercentage = (level * 100) / scale;
                    TLog.i(TAG, "Battery : " + chargePercentage +"% recoding = "+RecordingModuleMgr.isRecording());
                    if (chargePercentage <= TARGET_BATTERY_PERCENTAGE) {
                        AltaNorUtil.toast(context, getString(R.string.DREAM_GH_TPOP_BATTERY_LOW_RECORDING_STOPPED_AND_SAVED));
                        // The screen-was-left flag is cleared before the forced stop, the same way
                        // the off-hook branch of mPhoneListener does it.
                        if (mRecordingModule != null) {
                            mRecordingModule.setScreenWasLeftException(false);
                        }
                        stopRecordService(true);
                    }
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            
            if(mSyncModule!=null){
                mSyncModule.onReceive(context,intent);
            }
            
            // Recording module
            try {
                // stopRecordService nulls mRecordingModule, so after a low-battery stop earlier in
                // this call, this block is skipped. Screen off removes navigation buttons, forces
                // a stop and marks recording as finishing; every other action is handed to the
                // module.
                if (mRecordingModule != null) {
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        TLog.e(TAG, "Intent.ACTION_SCREEN_OFF");
                        AltaNorNavigation.getInstance(getApplicationContext()).removeAllNavigationButton();
                        stopRecordService(true);
                        AltaNor.getAltaNorStatus().setRecordFinishing(true);
                    } else {
                        mRecordingModule.onReceive(context, intent);
                    }
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            
            // Bixby
            try {
                if("com.samsung.android.bixby.intent.action.CLIENT_VIEW_STATE_UPDATED".equals(action)){
                    
                    boolean isOnResume = AltaNor.getAltaNorStatus().isOnResume(); 
                    
                    // A missing view-state extra defaults to 0 and so counts as detached. Events
                    // 5031 and 5030 are posted only while AltaNorStatus reports a resumed app.
                    int bixbyViewState = intent.getIntExtra("com.samsung.android.bixby.intent.extra.VIEW_STATE", 0);
                    if(bixbyViewState == 1) {
                        TLog.u(TAG, "BIXBY_VIEW_ATTACHED");
                        if(isOnResume) {
                            AltaNor.getAltaNorEventMgr().addEvent(5031);
                        }
                    } else if (bixbyViewState == 0) {
                        TLog.u(TAG, "BIXBY_VIEW_DETACHED");
                        if(isOnResume) {
                            AltaNor.getAltaNorEventMgr().addEvent(5030);
                        }
                    }
                } 
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
              
        }
    }

    /**
     * Set on RINGING and cleared on IDLE. While it is true, floatingToast shows nothing.
     */
    private boolean mIsImcomingCall = false;
    /**
     * Makes the off-hook recording stop happen once per call, until IDLE resets it.
     */
    private boolean mIsOffHook = false;
    PhoneStateListener mPhoneListener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                try {
                    TLog.u(TAG, "Phone CALL_STATE_IDLE");
                    // Only a call that rang unregisters the listener, but IDLE resets both flags
                    // in every case.
                    if (mIsImcomingCall) {
                        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
                        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
                        TLog.u(TAG, "Phone LISTEN_NONE");
                    }
                    mIsImcomingCall = false;
                    mIsOffHook = false;
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                try {
                    TLog.u(TAG, "Phone CALL_STATE_OFFHOOK");
                    // Only the first OFFHOOK callback of a call, and only while recording, shows
                    // the toast and forces a stop.
                    if (mIsOffHook == false && RecordingModuleMgr.isRecording()) {
                        AltaNorUtil.toast(AltaNor.getInstance(getApplicationContext()).getThemeContext(), getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_DURING_CALLS));
                        if (mRecordingModule != null) {
                            mRecordingModule.setScreenWasLeftException(false);
                        }

                        stopRecordService(true);
                    }
                    mIsOffHook = true;
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                try {
                    TLog.u(TAG, "Phone CALL_STATE_RINGING ");
                    // The caller notice needs a resumed game (isOnResume) and the no-alerts
                    // setting, and is skipped when DeviceUtil's device check returns true.
                    if (isOnResume() && SettingData.isNoAlertsOn(getApplicationContext())) {
                        if (!DeviceUtil.isVerizonDevice()) {
                            CallerInfo callerInfo = getCallerInfo(incomingNumber);
                            if(callerInfo != null) {
                                // floatingToast runs before mIsImcomingCall is set below. The
                                // first ring therefore shows the notice for 5000 ms, and later
                                // RINGING callbacks of the same call show nothing.
                                floatingToast(callerInfo.callerName, 5000);
                            }
                        } else {
                            TLog.u(TAG, "Ignore verizon device in-call floating.");
                        }
                    }

                    mIsImcomingCall = true;
                    
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
                break;
            }
        }
    };

    @Override
    public synchronized void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.w(TAG, "onConfigurationChanged : "+newConfig);

        try {
            boolean needToStopSelf = false;
            String language = Locale.getDefault().toString();
            float fontScale = newConfig.fontScale;
            // Density is compared with the value AltaNor holds, not with a field of this
            // service.
            int densityDPI = AltaNor.getInstance().getDisplayInfo().getDensityDPI();

            // The checks stop at the first difference, and only that one is logged; any single one
            // is enough to stop the application. mLanguage and mFontScale are never reassigned
            // here, so they keep their onCreate values.
            if (!language.equals(mLanguage)) {
                TLog.u(TAG, "stopSelf : languagePrev - " + mLanguage + ", languageNow - "
                        + language);
                needToStopSelf = true;
            } else if (mFontScale != fontScale) {
                TLog.u(TAG, "stopSelf : fontScalePrev - " + mFontScale + ", fontScaleNow - "
                        + fontScale);
                needToStopSelf = true;
            } else if (densityDPI != newConfig.densityDpi) {
                TLog.u(TAG, "stopSelf : densityDPIPrev - " + densityDPI + ", densityDPINow - "
                        + newConfig.densityDpi);
                needToStopSelf = true;
            }
            
            if (needToStopSelf) {
                AltaNor.stopApplication(getApplicationContext(), true);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        
        // The recording module hears every configuration change in its own try block, even when
        // the application was told to stop above.
        try{
            if(mRecordingModule!=null)
                mRecordingModule.configurationChanged(newConfig);
        }catch (Exception e) {
            TLog.e(TAG, e);
        }
        
        TLog.w(TAG, "onConfigurationChanged ended");
    }

    private static final String ACTION_PHONE_CALL = "android.intent.action.PHONE_STATE";
    private static final String GC_ACTION_BATTERY_CHANGED = "android.intent.action.BATTERY_CHANGED";
    /**
     * Battery percentage at or below which AlwaysReceiver stops a running recording.
     */
    private static final int TARGET_BATTERY_PERCENTAGE = 5;
    private float mFontScale;
    private String mLanguage;
    /**
     * Replaced by a fresh AppInfo in onCreate. onGameStateChanged fills the package and game flag;
     * onGameResume and onResumeAfterLoadRatio fill the rest.
     */
    private AltaNor.AppInfo mAppInfo = null;
    /**
     * Value of the type extra that onStartCommand turns into event 3305.
     */
    public static final int STOP_RECORDING = 7;
    /**
     * Built when the service object is constructed, which Android does on the main thread, so
     * posted Runnables build the toast view on that looper.
     */
    private Handler mFloatingServiceStartHandler = new Handler();

    /**
     * Shows a floating notice to the user unless an incoming call is in progress.
     *
     * @param msg
     * @param duration
     */
    public void floatingToast(final String msg, final int duration) {
        // Event 403 is sent whenever a notice is posted, and 403 with 4031 when the notice is
        // tapped.
        if (!mIsImcomingCall) {
            mFloatingServiceStartHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A failure to build the toast is logged inside the Runnable and never
                        // reaches the caller.
                        new FloatingToast(getApplicationContext(), msg, duration,
                                FloatingToast.TOAST_DIRECTION.TO_DOWN, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SAToolsUtil
                                                .sendEventToSA("403", "4031");
                                    }
                                });
                    } catch (Exception e) {
                        TLog.e(e);
                    }
                }
            });
            SAToolsUtil.sendEventToSA("403");
        }
    }

    private synchronized void onGameStateChanged(boolean enable, String packageName,
            boolean isGameApp) {
        // Resume stores the package and game flag into mAppInfo and posts event 1010. Pause goes
        // straight to onGamePause.
        if (enable) {
            mAppInfo.packageName = packageName;
            mAppInfo.isGameApp = isGameApp;
            AltaNor.getAltaNorEventMgr().addEvent(1010);
        } else {
            onGamePause();
        }
    }

    public synchronized void onGameResume() {
        TLog.u(TAG, "onGameResume start");

        // Album name, pid and max ratio are read for the package that onGameStateChanged saved.
        // Game apps subscribe and call connectGOS(), and the wait ends when subscribe receives
        // event 6020. Other apps go straight to onResumeAfterLoadRatio.
        if (mAppInfo != null) {
            PackageManagerWrapper pmw;
            pmw = PackageManagerWrapper.INSTANCE;
            String pkgName = mAppInfo.packageName;
            mAppInfo.appName = pmw.getAlbumName(getApplicationContext(), pkgName);
            mAppInfo.pid = ActivityManagerProxy.getInstance().getPidFromPackageName(getApplicationContext(), pkgName);
            mAppInfo.maxRatio = pmw.getMaxRatio(getApplicationContext(), pkgName);
            if (mAppInfo.isGameApp) {
                TLog.u(TAG, "loadApplicationInfo : GameApp screen ratio check process starting...");
                AltaNor.getAltaNorEventMgr().addSubscriber(this);
                GosQueryUtil.getInstance(getApplicationContext()).connectGOS();
                
            } else {
                TLog.u(TAG, "loadApplicationInfo : not game app : jump to onResumeAfterLoadRatio");
                onResumeAfterLoadRatio();
            }
        } else {
            TLog.e(TAG,"onGameResume appinfo null");
        }
    }
    
    public synchronized void onResumeAfterLoadRatio() {
        TLog.u(TAG, "onResumeAfterLoadRatio");
        
        Context context = getApplicationContext();

        try {
            if(mAppInfo==null){
                TLog.e(TAG,"onResumeAfterLoadRatio appinfo null");
                return;
            }
            
            if (mAppInfo.isGameApp) {
                GosQueryUtil.getInstance(context).setToolsInfo(mAppInfo);
                TLog.u(TAG, "getPackageRatioMode DONE :" + mAppInfo.packageName + " - "
                        + mAppInfo.getWideScreenMode() +", "+ mAppInfo.getWideScreenSetBy()+ ", "+ mAppInfo.getWideScreenRecommended());
                
                // Full screen is recommended at most once per package: only when nothing has set
                // the wide screen mode (set-by 0), it is recommended (1), and SettingData has no
                // earlier recommendation stored. Returning here skips the blacklist refresh, the
                // foreground raise and setOnResume for this resume.
                if (mAppInfo.getWideScreenSetBy() == 0 && 
                        mAppInfo.getWideScreenRecommended() == 1 &&
                                false == SettingData.getFullScreenRecommended(context, mAppInfo.packageName)) {
                    
                    startFullScreenRecommendActivity(mAppInfo.packageName);
                    SettingData.setFullScreenRecommended(context, mAppInfo.packageName, true);
                    return;
                }
            } else {
                // default wide screen mode for non-game apps
                mAppInfo.setWideScreenMode(1);
            }

            TLog.u(TAG, "onGameResume appinfo loading completed. " + mAppInfo.toString());

            // The floating blacklist is reloaded from SCPMHelper's policy only when NoAlertsUtil
            // reports that a refresh is needed.
            NoAlertsUtil interruptionUtil = NoAlertsUtil.getInstance(context);
            if (interruptionUtil.isNeedRefreshBlackListPolicy()) {
                SCPMHelper scpmhelper = new SCPMHelper(context);
                interruptionUtil.setFloatingBlackList(scpmhelper.loadPolicy());
            }

            if (SettingData.isDisplayDalroVel(context)) {
                // The process is raised to the foreground only when DalroVel is set to be
                // displayed. onGamePause always lowers it again.
                startForegroundThisPid();
                SAToolsUtil.sendEventToSA("401", "4015", mAppInfo.packageName);
            }

            // setOnResume comes last, so AltaNor receives mAppInfo only after its ratio and wide
            // screen fields are filled.
            AltaNor.getInstance().setOnResume(mAppInfo);
            TLog.u(TAG, "onGameResume end");
            return;
        } catch (Exception e) {
            // Any exception in the resume steps stops the whole application through
            // AltaNor.stopApplication.
            TLog.e(TAG, e);
            AltaNor.stopApplication(getApplicationContext(), true);
        }
    }

    private void startFullScreenRecommendActivity(String packageName) {
        Intent i = new Intent(getApplicationContext(), FullScreenRecommendDialogActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK clears
        // any task the dialog activity would join before it starts.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("LIST_ADDED", true);
        i.putExtra("ON_OFF", true);
        i.putExtra("packageName", packageName);
        getApplicationContext().startActivity(i);
    }

    private void onGamePause() {
        try {
            TLog.u(TAG, "onGamePause");
            AltaNor.getInstance().setOnPause();
        } catch (Exception e) {
            TLog.e(TAG, e);
        } finally {
            // Runs in finally, so the foreground flag drops even when setOnPause throws.
            stopForegroundThisPid();
        }
        TLog.u(TAG, "onGamePause end");
    }

    @SuppressWarnings("deprecation")
    private synchronized boolean isOnResume() {
        return DalroVelIntentService.isGameOn();
    }
    
    /**
     * Null between recordings: getRecordingModule creates it and stopRecordService drops it, which
     * is why every use in this class checks for null.
     */
    private RecordingModule mRecordingModule = null;
    private RecordingModule.RecordingListener mRecordingListener = new RecordingModule.RecordingListener() {
        @Override
        public void onRecordingStart() {
            TLog.u(TAG, "mRecordingListener onRecordingStart");
            
            Context context = getApplicationContext();

            // The edge panel is locked for the length of the recording; onRecordingStop restores
            // the saved setting when conditions allow.
            SettingData.setEdgePanelLockOnRuntime(context, true);
            ContextProviderUtil.getinstance(context).insertFeatureLog(context.getPackageName(), "GT11", null, 0L);
        }

        @Override
        public void onRecordingStartAnimEnd() {
            TLog.u(TAG, "mRecordingListener onRecordingStartAnimEnd");
            // Events 5020 and 5021 are suppressed while AltaNorStatus reports the view attached.
            // Event 5022 (destroy with exception) is always posted.
            if(AltaNor.getAltaNorStatus().isBixbyAttached() == true) {
                TLog.u(TAG, "EVENT_STATE_RECORDING_START_ANIM_END canceled by Bixby");
            } else {
                AltaNor.getAltaNorEventMgr().addEvent(5020);
            }
        }

        @Override
        public void onRecordingStop(long recordTime, int editingTouchHoldedCount) {
            TLog.u(TAG, "mRecordingListener onRecordingStop");

            Context context = getApplicationContext();

            AltaNorStatus dt = AltaNor.getAltaNorStatus();
            // The runtime edge panel lock set at start is restored to the saved setting only when
            // no menu is open and neither the screen lock nor the navigation lock is on; otherwise
            // it stays locked.
            if (!dt.isMenuOpen() && !dt.isScreenLock() && !dt.isNaviLock())
                SettingData.setEdgePanelLockOnRuntime(context, SettingData.isEdgePanelLockOn(context));

            SAToolsUtil.sendEventToSA("404", "4041", mRecordingModule.mPkgName, recordTime);


            // The recording time goes out with event 404/4041. The touch-hold count goes out only
            // for profile sources other than 2.
            if (SettingData.getProfileSource(getApplicationContext()) != 2) {
                SAToolsUtil.sendEventToSA("404", "4042", editingTouchHoldedCount);
            }
        }

        @Override
        public void onDestroyEnd() {
            TLog.u(TAG, "mRecordingListener onDestroyEnd");
            if(AltaNor.getAltaNorStatus().isBixbyAttached() == true) {
                TLog.u(TAG, "EVENT_STATE_RECORDING_DESTROY_END canceled by Bixby");
            } else {
                AltaNor.getAltaNorEventMgr().addEvent(5021);
            }
        }

        @Override
        public void onDestroyEndWithException() {
            TLog.u(TAG, "mRecordingListener onDestroyEndWithException");
            AltaNor.getAltaNorEventMgr().addEvent(5022);
        }
    };

    public DisplaySyncModule getSyncModule() {
        // Null before onCreate runs; after that, it is the module built there.
        return mSyncModule;
    }

}
