/*
 * Runs as a long-lived service that takes game resume and pause commands through start intents. On
 * resume it records the game's package and title, applies the no-interruption mode, raises its own
 * process to foreground and schedules the toolkit to appear. On pause it cancels any pending
 * toolkit display, queues a recording stop, turns the no-interruption mode off and lowers
 * foreground priority. The recording service is bound through startRecordServiceWithBind; its
 * connection callback passes it this service and the cached game title, and
 * isFloatingServiceConnected gates every unbind. A private receiver watches phone state, battery
 * level and a notification click, and delayed work runs as mDetectorHandler messages.
 */
package com.sec.game.gamecast.solradex;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.ixdeno.gamecastlib.GameCastMgr;
import com.sec.game.gamecast.common.controller.PackageManagerWrapper;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.NoInterruptionUtil;
import com.sec.game.gamecast.common.utility.PermissionUtil;
import com.sec.game.gamecast.common.utility.am.ActivityManagerProxy;
import com.sec.game.gamecast.solradex.toolkit.FloatingToast;
import com.sec.game.gamecast.solradex.toolkit.RecordingTopToast;
import com.sec.game.gamecast.solradex.toolkit.ToolkitController;
import com.sec.game.gamecast.solradex.view.LockScreenManager;

/**
 * Service that reacts to game resume/pause events, shows the toolkit on top of the running game
 * and binds the floating record button service.
 * It also handles configuration changes, phone calls, low battery during recording and the no-interruption mode.
 */

public class AlwaysPlayAppDetectorService extends Service {

    public static final boolean isDebug = false;

    /**
     * Fixed at false, so startRecordServiceWithBind always binds with BIND_AUTO_CREATE; the other
     * branch would bind with BIND_WAIVE_PRIORITY alone, which lacks the auto-create flag.
     */
    private static final boolean USE_DELAYED_BIND_SERVICE = false;


    /**
     * Percentage at or below which an active recording is stopped, compared with level*100/scale
     * in the receiver's battery branch.
     */
    private static int TARGET_BATTERY_PERCENTAGE = 5;

    private AlwaysReceiver mReceiver;
    private ToolkitController mToolkitController;

    private String mAppTitle = null;
    private String mAppPackageName = null;

    /**
     * Set on RINGING and cleared on IDLE; while it is true, floatingToast shows nothing.
     */
    private boolean mIsImcomingCall = false;
    /**
     * Makes only the first OFFHOOK report after IDLE stop a recording, so a repeated OFFHOOK
     * within the same call does not toast or stop again.
     */
    private boolean mIsOffHook = false;

    /**
     * Time in ms at which the last resume finished; onGameResume drops a second resume for the
     * same package within 100 ms of it, and onGamePause resets it to 0 so the next resume is never
     * filtered.
     */
    private long mLatestResumeTime = 0;

    private int SHOW_TOOLKIT = 100;
    private int STOP_RECORD = 400;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the service, so both
     * messages run on that thread; the two checks are independent, but a message matches at most
     * one of them.
     */
    Handler mDetectorHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            if (msg.what == SHOW_TOOLKIT) {
                SLog.d("mDetectorHandler:SHOW_TOOLKIT");
                showToolkit();
            }

