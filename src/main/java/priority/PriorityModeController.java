/*
 * Switches game priority mode on or off by toggling several system features together. These are
 * the no-alerts setting, an interruption whitelist, status bar disable flags, the overlay-window
 * restriction, the blockBixby setting, the zen rule managed by DnDModeManager and the stored
 * priority mode value. controlFeatures is the one entry that fans out to these helpers. onResume
 * checks notification policy access, then either re-enables through controlFeatures or rolls back
 * to mode 0. Preference flags record whether access was granted and whether the mode was
 * activated, and they decide which toasts appear.
 */
package priority;

import app.tasks.NotificationBuilder;

import app.boost.BackgroundHandler;
import app.boost.GameSettingsUtil;
import app.boost.SharedPrefs;
import app.boost.StatusBarUtil;
import app.boost.ToastCoroutine;


import app.dalrovel.flow.ReorderTask;
import app.log.GameLog;

import app.state3.ToolsStatusReporter;

import app.support.CommonUtils;

import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;

import android.util.Log;




import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Binder;
import android.provider.Settings;

import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil;
import com.samsung.android.game.dalrovel.priority.GlobalDataForPriorityModeResponse;

import androidx.core.app.NotificationCompat;

import app.altanor.AltaNorContext;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PriorityModeController {
    /**
     * Set once the ongoing notification has been posted and never cleared here, so that
     * notification is posted at most once.
     */
    public static boolean notificationShown = false;
    public static final PriorityModeController INSTANCE = new PriorityModeController();
    /**
     * The same token object is passed both when restricting overlay windows and when lifting the
     * restriction.
     */
    public static final Binder binder = new Binder();
    /**
     * Appended to the package held by AltaNorContext.instance.configHolder.packageName when overlay windows are restricted.
     */
    public static final String[] blockedPackages = new String[]{"com.discord", "com.gamebench.metricscollector.premium", "com.samsung.android.app.smartcapture", "com.samsung.android.voc", "com.samsung.android.game.gamehome"};

    /**
     * Does nothing on devices where AltaNorContext.hasBixby is false.
     */
    public static void blockBixby(Context context, boolean enable) {
        if (AltaNorContext.hasBixby) {
            GameLog.infoWithTagDirect("PriorityMode", "blockBixby " + enable);
            GameSettingsUtil.setBixbyBlock(context, enable);
        }
    }

    /**
     * Decides whether ClearBG must change, without applying anything. value is set and changed is
     * true only when the feature is supported and its enabled state differs from the request. For
     * example, enable true with isClearBgEnabled false gives value TRUE and changed true.
     * Unsupported, already matching, or a throw from the response (including a null response) all
     * return value null and changed false.
     */
    public static SavedStateHelper resolveClearBgState(GlobalDataForPriorityModeResponse response, boolean enable) {
        SavedStateHelper result = new SavedStateHelper(6);
        result.value = null;
        result.changed = false;
        try {
            StringBuilder builder = new StringBuilder("ClearBG");
            if (response.isClearBgSupported()) {
                builder.append(" supported");
                if (enable) {
                    if (response.isClearBgEnabled()) {
                        builder.append(" : already Enabled");
                    } else {
                        result.value = Boolean.TRUE;
                        builder.append(" : Enable... needRestart");
                        result.changed = true;
                    }
                } else if (response.isClearBgEnabled()) {
                    builder.append(" : Disable... needRestart");
                    result.value = Boolean.FALSE;
                    result.changed = true;
                } else {
                    builder.append(" : already disabled");
                }
            } else {
                builder.append(" : unavailable");
            }
            GameLog.infoWithTagDirect("PriorityMode", builder.toString());
            return result;
        } catch (Throwable t) {
            GameLog.logThrowable(t);
            return result;
        }
    }

    private static void blockToastAndNotification(Context context, boolean enable) {
        GameLog.infoWithTagDirect("PriorityMode", "blockToastAndNotification " + enable);
        GameSettingsUtil.setNoAlertsOnSystemSettings(context, enable);
    }

    /**
     * When enabling, the array passed is the configured package followed by blockedPackages; when
     * disabling, null is passed instead. A missing AppOpsManager skips the call, and any
     * Throwable, including one from semSetSystemAlertWindowRestricted, is logged and ignored.
     */
    private static void blockOverlayWindow(Context context, boolean enable) {
        Log.d("PriorityMode", "blockOverlayWindow " + enable);
        try {
            final Collection packages = CollectionsKt.mutableListOf(new String[]{AltaNorContext.instance.configHolder.packageName});
            CollectionsKt.addAll(packages, PriorityModeController.blockedPackages);
            final Object systemService = context.getSystemService("appops");
            final AppOpsManager appOpsManager = (systemService instanceof AppOpsManager) ? ((AppOpsManager) systemService) : null;
            if (appOpsManager != null) {
                final Binder token = binder;
                String[] array;
                if (enable) {
                    array = (String[]) packages.toArray(new String[0]);
                } else {
                    array = null;
                }
                sem.AppOpsManagerSem.semSetSystemAlertWindowRestricted(appOpsManager, enable, token, array);
            }
        } catch (Throwable t) {
            GameLog.logThrowable(t);
        }
    }

    /**
     * enable turns everything on or off. onCheckedChanged true is the explicit toggle: mode 2 or 0, a toast every
     * time, and the activated flag stored. onCheckedChanged false is the resume path: edge panel locked, mode 2
     * or 1, a toast only on first activation, and the flag left untouched.
     */
    public static void controlFeatures(Context context, boolean enable, boolean onCheckedChanged) {
        GameLog.infoWithTagDirect("PriorityMode", "controlFeatures " + enable + ", " + onCheckedChanged);
        blockToastAndNotification(context, enable);
        if (enable) {
            // The whitelist joins the configured package and this app's package with "|", for
            // example "a.b|c.d"; disabling passes null.
            GameSettingsUtil.setNoInterruptionWhiteList(context, AltaNorContext.instance.configHolder.packageName + "|" + context.getPackageName());
            StatusBarUtil.disableWithFlags(context, 262144);
        } else {
            GameSettingsUtil.setNoInterruptionWhiteList(context, null);
            // resetDisableFlags is the counterpart of the disableWithFlags call on the enable
            // side.
            StatusBarUtil.resetDisableFlags(context);
        }
        blockOverlayWindow(context, enable);
        blockBixby(context, enable);
        // Enabling runs inline under the DnDModeManager monitor, the same lock disable holds, so
        // enabling and disabling the zen rule cannot interleave.
        final DnDModeManager instance = DnDModeManager.INSTANCE;
        if (enable) {
            synchronized (instance) {
                GameLog.infoWithTagDirect("DnDModeManager", "enable");
                DnDModeManager.appContext = context;
                final NotificationManager manager = ContextExtsSystemServiceKt.getNotificationManager(context);
                if (manager != null) {
                    DnDModeManager.updateZenRuleId(context);
                    if (DnDModeManager.zenRule != null && DnDModeManager.zenRuleId != null) {
                        // zen_mode is read with default 0; any non-zero value counts as DnD
                        // already on.
                        final boolean zenModeBefore = Settings.Global.getInt(context.getContentResolver(), "zen_mode", 0) != 0;
                        GameLog.infoWithTagDirect("DnDModeManager", "zen mode before register : ".concat(String.valueOf(zenModeBefore)));
                        DnDModeManager.zenModeBefore = zenModeBefore;
                        if (!DnDModeManager.observerRegistered) {
                            GameLog.infoWithTagDirect("DnDModeManager", "registerObserver");
                            context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("zen_mode"), false, DnDModeManager.zenObserver);
                            DnDModeManager.observerRegistered = true;
                        }
                        // The backup is taken only after the rule is active, and only while no
                        // earlier backup awaits restore, then restoredPolicy is applied.
                        if (DnDModeManager.activateZenRule(context, DnDModeManager.zenRule, DnDModeManager.zenRuleId)) {
                            if (!SharedPrefs.getBoolean(context, "pref_immersive_mode_dnd_notification_policy_restore", false)) {
                                DnDModeManager.backupNotificationPolicy(context, manager.getNotificationPolicy());
                            }
                            // restoredPolicy is applied on every successful activation, even when
                            // no new backup was taken because an earlier one still waits.
                            manager.setNotificationPolicy((NotificationManager.Policy) DnDModeManager.restoredPolicy.getValue());
                        }
                    }
                }
            }
        } else {
            instance.disable(context);
        }
        if (onCheckedChanged) {
            GameSettingsUtil.setGamePriorityMode(context, enable ? 2 : 0);
            bindGosQueryUtil(context, enable);
            showStateToast(context, enable);
            SharedPrefs.putBoolean(context, "pref_priority_mode_activated_before2", enable);
        } else {
            if (AltaNorContext.hasEdge) {
                GameLog.infoWithTagDirect("PriorityMode", "blockEdge " + enable);
                GameSettingsUtil.setEdgePanelLock(context, enable);
            }
            int mode;
            // Off here is mode 1, unlike mode 0 in the onCheckedChanged branch.
            if (enable) {
                mode = 2;
            } else {
                mode = 1;
            }
            GameSettingsUtil.setGamePriorityMode(context, mode);
            if (enable) {
                bindGosQueryUtil(context, true);
                // The toast appears only while the activated flag is false. onResume sets that
                // flag to true right after this call, so the toast shows on the first resume after
                // the flag was cleared.
                if (!SharedPrefs.getBoolean(context, "pref_priority_mode_activated_before2", false)) {
                    showStateToast(context, true);
                }
            }
        }
    }

    /**
     * Binds GosQueryUtil on the shared background handler and passes as end action a ReorderTask
     * that carries the instance, the enable flag and the context.
     */
    public static void bindGosQueryUtil(final Context context, final boolean enable) {
        final GosQueryUtil instance = GosQueryUtil.INSTANCE;
        instance.bindWithEndAction(context, BackgroundHandler.INSTANCE.getHandler(), new ReorderTask(instance, enable, context));
    }

    /**
     * Builds an ongoing notification that does not auto-cancel, with one action keyed
     * CLICK_NOTIFICATION_TURN_OFF_PRIORITY_MODE and a content intent keyed
     * CLICK_NOTIFICATION_GESTURE_KEY. notificationShown is set even when no NotificationManager
     * was available, so the post is never retried.
     */
    public static void showPriorityModeNotification(Context context) {
        if (!notificationShown) {
            String[] actions = new String[]{"CLICK_NOTIFICATION_TURN_OFF_PRIORITY_MODE"};
            String[] texts = new String[]{context.getString(2132017250)};
            NotificationBuilder notificationBuilder = new NotificationBuilder(context, false);
            NotificationCompat.Builder builder = notificationBuilder.getBuilder();
            notificationBuilder.initialize();
            String title = context.getString(2132017341);
            notificationBuilder.setTitle(title);
            builder.setContentIntent(notificationBuilder.createPendingIntent("CLICK_NOTIFICATION_GESTURE_KEY"));
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(context.getString(2132017182));
            builder.setStyle(style);
            notificationBuilder.addActions(actions, texts);
            builder.setShowWhen(false);
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            final NotificationManager notificationManager = ContextExtsSystemServiceKt.getNotificationManager(context);
            if (notificationManager != null)
                notificationManager.notify(2131362619, notificationBuilder.createNotification());

            GameLog.infoWithTagDirect("PriorityMode", "showPriorityModeNotification");
            notificationShown = true;
        }
    }

    /**
     * Launches the toast coroutine on Dispatchers.Default with one of two string resources and
     * does not wait for it.
     */
    public static void showStateToast(final Context context, final boolean enable) {
        if (enable) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToastCoroutine(context, 2132017210, 0, null));
        } else {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToastCoroutine(context, 2132017208, 0, null));
        }
    }

    /**
     * Synchronized on the controller instance, a different lock from the DnDModeManager monitor
     * taken inside controlFeatures.
     */
    public final synchronized void onResume(final Context context) {
        GameLog.infoWithTagDirect("PriorityMode", "onResume");
        // A missing NotificationManager counts as access not granted and takes the rollback
        // branch.
        boolean accessGranted = false;
        final NotificationManager manager = ContextExtsSystemServiceKt.getNotificationManager(context);
        if (manager != null) {
            accessGranted = manager.isNotificationPolicyAccessGranted();
        }
        // With DnD access, features are re-enabled through the resume path (onCheckedChanged false). Both prefs
        // are set true, and the reporter is flagged and reported only on its first change.
        if (accessGranted) {
            controlFeatures(context, true, false);
            final ToolsStatusReporter reporter = AltaNorContext.instance.layoutHelper;
            if (!reporter.c_priority) {
                reporter.c_priority = true;
                reporter.reportLockStatus();
            }
            GameLog.infoWithTagDirect("PriorityMode", "DnD permission granted.");
            GameLog.debugWithTag("SAEventUtil", "checkUsageTimeResume:");
            CommonUtils.resumed = true;
            // Stored in whole seconds by integer division; for example, 1999 ms becomes 1.
            CommonUtils.lastResumeTimeSeconds = System.currentTimeMillis() / 1000;
            SharedPrefs.putBoolean(context, "pref_priority_mode_permission_granted", true);
            SharedPrefs.putBoolean(context, "pref_priority_mode_activated_before2", true);
            showPriorityModeNotification(context);
        } else {
            // The lost-access toast appears only when access had been recorded as granted. The
            // flag is cleared below, so this happens only on the first resume after access is
            // gone.
            if (SharedPrefs.getBoolean(context, "pref_priority_mode_permission_granted", false)) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToastCoroutine(context, 2132017209, 0, null));
            }
            // The rollback sets mode 0 and binds with false but does not call controlFeatures, so
            // the other features are left as they are.
            GameSettingsUtil.setGamePriorityMode(context, 0);
            bindGosQueryUtil(context, false);
            SharedPrefs.putBoolean(context, "pref_priority_mode_permission_granted", false);
            SharedPrefs.putBoolean(context, "pref_priority_mode_activated_before2", false);
            GameLog.infoWithTagDirect("PriorityMode", "DnD permission not granted. rollback to PRIORITY_MODE_OFF");
        }
    }
}
