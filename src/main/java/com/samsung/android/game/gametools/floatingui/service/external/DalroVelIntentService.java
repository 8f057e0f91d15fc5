/*
 * Handles resume and pause events for a game package, delivered as intents with a "type" extra
 * (RESUMED or PAUSED) and a "pkgName" extra, on the IntentService worker thread. A resume first
 * passes device preconditions, then cancels the alarms and hands screen-mode and Dolby Atmos work
 * to GTHandler. It then either starts DalroVelService and queues event 1010 or, without overlay
 * permission, schedules a permission notification. A pause clears the static resume flag, notifies
 * the interruption detector, pauses those features and registers the alarms again. The package
 * name KILL_YOURSELF instead triggers a reconfirm check that repairs state when a pause seems to
 * have been missed.
 */
package com.samsung.android.game.gametools.floatingui.service.external;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.GTHandler;
import com.samsung.android.game.gametools.common.utility.SemGameManagerUtil;
import com.samsung.android.game.gametools.common.utility.Sep;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.solradex.altanor.manager.DolbyAtmosManager;
import com.samsung.android.game.gametools.solradex.altanor.manager.GameInterruptionDetector;
import com.samsung.android.game.gametools.floatingui.altanor.manager.GameScreenModeManager;
import com.samsung.android.game.gametools.solradex.altanor.util.DemoSupportUtil;
import com.samsung.android.game.gametools.floatingui.altanor.util.SuicideAlarmUtil;
import com.samsung.android.game.gametools.internalservice.DalroVelService;
import com.samsung.android.game.gametools.floatingui.util.DalroVelNotificationBuilder;

public class DalroVelIntentService extends IntentService {

    public static final String TAG = DalroVelIntentService.class.getSimpleName();
    public static final int RESUMED = 0;
    /**
     * Default for a missing "type" extra; onHandleIntent logs such intents and drops them.
     */
    public static final int NONE = -999;
    public static final int PAUSED = 1;
    /**
     * Sent as pkgName to request the pause-reconfirm check instead of a real package event.
     */
    public static final String PAUSE_RECONFIRM_PACKAGE_NAME = "KILL_YOURSELF";

    /**
     * Process-wide resume flag, read and written only through the synchronized accessors below.
     * onResume acts only while it is false, so a repeated RESUMED intent does nothing until a
     * PAUSED one arrives.
     */
    private static boolean isOnResume = false;

    public DalroVelIntentService() {
        super(DalroVelIntentService.class.getSimpleName());
    }

    public static synchronized boolean isOnResume() {
        return isOnResume;
    }

    public static synchronized void setOnResume(boolean bool) {
        isOnResume = bool;
    }

    /**
     * Queues a PAUSED intent to this service with INSTANT_PAUSE as pkgName, so the pause sequence
     * runs without a real game package.
     */
    public static void makeInstantPauseEvent(@NonNull Context context) {
        makeInstantPauseEvent(context, "INSTANT_PAUSE");
    }