            if (msg.what == STOP_RECORD) {
                SLog.d("mDetectorHandler:STOP_RECORD");
                // A STOP_RECORD queued by onGamePause does nothing when the recording service is
                // not bound.
                if (isFloatingServiceConnected) {
                    stopRecordService();
                }
            }
        }
    };

    private static int NO_PID = -1;
    private static final int INVALID_PROCESS_ID = -1;
    int mExecutedProcessId = INVALID_PROCESS_ID;

    /**
     * True only between onServiceConnected and the next unbind or disconnect; each unbind path
     * checks it first, because unbinding a connection that is not bound throws
     * IllegalArgumentException.
     */
    boolean isFloatingServiceConnected = false;

    private Runnable mFloatingServiceStartCallback = null;
    /**
     * Handler on the creating thread's looper; floatingToast posts onto it so FloatingToast is
     * built there even when called from a phone-state callback.
     */
    private Handler mFloatingServiceStartHandler = new Handler();

    /**
     * Set from the binder on connect; getSolraDexService exposes it only while the connected flag
     * is set.
     */
    private AlwaysSolraDexService mSolraDexService = null;

    private ServiceConnection mFloatingServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            SLog.d("onServiceConnected" + " name=" + name + ", GameTitle=" + mAppTitle);
            // The cast relies on the binder coming from AlwaysSolraDexService, bound in
            // startRecordServiceWithBind; the parent link is set before createRecordButton, which
            // receives the title and package cached by the latest loadApplicationInfo.
            mSolraDexService = ((AlwaysSolraDexService.MyBinder) binder).getService();
            mSolraDexService.setParentService(AlwaysPlayAppDetectorService.this);
            mSolraDexService.createRecordButton(mAppTitle, mAppPackageName, null);
            isFloatingServiceConnected = true;
        }

        // The system calls this when the bound service's connection is lost, not on a normal
        // unbind, so the record button is closed and the reference dropped here.
        public void onServiceDisconnected(ComponentName name) {
            SLog.d("onServiceDisconnected" + " name=" + name + ", mRecordService=" + mSolraDexService);
            if (mSolraDexService != null) {
                mSolraDexService.closeRecordButton();
                mSolraDexService = null;
            }
            isFloatingServiceConnected = false;
        }
    };

    /**
     * Same string values as the platform's phone-state-changed and battery-changed broadcast
     * actions.
     */
    private static final String ACTION_PHONE_CALL = "android.intent.action.PHONE_STATE";
    private static final String GC_ACTION_BATTERY_CHANGED = "android.intent.action.BATTERY_CHANGED";

    /**
     * Package of the last resumed game; it stays set after pause and is the package passed to
     * SetRunGameNoInterrupt when the mode is switched off.
     */
    public String mCurrentPackageName;

    @Override
    public void onLowMemory() {
        SLog.e("onLowMemory()");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        SLog.e("onTrimMemory(" + level + ")");
        super.onTrimMemory(level);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SLog.e("Dalrovel Service onCreate() Start");

        mReceiver = new AlwaysReceiver();
        // Battery-changed is a sticky broadcast, so registering delivers the last battery intent
        // at once; the receiver acts on it only while recording.
        IntentFilter filter = new IntentFilter();
        if (filter != null) {
            filter.addAction(GC_ACTION_BATTERY_CHANGED);
            filter.addAction("com.samsung.android.game.dalrovel.onclicknoti");
            filter.addAction(ACTION_PHONE_CALL);
            registerReceiver(mReceiver, filter);
        }

        // onDestroy destroys and nulls the controller, which is why onConfigurationChanged checks
        // it for null.
        mToolkitController = new ToolkitController(this);

        SLog.e("Dalrovel Service onCreate() end");
    }

    public String getAppTitle() {
        return mAppTitle;
    }

    /**
     * Only refreshes the cached title and package; the actual binding happens in
     * startRecordServiceWithBind.
     */
    private void startRecordService(String appPkgName) {
        loadApplicationInfo(appPkgName);
    }

    public void showToolkit() {
        SLog.e("showToolkit");
        if (mToolkitController != null) {
            mToolkitController.refresh();
        }
    }

    /**
     * Delay is in milliseconds; onGamePause removes any SHOW_TOOLKIT still pending.
     */
    public void showToolkit(int delay) {
        mDetectorHandler.sendEmptyMessageDelayed(SHOW_TOOLKIT, delay);
    }

    /**
     * Unbinds like stopRecordService but without resetting the recording top toast.
     */
    public void unboundService() {
        if (isFloatingServiceConnected == true) {
            getApplicationContext().unbindService(mFloatingServiceConnection);
            isFloatingServiceConnected = false;
            SLog.e("AlwaysPlayAppDetectorService unboundService");
        }
    }

    public void stopRecordService() {
        SLog.e("AlwaysPlayAppDetectorService stopRecordService");

        // The recording top toast is reset only when the profile source setting equals 2, and this
        // happens before the unbind.
        if (SettingData.getProfileSource(this.getApplicationContext()) == 2) {
            RecordingTopToast.getInstance(this.getApplicationContext()).reset();
        }
        Context appContext = this.getApplicationContext();
        SLog.d("isFloatingServiceConnected  ::  " + isFloatingServiceConnected);
        if (isFloatingServiceConnected == true) {
            appContext.unbindService(mFloatingServiceConnection);
            isFloatingServiceConnected = false;
        }
    }

    /**
     * onServiceConnected reads both fields when it creates the record button, so they must be set
     * before a bind completes.
     */
    private void loadApplicationInfo(String pkgName) {
        String gamename = PackageManagerWrapper.getInstance(this.getApplicationContext()).getAppName(pkgName);
        mAppTitle = gamename;
        mAppPackageName = pkgName;
    }

    /**
     * Returns bindService's result, which is false when the system cannot bind to the service.
     */
    public boolean startRecordServiceWithBind() {
        // With BIND_AUTO_CREATE the bind itself creates AlwaysSolraDexService if it is not
        // running.
        int bindType = USE_DELAYED_BIND_SERVICE ? Context.BIND_WAIVE_PRIORITY : Context.BIND_AUTO_CREATE;

        SLog.d("startRecordService bindType=" + bindType);

        return getApplicationContext().bindService(
                new Intent(getApplicationContext(), AlwaysSolraDexService.class), mFloatingServiceConnection, bindType);
    }

    /**
     * Foreground marking goes through ActivityManagerProxy for this process id; resume raises it
     * only when the toolkit display setting is on, and pause always lowers it in its finally
     * block.
     */
    private void stopForegroundThisPid() {
        ActivityManagerProxy.getInstance().setProcessForeground(android.os.Process.myPid(), false);
        SLog.i("stopForegroundThisPid");
    }

    private void startForegroundThisPid() {
        ActivityManagerProxy.getInstance().setProcessForeground(android.os.Process.myPid(), true);
        SLog.i("startForegroundThisPid");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SLog.e("onStartCommand(" + "intent=" + intent);
        // The system may later restart the service with a null intent, and that case is handled
        // below.
        int ret = START_STICKY;
        // Type 0 means resume and 1 pause; any other value, including the -999 default for a
        // missing extra, is ignored, and both cases need a non-null pkgName. For example type 1
        // with pkgName set calls onGameStateChanged(false, ...), while type 0 without pkgName does
        // nothing.
        if (intent != null) {
            int type = intent.getIntExtra("type", -999);
            String packageName = intent.getStringExtra("pkgName");
            boolean minimize = intent.getBooleanExtra("minimized", false);

            switch (type) {
                case 0:
                    if (packageName != null) {
                        SLog.d("onStartCommand RESUMED : " + packageName);
                        onGameStateChanged(true, packageName, minimize);
                    }
                    break;
                case 1:
                    if (packageName != null) {
                        SLog.d("onStartCommand PAUSED : " + packageName);
                        onGameStateChanged(false, packageName, minimize);
                    }
                    break;
            }

            // For a non-null intent the return value is whatever Service.onStartCommand gives;
            // START_STICKY is kept only on the null branch.
            ret = super.onStartCommand(intent, flags, startId);
        } else {
            SLog.e("Intent was null, flags=" + flags + " bits=" + Integer.toBinaryString(flags));
            // A null intent carries no game event, so the service stops itself, which leads to
            // onDestroy once no client remains bound.
            stopSelf();
        }

        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SLog.e("Dalrovel Service onDestroy() Start");

        // Teardown order is receiver, GameCastMgr, toolkit controller, then the no-interruption
        // mode for the last package.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        GameCastMgr.release();

        mToolkitController.destroyController();
        mToolkitController = null;

        NoInterruptionUtil.getInstance(getApplicationContext()).SetRunGameNoInterrupt(false, mCurrentPackageName);

        SLog.e("Dalrovel Service onDestroy() end");

        SLog.e("Kill Process");
        // Killing this process ends every component running in it, so this must remain the final
        // step.
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    private final IBinder mBinder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Local binder that returns this instance directly, so it is usable only by clients in the
     * same process.
     */
    public class MyBinder extends Binder {
        public AlwaysPlayAppDetectorService getService() {
            return AlwaysPlayAppDetectorService.this;
        }
    }

    /**
     * Used by the call and low-battery paths: it unbinds the recording service, then queues
     * SHOW_TOOLKIT to fire 4000 ms later.
     */
    public void stopRecordingAndShowToolkit() {
        SLog.i("Dalrovel service stopRecordingAndShowToolkit");

        stopRecordService();

        showToolkit(4000);
    }

    @Override
    public synchronized void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        SLog.e("Dalrovel service onConfigurationChanged : " + newConfig);

        try {
            if (mToolkitController == null) {
                SLog.e("Dalrovel service onConfigurationChanged : mToolkitController null");
                return;
            }

            // A full initialize runs while recording, while a recording guide is showing or while
            // the lock screen is locked; otherwise only the layout is adjusted to the new
            // orientation, and any exception is logged without stopping the service.
            if (isGameOn() == true) {
                if (GameCastMgr.isRecording() || mToolkitController.mRecordingGuide != null || LockScreenManager.mIsLocked) {
                    mToolkitController.initialize();
                    SLog.e("Dalrovel service onConfigurationChanged toolkit initialize");
                } else {
                    mToolkitController.updateLayoutByConfigurationChange(newConfig.orientation);
                    SLog.e("Dalrovel service onConfigurationChanged toolkit updateLayoutByConfigurationChange");
                }
            } else {
                SLog.e("Dalrovel service onConfigurationChanged no action");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        SLog.e("Dalrovel service onConfigurationChanged ended");
    }

    /**
     * Looks up the contact display name through PhoneLookup with a one-column projection; when the
     * cursor is null or has no row, the phone number itself is returned unchanged.
     */
    public String getUserNameByPhoneNumber(String phone) {
        String name = phone;
        Context context = this.getApplicationContext();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }

        return name;
    }

    /**
     * Each PHONE_STATE broadcast builds a new listener and removes the previous one with
     * LISTEN_NONE, so at most one listener from this receiver stays registered; a new listener
     * also receives the current call state right after registration.
     */
    private class AlwaysReceiver extends BroadcastReceiver {
        int mBackupProceesId = NO_PID;
        private PhoneStateListener mPhoneStateListener = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals(ACTION_PHONE_CALL)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                PhoneStateListener listener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);

                        switch (state) {

                            case TelephonyManager.CALL_STATE_IDLE:
                                SLog.i("Phone CALL_STATE_IDLE");
                                mIsImcomingCall = false;
                                mIsOffHook = false;
                                break;

                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                SLog.i("Phone CALL_STATE_OFFHOOK");
                                if (!mIsOffHook && GameCastMgr.isRecording()) {
                                    Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_DURING_CALLS), Toast.LENGTH_LONG).show();
                                    if (mSolraDexService != null) {
                                        mSolraDexService.setScreenWasLeftException(false);
                                    }
                                    stopRecordingAndShowToolkit();
                                }
                                mIsOffHook = true;
                                break;

                            case TelephonyManager.CALL_STATE_RINGING:
                                SLog.i("Phone CALL_STATE_RINGING ");

                                // The caller toast appears only while a game runs with no-alerts
                                // on and DeviceUtil's carrier check is false; it is requested
                                // before mIsImcomingCall is set, since floatingToast returns early
                                // once the flag is true.
                                if (isGameOn() && SettingData.isNoAlertsOn(AlwaysPlayAppDetectorService.this.getApplicationContext())) {
                                    if (!DeviceUtil.isVerizonDevice()) {
                                        if (incomingNumber != null && !incomingNumber.isEmpty()) {
                                            String name = getUserNameByPhoneNumber(incomingNumber);
                                            floatingToast(name, 5000);
                                        } else {
                                            floatingToast(getString(R.string.MIDS_GH_POP_UNKNOWN), 5000);
                                        }
                                    }
                                }
                                mIsImcomingCall = true;

                                break;
                            default:
                                break;
                        }
                    }
                };

                if (mPhoneStateListener != null) {
                    tm.listen(mPhoneStateListener, android.telephony.PhoneStateListener.LISTEN_NONE);
                }
                tm.listen(listener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
                mPhoneStateListener = listener;
            }

            // Clicking the notice closes the permission notice card first, then opens the
            // permission settings screen.
            if (action.equals("com.samsung.android.game.dalrovel.onclicknoti")) {
                PermissionUtil.closePermission_Noticard(AlwaysPlayAppDetectorService.this.getApplicationContext());
                PermissionUtil.gotoPermission_SettingActivity(AlwaysPlayAppDetectorService.this.getApplicationContext());
            }

            // Screen off saves the running process id and unbinds; screen on only reloads the
            // cached app info for mCurrentPackageName and does not rebind.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                SLog.e("SCREEN OFF");
                mBackupProceesId = mExecutedProcessId;
                stopRecordService();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                startRecordService(mCurrentPackageName);
            }

            if (GC_ACTION_BATTERY_CHANGED.equals(action)) {
                if (GameCastMgr.isRecording()) {
                    int level = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 100);
                    // Integer percentage with truncation: level 4 of scale 100 gives 4, at or
                    // below 5, so recording stops; level 12 of scale 200 gives 6, so it continues.
                    int battery = (level * 100) / scale;

                    if (battery <= TARGET_BATTERY_PERCENTAGE) {
                        Toast.makeText(context, getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_DUE_TO_LOW_BATTERY_RECORDING_SAVED_AUTOMATICALLY), Toast.LENGTH_SHORT).show();
                        mSolraDexService.setScreenWasLeftException(false);
                        stopRecordingAndShowToolkit();
                    }
                }
            }

        }
    }

    public void floatingToast(final String msg, final int duration) {
        // A new FloatingToast is constructed on the handler's thread and its reference discarded;
        // the fixed downward direction is used for each toast.
        if (mIsImcomingCall) {
            return;
        }
        mFloatingServiceStartHandler.post(new Runnable() {
            @Override
            public void run() {
                new FloatingToast(getApplicationContext(), msg, duration, false, FloatingToast.TOAST_DIRECTION.TO_DOWN, null);
            }
        });
    }

    /**
     * Shares this service's monitor with onConfigurationChanged and isGameOn, so a resume or pause
     * never interleaves with configuration handling.
     */
    private synchronized void onGameStateChanged(boolean isOn, String packageName, boolean minimize) {
        if (isOn) {
            onGameResume(packageName, minimize);
        } else {
            onGamePause(packageName, minimize);
        }
    }

    private void onGameResume(String packageName, boolean minimize) {
        // Duplicate guard: a resume at t=1000 stores 1000, a same-package resume at 1050 passes
        // 1000 >= 950 and is dropped, one at 1150 proceeds. When the stored time is 0, the first
        // test fails before mCurrentPackageName is read.
        if (mLatestResumeTime >= System.currentTimeMillis() - 100 && mCurrentPackageName.equals(packageName)) {
            SLog.d("UnExpected onResume");
            return;
        }

        Context context = getApplicationContext();

        NoInterruptionUtil interruptionUtil = NoInterruptionUtil.getInstance(context);

        SLog.d("Dalrovel service onGameResume. " + packageName + ", minimize : " + minimize);

        mCurrentPackageName = packageName;

        // Runs before any binding so a later record button gets this game's title and package.
        loadApplicationInfo(packageName);

        // The floating blacklist is reloaded from SCPMHelper's policy only when the utility
        // reports a refresh is needed.
        if (interruptionUtil.isNeedRefreshBlackListPolicy() == true) {
            SCPMHelper helper = new SCPMHelper(context);
            interruptionUtil.setFloatingBlackList(helper.loadPolicy());
        }

        // apply the no-interruption mode for the running game
        if (SettingData.isNoAlertsOn(context)) {
            // No-alerts stays on only when the permission and notification checks pass and the
            // toolkit display setting is on; in either failing case the setting is switched off
            // and the mode disabled for this game.
            if (PermissionUtil.checkPermissionAndNotificationForNoAlert(context, true, true)) {
                if (SettingData.isDisplayDalroVel(context)) {
                    interruptionUtil.SetRunGameNoInterrupt(true, mCurrentPackageName);
                } else {
                    SettingData.setNoAlertsOn(context, false);
                    interruptionUtil.SetRunGameNoInterrupt(false, mCurrentPackageName);
                }
            } else {
                SettingData.setNoAlertsOn(context, false);
                interruptionUtil.SetRunGameNoInterrupt(false, mCurrentPackageName);
            }
        }

        // With the toolkit enabled, the process goes foreground, a GT20 feature log is written,
        // the toolkit appears 300 ms later and the guide counts as shown; otherwise the guide
        // appears after 1500 ms, and only until it has been shown once.
        if (SettingData.isDisplayDalroVel(context)) {
            startForegroundThisPid();
            ContextProviderUtil.getinstance(context).insertFeatureLog(context.getPackageName(), "GT20", null, 0L);
            mDetectorHandler.sendEmptyMessageDelayed(SHOW_TOOLKIT, 300);
            SettingData.setGuideShown(this, true);
        } else {
            if (!SettingData.isGuideShown(context)) {
                mToolkitController.showGuideDelayed(1500L);
            }
        }

        mToolkitController.setIsGameOn(true);

        SLog.d("Dalrovel service onGameResume end");

        // Stamped at the end, so the 100 ms duplicate window counts from when resume handling
        // finished.
        mLatestResumeTime = System.currentTimeMillis();
    }

    private void onGamePause(String packageName, boolean minimize) {
        try {
            mLatestResumeTime = 0;

            Context context = getApplicationContext();

            long showToolkitTime = 0;

            SLog.d("Dalrovel service onGamePause. " + packageName + ", minimize : " + minimize);

            // Removing SHOW_TOOLKIT cancels a toolkit still pending from resume or from
            // stopRecordingAndShowToolkit; STOP_RECORD is queued, so the unbind runs later on the
            // handler's looper.
            mDetectorHandler.removeMessages(SHOW_TOOLKIT);
            mDetectorHandler.sendEmptyMessage(STOP_RECORD);

            mToolkitController.setIsGameOn(false);

            if (context != null) {
                // showToolkitTime is 1000 when the show setting is on and 0 otherwise, and is only
                // used as the value of the GT24 status log.
                if (SettingData.isShowDalroVel(context)) {
                    showToolkitTime = 1000;
                }
                ContextProviderUtil.getinstance(context).insertStatusLog(context.getPackageName(), "GT24", null, showToolkitTime);
            }

            NoInterruptionUtil.getInstance(getApplicationContext()).SetRunGameNoInterrupt(false, mCurrentPackageName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Foreground marking is lowered even when an earlier step throws.
            stopForegroundThisPid();
        }

        SLog.d("Dalrovel service onGamePause end");
    }

    /**
     * Reads the game state kept by DalroVelIntentService, not the flag this service passes to the
     * toolkit controller.
     */
    private synchronized boolean isGameOn() {
        return DalroVelIntentService.isGameOn();
    }

    /**
     * After an unbind the field keeps its last value, since only onServiceDisconnected clears it,
     * so callers get the service only through this flag check.
     */
    public AlwaysSolraDexService getSolraDexService() {
        if (isFloatingServiceConnected) {
            return mSolraDexService;
        } else {
            return null;
        }
    }
}
