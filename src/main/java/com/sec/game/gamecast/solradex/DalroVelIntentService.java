/*
 * Handles request intents on the IntentService worker thread, dispatching on the integer "type"
 * extra: game resume and pause events, a newly added package, and taps on this service's own
 * notification buttons. A resume with overlay permission forwards the event to the external tools
 * service and cancels the idle alarm. A pause forwards the event, logs the current settings, turns
 * off no-interrupt for the package and arms a one-minute broadcast to IdleSuicideReceiver. The
 * static isGameOn flag is set on the first resume and cleared on pause, so repeated resumes do
 * nothing. Show-status changes are pushed to AlwaysPlayAppDetectorService, which is bound when no
 * connection is held.
 */
package com.sec.game.gamecast.solradex;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;

import com.sec.game.gamecast.common.constant.BigData;
import com.sec.game.gamecast.common.constant.Define;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.NoInterruptionUtil;
import com.sec.game.gamecast.common.utility.ThemeUtil;
import com.sec.game.gamecast.solradex.notification.NotificationController;
import com.sec.game.gamecast.solradex.receiver.IdleSuicideReceiver;

import java.util.List;

public class DalroVelIntentService extends IntentService {

    /**
     * Values of the "type" extra read in onHandleIntent. NONE is the default when the extra is
     * missing; NONE, MODE_CHANGED and any other value without a case fall to the empty default
     * branch.
     */
    public final static int NONE = -999;
    public final static int RESUMED = 0;
    public final static int PAUSED = 1;
    public final static int ADDED = 2;
    public final static int MODE_CHANGED = 3;

    public final static int UNKNOWN = -1;

    /**
     * More type values. The overlay-permission notification's action buttons send back the first
     * two, which also serve as their PendingIntent request codes. The last two are handled as
     * notification button clicks.
     */
    public static final int CLOSE_FLOATING_NOTIFICATION = 1001;
    public static final int SHOW_FLOATING_SETTING = 1002;
    public final static int DALROVEL_NOTIFICATION_SHOW_BUTTON_CLICK = 1003;
    public final static int DALROVEL_NOTIFICATION_OFF_CLICK = 1004;
    /**
     * Process-wide flag, read and written through the synchronized accessors below. It is true
     * from the first RESUMED until the next PAUSED.
     */
    private static boolean isGameOn = false;

    /**
     * Fixed notification ID, so posting again replaces the permission notification and
     * closeFloatingWindowPermissionNotification can cancel it.
     */
    private static final int NOTIFI_ID_FLOATING_WINDOW_PERMISSION = 76543;

    public static synchronized boolean isGameOn() {
        return isGameOn;
    }

    public static synchronized void setIsGameOn(boolean isGameOn) {
        DalroVelIntentService.isGameOn = isGameOn;
    }
    /**
     * Sentinel package name. A PAUSED intent carrying it skips the status log and goes on only
     * while AlwaysPlayAppDetectorService is running.
     */
    public static final String DALROVEL_DEAD_PACKAGE_NAME = "KILL_YOURSELF";


    // Service Connection To Refresh DalroVel
    private ServiceConnection mDalroVelRefreshConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast needs the bound service to hand back its MyBinder in this process. Once the
            // service is in hand, the callback refreshes the toolkit and unbinds at once, so each
            // bind serves one refresh.
            AlwaysPlayAppDetectorService.MyBinder b = (AlwaysPlayAppDetectorService.MyBinder)service;
            mService  = b.getService();