    /**
     * Same as the instant pause, but labelled DESKTOP_DUAL_PAUSE.
     */
    public static void makeDeskTopDualPauseEvent(@NonNull Context context) {
        makeInstantPauseEvent(context, "DESKTOP_DUAL_PAUSE");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Context context = getApplicationContext();

        try {
            // Any integer other than NONE is passed on, even one that is neither RESUMED nor
            // PAUSED; the switch below then does nothing with it.
            int type = intent.getIntExtra("type", NONE);

            if (type == NONE) {
                TLog.e(TAG, "TYPE : NONE. type not founded.");
            } else {
                String pkgName = intent.getStringExtra("pkgName");
                TLog.u(TAG, "TYPE : " + type + " PKGNAME : " + pkgName);
                actionsForNormalMode(context, type, pkgName);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /* Runtime exceptions are captured here and the dalrovel runtime objects are cleaned up. */
    @TargetApi(23)
    private void actionsForNormalMode(@NonNull Context context, int type, String pkgName) {
        try {
            if (pkgName == null) {
                TLog.u(TAG, "PackageName null");
                return;
            }

            // Checked before the type switch, so the reconfirm runs whatever type comes with it.
            if (pkgName.equals(PAUSE_RECONFIRM_PACKAGE_NAME)) {
                onReceivePauseReconfirmPackageName(context);
                return;
            }

            switch (type) {
                case RESUMED:
                    // A true result from the precondition check means the resume is skipped.
                    if (checkPreConditionsOnResume(context)) {
                        TLog.e(TAG, "skip onHandleIntent");
                    } else {
                        onResume(context, pkgName);
                    }
                    break;
                case PAUSED:
                    onPause(context, pkgName);
                    break;
            }
        } catch (RuntimeException e) {
            TLog.e(TAG, e);
            try {
                AltaNor.stopApplication(context, false);
            } catch (Exception ex) {
                TLog.e(TAG, ex);
            }
        }
    }

    /**
     * Returns true (skip) unless SEP is available with major version 10 and the device is not in
     * kids mode, not in DeX or dual DeX, has software keys and is not a tablet. Checks run in that
     * order, and only the first one that fails is logged.
     */
    private boolean checkPreConditionsOnResume(@NonNull Context context) {
        boolean result = true;
        if (!Sep.isAvailable()) {
            TLog.e(TAG, "SEP unavailable");
        } else if (Sep.isAvailable() && !Sep.equalsMajor("10")) {
            TLog.e(TAG, "Not supported SE API : " + sem.BuildVersionSem.SEM_PLATFORM_INT);
        } else {
            if (CommonUtil.isKidsMode(context)) {
                TLog.e(TAG, "Ignoring kids mode");
            } else if (DeviceUtil.isDesktopMode(context) || DeviceUtil.isDualDexMode(context)) {
                TLog.e(TAG, "Ignoring DEX mode");
            } else if (!DeviceUtil.SOFTWARE_KEY_DEVICE) {
                TLog.e(TAG, "Not supported on Hardware Key model.");
            } else if (DeviceUtil.TABLET_DEVICE) {
                TLog.e(TAG, "Not supported on Tablet model.");
            } else {
                result = false;
            }
        }
        return result;
    }

    private void onResume(
            @NonNull Context context,
            @NonNull String pkgName
    ) throws RuntimeException {
        // This guard is what makes duplicate RESUMED intents no-ops.
        if (!isOnResume()) {
            TLog.o(TAG, "RESUMED+ , " + pkgName, Color.CYAN);
            setOnResume(true);

            GameInterruptionDetector.INSTANCE.onResume(pkgName);

            AltaNor.get().setResumePackage(pkgName);
            // Alarms registered on pause stay cancelled while the game runs.
            unregisterAlarms(context);
            agreementFreeFeaturesOnResume(context);

            // Without overlay permission neither DalroVelService nor event 1010 is started. Only
            // the delayed notification path remains.
            if (Settings.canDrawOverlays(context)) {
                startDalroVelService(context);
                TLog.u(TAG, "DalroVel Version : " + AltaNor.VERSION_NAME);
                // Event 1010 is queued only after the service start has been requested.
                AltaNor.get().eventMgr().addEvent(1010);
            } else {
                handleOverlayDisabledCase(context);
            }
            TLog.o(TAG, "RESUMED- , " + pkgName, Color.CYAN);
        }
    }

    private void onPause(
            @NonNull Context context,
            @NonNull String pkgName
    ) throws RuntimeException {
        TLog.o(TAG, "PAUSED+ , " + pkgName, Color.CYAN);
        // Unlike onResume there is no guard, so every PAUSED intent runs the full sequence, even
        // when the flag is already false.
        setOnResume(false);

        // The detector gets the current foreground app from SemGameManagerUtil, not pkgName, which
        // may be INSTANT_PAUSE or DESKTOP_DUAL_PAUSE.
        GameInterruptionDetector.INSTANCE.onPause(SemGameManagerUtil.INSTANCE.getForegroundApp());

        agreementFreeFeaturesOnPause(context);
        AltaNor.get().setOnPause();
        // The suicide alarm registered here is what onReceivePauseReconfirmPackageName looks for.
        registerAlarms(context);
        ContextProviderUtil.insertMultipleStatusLogOnPause(context);
        TLog.o(TAG, "PAUSED- , " + pkgName, Color.CYAN);
    }

    /**
     * The work is handed to GTHandler instead of running on this worker thread. Each manager has
     * its own try, so a failure in screen mode still lets Dolby Atmos run.
     */
    private void agreementFreeFeaturesOnResume(@NonNull Context context) {
        try {
            GTHandler.INSTANCE.post(1, () -> {
                try {
                    GameScreenModeManager.INSTANCE.onResume(context);
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }

                try {
                    DolbyAtmosManager.INSTANCE.onResume(context);
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            });
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Mirrors the resume hand-off, with the same per-manager isolation of failures.
     */
    private void agreementFreeFeaturesOnPause(@NonNull Context context) {
        try {
            GTHandler.INSTANCE.post(1, () -> {
                try {
                    GameScreenModeManager.INSTANCE.onPause(context);
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }

                try {
                    DolbyAtmosManager.INSTANCE.onPause(context);
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            });
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Acts only when SettingData says the tools display is on. One second later, on the main
     * looper, the notification is shown unless a Daydream headset is connected or the user has
     * already denied the floating window permission.
     */
    private void handleOverlayDisabledCase(@NonNull Context context) {
        TLog.e(TAG, "canDrawOverLays false");
        boolean toolsOn = SettingData.isDisplayDalroVel(context);

        if (toolsOn) {
            new Handler(getMainLooper()).postDelayed(() -> {
                if (DeviceUtil.isDaydreamConnected()) {
                    TLog.u(TAG, "DayDreamConnected. showing notification canceled.");
                } else if (SettingData.isFloatingWindowPermissionDenied(context)) {
                    TLog.e(TAG, "canDrawOverLays denied by user");
                } else {
                    TLog.u(TAG, "canDrawOverLays showFloatingWindowPermissionNotification");
                    showFloatingWindowPermissionNotification(context);
                }
            }, 1000L);
        }
    }

    /**
     * Handles three cases. With no alarm and the flag still resumed, the pause was missed: if no
     * DalroVelService exists, the flag is reset and the alarm registered directly, otherwise an
     * instant pause intent runs the full onPause. With no alarm while paused, only the alarm is
     * registered. With an alarm present, the pause was already handled, so the event is logged and
     * ignored.
     */
    private void onReceivePauseReconfirmPackageName(Context context) {
        boolean isAlarmRegistered = SuicideAlarmUtil.hasAlarm(context);
        if (!isAlarmRegistered && isOnResume()) {
            TLog.e(TAG, "PAUSE did not come from GameManagerService until PAUSE-reconfirm event.");
            if (AltaNor.get().getService() == null) {
                TLog.u(TAG, "DalroVelService is null. reset status and registerIntervalAlarm");
                setOnResume(false);
                SuicideAlarmUtil.registerAlarm(context);
            } else {
                DalroVelIntentService.makeInstantPauseEvent(context);
            }
            return;
        } else if (!isAlarmRegistered) {
            TLog.e(TAG, "alarm is not registered. register alarm.");
            SuicideAlarmUtil.registerAlarm(context);
            return;
        }
        TLog.u(TAG, "PAUSE-reconfirm event ignored : " + SemGameManagerUtil.INSTANCE.getForegroundApp());
    }

    /**
     * An implicit action limited to this app's package, so only this app can receive it.
     * IntentService queues the intent behind the one now being handled.
     */
    private static void makeInstantPauseEvent(@NonNull Context context, @NonNull String pkgName) {
        TLog.e(TAG, "make instant onPause event");
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.game.gametools.DALROVEL_INTENTSERVICE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", DalroVelIntentService.PAUSED);
        intent.putExtra("pkgName", pkgName);
        context.startService(intent);
    }

    private void registerAlarms(@NonNull Context context) {
        SuicideAlarmUtil.registerAlarm(context);

        // Demo alarms are added only when AltaNor flags IS_LDU or isRDU.
        if (AltaNor.IS_LDU || AltaNor.isRDU) {
            DemoSupportUtil.INSTANCE.registerAlarm(context);
        }
    }

    private void unregisterAlarms(@NonNull Context context) {
        SuicideAlarmUtil.unregisterAlarm(context);

        if (AltaNor.IS_LDU || AltaNor.isRDU) {
            DemoSupportUtil.INSTANCE.unregisterAlarm(context);
        }
    }

    private void startDalroVelService(@NonNull Context context) {
        // The start request is sent only when AltaNor holds no service instance, so repeated
        // resumes do not send another one.
        DalroVelService gs = AltaNor.get().getService();
        if (gs == null) {
            TLog.u(TAG, "startDalroVelService");
            Intent intent = new Intent(context, DalroVelService.class);
            context.startService(intent);
        } else {
            TLog.u(TAG, "DalroVelService already started.");
        }
    }

    /**
     * The body tap and the settings button carry the same action,
     * CLICK_NOTIFICATION_FLOATING_PERMISSION_SETTING; the other button dismisses. Posting under a
     * fixed resource id replaces any earlier copy of this notification instead of stacking a new
     * one.
     */
    private void showFloatingWindowPermissionNotification(@NonNull Context context) {
        String contentText = context.getString(R.string.DREAM_GH_BODY_ALLOW_GAME_BOOSTER_TO_APPEAR_ON_TOP_OF_OTHER_APPS);
        DalroVelNotificationBuilder builder = new DalroVelNotificationBuilder(context, true);
        builder.setSmallIcon(R.drawable.stat_dalrovel_nmr)
                .setLargeIcon(R.drawable.stat_dalrovel_nmr)
                .setContentTitle(context.getResources().getString(R.string.DREAM_GH_PHEADER_SHOW_GAME_BOOSTER_Q))
                .setContentText(contentText)
                .setBigText(contentText)
                .setContentAction("CLICK_NOTIFICATION_FLOATING_PERMISSION_SETTING")
                .setButtonArrays(new String[]{"CLICK_NOTIFICATION_FLOATING_PERMISSION_DISMISS", "CLICK_NOTIFICATION_FLOATING_PERMISSION_SETTING"}
                        , new String[]{context.getString(R.string.DREAM_GH_BUTTON_DISMISS_8)
                                , context.getString(R.string.DREAM_IDLE_BUTTON_SETTINGS_22)});

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(R.id.notification_floating_window_permission, builder.build());
    }
}