            if (mService != null) {
                SLog.d("NotificationIntentService ServiceConnection onServiceConnected");
                mBound = true;
                mService.showToolkit();
                getApplicationContext().unbindService(mDalroVelRefreshConnection);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBound = false;
            mService = null;
        }
    };

    /**
     * Cancels two notification IDs. 12422 is also the ID cleared when the show button is clicked.
     */
    public void closeDalrovelNotification() {
        SLog.i("DalroVelIntentService : closeDalrovelNotification");
        final NotificationManager notiManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notiManager.cancel(12422);
        notiManager.cancel(12421);
    }

    public DalroVelIntentService() {
        super("DalroVelIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An exception from any branch is printed and swallowed rather than thrown out of
        // onHandleIntent.
        try {
            // In easy mode every type is ignored, including the notification button clicks.
            if(ThemeUtil.isEasyModeOn(getApplicationContext())) {
                return;
            }

            // Missing extras default to not minimized, NONE and a null package, so a bare intent
            // reaches the default branch.
            boolean isMinimize = intent.getBooleanExtra("minimized", false);
            int type = intent.getIntExtra("type", NONE);
            SLog.d("DalroVelIntentService TYPE : " + type);
            String pkgName = intent.getStringExtra("pkgName");
            switch (type) {
                case RESUMED:
                    if (pkgName != null) {
                        SLog.d("DalroVelIntentService RESUMED " + type + ", " + pkgName);

                        // Only the first resume after a pause does any work. Later resumes stop
                        // here until PAUSED clears the flag.
                        if (!isGameOn()) {
                            setIsGameOn(true);
                            if(!Settings.canDrawOverlays(getApplicationContext())) {
                                // no permission to draw over other apps.
                                SLog.d("canDrawOverLays false");
                                boolean toolsOn = SettingData.isDisplayDalroVel(getApplicationContext());
                                SLog.d("canDrawOverLays toolsOn : " + toolsOn);
                                if (toolsOn) {
                                    // Posted on the main looper rather than this worker thread,
                                    // which the IntentService may stop once onHandleIntent
                                    // returns. The notification appears about one second later.
                                    final Handler mHandler = new Handler(getMainLooper());
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showFloatingWindowPermissionNotification(getApplicationContext());
                                        }
                                    }, 1000);
                                    SLog.d("canDrawOverLays showFloatingWindowPermissionNotification");
                                }
                            } else {
                                //start game tools.
                                startToolsService(type, isMinimize, pkgName);
                                // Cancels the idle alarm armed by an earlier pause, so its
                                // broadcast does not fire during this game.
                                registerSuicideAlarm(false);
                            }
                        }
                    }
                    break;
                case PAUSED:
                    if (pkgName != null) {
                        // Cleared before the sentinel check, so even a kill request that is
                        // ignored resets the game state.
                        setIsGameOn(false);
                        if (pkgName.equals(DALROVEL_DEAD_PACKAGE_NAME)) {
                            SLog.d("DalroVelIntentService KillMySelf " + type + ", " + pkgName);
                            boolean result = isDalroVelServiceRunning();
                            SLog.d("DalroVelIntentService isDalroVelServiceRunning " + result);
                            // If the detector service is not running, the request returns here
                            // without forwarding, so no alarm is armed.
                            if (!isDalroVelServiceRunning()) {
                                SLog.e("DalroVelIntentService KillMySelf request ignored");
                                return;
                            }
                        } else {
                            SLog.d("DalroVelIntentService PAUSED " + type + ", " + pkgName);
                            try {
                                // Six status codes are paired by index with six values and six
                                // numbers. GT01 gets the resolution label, GT02 the audio label at
                                // audio source minus one (source 2 reads index 1), GT03 the
                                // profile label and GT47 the bitrate label. GT19 and GT21 carry
                                // 1000 when key lock or no-alerts is on, and 0 otherwise.
                                ContextProviderUtil.getinstance(getApplicationContext()).insertMultipleStatusLog(getApplicationContext().getPackageName(),
                                        new String[]{"GT19", "GT21", "GT01", "GT02", "GT03", "GT47"}, new String[]{BigData.BIGDATA_NONE, BigData.BIGDATA_NONE,
                                                getValueResolutionForLog(), BigData.BIGDATA_AUDIOSOURCE_LIST[SettingData.getAudioSource(getApplicationContext()) - 1], BigData.BIGDATA_PROFILESOURCE_LIST[SettingData.getProfileSource(getApplicationContext())],
                                                BigData.BIGDATA_BITRATE_LIST[SettingData.getBitrateUI(getApplicationContext())]}, new long[]{SettingData.isKeyLocked(getApplicationContext()) ? 1000 : 0,
                                                SettingData.isNoAlertsOn(getApplicationContext()) ? 1000 : 0, 0, 0, 0, 0});
                            } catch (Exception e) {
                                // A failed lookup or insert is printed and does not stop the
                                // forwarding below.
                                e.printStackTrace();
                            }
                        }
                        // Forwards the pause, including the sentinel name when it passed the
                        // check, then arms the one-minute idle alarm.
                        startToolsService(type, isMinimize, pkgName);
                        NoInterruptionUtil.getInstance(getApplicationContext()).SetRunGameNoInterrupt(false, pkgName);
                        registerSuicideAlarm(true);
                    }
                    break;
                case ADDED:
                    if (pkgName != null) {
                        boolean isHomeEnabled;
                        boolean isAfterSetupWizardCompleteTime;
                        long SetupWizardWaitTime;
                        SLog.d("DalroVelIntentService ADDED");

                        isHomeEnabled = SettingData.isGameHomeEnableSync(getApplicationContext());
                        // One hour after setup by default; the DeviceUtil check replaces it with
                        // the three-hour wait.
                        SetupWizardWaitTime = Define.AFTER_1HOUR_OOBE_TIME;

                        if(DeviceUtil.isVerizonDevice()) {
                            SetupWizardWaitTime = Define.AFTER_3HOUR_OOBE_TIME;
                        }

                        // Kids mode stops the prompt before any timing is checked.
                        if (CommonUtil.isKidsMode(getApplicationContext())) {
                            SLog.e("Return by KidsMode");
                            return;
                        }

                        isAfterSetupWizardCompleteTime = SettingData.isAfterFromSetupWizardComplete(getApplicationContext(), SetupWizardWaitTime);

                        SLog.e("isHomeEnabled = " + isHomeEnabled + "/ "
                                + isAfterSetupWizardCompleteTime);
                        SLog.e("SetupWizard Time Duration:" + SetupWizardWaitTime);

                        // The heads-up prompt needs all three: game home disabled, the wait since
                        // setup elapsed, and the user not having closed this notification before.
                        // isHomeEnabled above is only logged.
                        if (!SettingData.isGameHomeEnable(getApplicationContext()) && isAfterSetupWizardCompleteTime
                                && !SettingData.isSelectedNotificationClose(getApplicationContext())) {
                            SLog.e("isAfterSetupWizardCompleteTime and isNotSelectedNotificationClose");
                            NotificationController.makeAndShowHeadUpNotification(getApplicationContext());
                        }
                    }
                    break;
                // These two types come from the action buttons built in
                // showFloatingWindowPermissionNotification.
                case CLOSE_FLOATING_NOTIFICATION:
                    closeFloatingWindowPermissionNotification();
                    break;
                case SHOW_FLOATING_SETTING:
                    closeFloatingWindowPermissionNotification();
                    showFloatingSetting(getApplicationContext());
                    break;
                case DALROVEL_NOTIFICATION_SHOW_BUTTON_CLICK:
                    // Fetched by the "statusbar" service name; when the lookup returns null,
                    // collapsing is skipped.
                    StatusBarManager statusBar = (StatusBarManager) getApplicationContext().getSystemService("statusbar");
                    if(null != statusBar ) {
                        statusBar.collapsePanels();
                    }

                    SLog.i("DalroVelIntentService CollapsePanels");

                    // Dismisses only ID 12422, leaving 12421, which closeDalrovelNotification also
                    // cancels.
                    final NotificationManager notiManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notiManager != null) {
                        notiManager.cancel(12422);
                    }

                    SLog.i("DalroVelIntentService dismiss notification");

                    // Both click types log GT22 and set the show status to true.
                    ContextProviderUtil.getinstance(getApplicationContext()).insertFeatureLog(getApplicationContext().getPackageName(), "GT22", null, 0L);
                    changeDalroVelShowStatus(true);
                    break;
                // Same logging and show update as the show button, without collapsing the panel or
                // cancelling a notification.
                case DALROVEL_NOTIFICATION_OFF_CLICK:
                    ContextProviderUtil.getinstance(getApplicationContext()).insertFeatureLog(getApplicationContext().getPackageName(), "GT22", null, 0L);
                    changeDalroVelShowStatus(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the flag, then asks AlwaysPlayAppDetectorService to refresh the toolkit. It calls the
     * service directly when a bound instance is held. Otherwise it binds with BIND_AUTO_CREATE,
     * which creates the service if needed and leaves the refresh to the connection callback.
     */
    private void changeDalroVelShowStatus(boolean show) {
        SettingData.setShowDalroVel(getApplicationContext(), show);

        if (mService != null && mBound) {
            mService.showToolkit();
        } else {
            Intent temp = new Intent(getApplicationContext(), AlwaysPlayAppDetectorService.class);
            getApplicationContext().bindService(temp, mDalroVelRefreshConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Set by the connection callback and read by changeDalroVelShowStatus to skip a new bind.
     */
    private AlwaysPlayAppDetectorService mService = null;
    private boolean mBound = false;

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
     * Reaches the external package through the action plus setPackage and passes on type,
     * minimized and package name unchanged.
     */
    void startToolsService(int type, boolean minimize, String pkgName) {
        SLog.d( "DalroVelIntentService startToolsService " + type + ", " + pkgName);
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.game.dalrovel.DALROVEL_SERVICE");
        intent.setPackage("com.samsung.android.game.dalrovel");

        intent.putExtra("pkgName", pkgName);
        intent.putExtra("type", type);
        intent.putExtra("minimized", minimize);
        getApplicationContext().startService(intent);
    }

    // Schedules (or cancels) a broadcast to IdleSuicideReceiver one minute from now.
    public void registerSuicideAlarm(boolean isOn) {
        // The same component, action and request code 0 let the cancel branch match the
        // PendingIntent set by an earlier call.
        Intent intent = new Intent(getApplicationContext() , IdleSuicideReceiver.class);
        intent.setAction("dalrovel.killbymyself");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (isOn) {
            // ELAPSED_REALTIME does not wake the device, so while it sleeps the broadcast may
            // arrive only after wake-up. Each call replaces the earlier alarm for this
            // PendingIntent.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()+60000, pendingIntent);
            SLog.d("DalroVelIntentService registerSuicideAlarm");
        } else {
            alarmManager.cancel(pendingIntent);
            SLog.d("DalroVelIntentService unregisterSuicideAlarm");
        }
    }

    /**
     * Posts a heads-up notification that overlay permission is off. Its Close and Settings buttons
     * start this service again with CLOSE_FLOATING_NOTIFICATION or SHOW_FLOATING_SETTING.
     */
    public void showFloatingWindowPermissionNotification(Context context) {
        String title = context.getString(R.string.MIDS_GH_MBODY_GAME_TOOLS);
        String body = context.getString(R.string.IDS_ST_OPT_APPS_THAT_CAN_APPEAR_ON_TOP);
        // String.format fills the template with the title and then the setting name.
        String contentText = String.format(context.getString(R.string.MIDS_GH_POP_THE_P1SS_SETTING_IN_P2SS_IS_DISABLED), title, body);

        Intent settingIntent = new Intent(context, DalroVelIntentService.class);
        settingIntent.putExtra("type", DalroVelIntentService.SHOW_FLOATING_SETTING);
        // Different request codes keep the two PendingIntents apart. With equal codes they would
        // match as the same PendingIntent, since extras are not compared, and FLAG_UPDATE_CURRENT
        // would overwrite one button's type with the other's.
        PendingIntent viewActionPendingIntent = PendingIntent.getService(context, SHOW_FLOATING_SETTING, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent closeNotification = new Intent(context, DalroVelIntentService.class);
        closeNotification.putExtra("type", DalroVelIntentService.CLOSE_FLOATING_NOTIFICATION );
        PendingIntent closePendingNotification = PendingIntent.getService(context, DalroVelIntentService.CLOSE_FLOATING_NOTIFICATION , closeNotification, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.dalrovel_noti)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setShowWhen(false)
                .setAutoCancel(true)
                .addAction(0, context.getResources().getString(R.string.MIDS_GH_BUTTON_CLOSE), closePendingNotification)
                .addAction(0, context.getResources().getString(R.string.MIDS_GH_TBOPT_SETTINGS), viewActionPendingIntent);
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.MIDS_GH_MBODY_GAME_TOOLS));
        notificationBuilder.setContentText(contentText);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.dalrovel_noti));
        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(contentText));
        // Tapping the body and the full-screen intent both go to the same settings path as the
        // Settings button.
        notificationBuilder.setFullScreenIntent(viewActionPendingIntent, true);
        notificationBuilder.setContentIntent(viewActionPendingIntent);

        Notification notification = notificationBuilder.build();
        // Reuses the expanded layout as the heads-up view, so the pop-up shows the full message.
        notification.headsUpContentView = notification.bigContentView;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFI_ID_FLOATING_WINDOW_PERMISSION, notification);
    }

    public void showFloatingSetting(Context context) {
        SLog.e("showFloatingSetting");
        // The package: URI opens the overlay permission page for this app. NEW_TASK is needed
        // because the start comes from a service context, not an activity.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private void closeFloatingWindowPermissionNotification() {
        SLog.e("closeFloatingWindowPermissionNotification");
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFI_ID_FLOATING_WINDOW_PERMISSION);
    }

    /**
     * Looks for AlwaysPlayAppDetectorService among the running services by its full class name.
     * Any exception leaves the result false, so the caller treats a failure as not running.
     */
    public Boolean isDalroVelServiceRunning() {
        boolean isRunning = false;
        try {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            final String serviceName = "com.sec.game.gamecast.solradex.AlwaysPlayAppDetectorService";
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo service : services) {
                if (serviceName.equals(service.service.getClassName())) {
                    isRunning = true;
                    break;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return isRunning;
    }

    private String getValueResolutionForLog() {
        // Finds the saved resolution in RESOLUTION_PRESET_LIST and returns the
        // BIGDATA_RESOLUTION_LIST label at the same index. The third preset yields the third
        // label, and an unmatched value falls back to the first label.
        String resolution = SettingData.getResolution(getApplicationContext());
        int countResolutionList = SettingData.RESOLUTION_PRESET_LIST.length;

        for(int i = 0 ; i < countResolutionList; i++) {
            if(resolution.equals(SettingData.RESOLUTION_PRESET_LIST[i])) {
                return BigData.BIGDATA_RESOLUTION_LIST[i];
            }
        }

        return BigData.BIGDATA_RESOLUTION_LIST[0];
    }
}
