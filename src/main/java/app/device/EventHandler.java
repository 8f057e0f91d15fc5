/*
 * Routes an AppEvent to one of several app components, picked by the integer kind fixed when the
 * handler is built, with target holding that component. Each branch checks the event's identity
 * and reacts in its own way: it refreshes installed-app data, passes the event to a settings
 * action, cancels a notification, opens edit or routine screens, records analytics events, applies
 * panel visibility rules, or starts periodic work. Several branches start coroutines instead of
 * doing the work in place, so handleEvent can return before that work ends. The analytics branch
 * also reads and writes two preference values that limit how often the settings status is built
 * and registered.
 */
package app.device;

import android.app.ActivityOptions;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Trace;

import app.pellelor.AppTaskCoroutine;
import app.border.PackageStatusCoroutine;
import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.FloatingServiceLambda;
import app.solradex.EdgeEffectCoroutine;
import app.solradex.PeriodicTaskCoroutine;
import app.dalrovel.flow.ActionContinuation;
import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.ignite.panel.EditFloatingMenuPresenter;
import app.ignite.panel.FloatingMenuPresenter;
import app.ignite.panel.VisibilityRule;
import app.ignite.panel.PresenterStateCoroutine;
import app.ignite.panel.PresenterVisibilityOrchestrator;
import app.log.GameLog;
import app.log.LogUtil;
import app.navigationbar.MultiWindowHelper;
import app.navigationbar.NotificationHelper;
import app.settings.FeatureStore;
import app.settings.SuspendActionHandler;
import app.analytics.SAClient;
import app.analytics.SALog;
import app.analytics.SAStatusBuilder;
import app.analytics.SATracker;
import app.handler.TaskExceptionHandler;
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService;
import com.samsung.android.game.dalrovel.solradex.service.external.ManualRoutinesService;
import com.samsung.android.game.dalrovel.solradex.service.internal.BigDataService;
import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;
import com.samsung.android.game.dalrovel.solradex.service.internal.PeriodicTaskService;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Immutable pairing of a kind code with the object that handles events for it; handleEvent reads
 * both on every call and never changes them.
 */
public final class EventHandler {

    /**
     * Chooses the switch branch in handleEvent, and so the type that target is cast to there.
     */
    public final int kind;
    /**
     * Held as Object, so the compiler cannot check it against kind; the cast in handleEvent is the
     * only check.
     */
    public final Object target;

    /**
     * Accepts any kind and target without checking that they match, so a wrong pair only fails
     * when the first event is handled.
     */
    public EventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 2 so target is always read as a NotificationHelper; the local appEvent is never
     * used.
     */
    public EventHandler(NotificationHelper helper) {
        this.kind = 2;
        AppEvent appEvent = EventIds.UNKNOWN;
        this.target = helper;
    }

    /**
     * Fixes kind 0 so target is always read as a DeviceEnvironments.
     */
    public EventHandler(DeviceEnvironments recorder) {
        this.kind = 0;
        AppEvent appEvent = EventIds.UNKNOWN;
        this.target = recorder;
    }

    // Handles the event for the component this handler was created for, selected by kind.
    public final void handleEvent(AppEvent event) {

        Object obj;
        // The cast in each branch needs target to have the type that goes with kind. Kind 0 is
        // DeviceEnvironments, 1 FeatureStore, 2 NotificationHelper, 3 SolteZoService, 4
        // ManualRoutinesService, 5 BigDataService and 6 SolraDexService. Any other kind falls to
        // default and is cast to PeriodicTaskService. A mismatch throws ClassCastException when
        // the event arrives, not at construction.
        switch (this.kind) {
            // Only the unknown, package-changed and package-fully-removed events lead to work
            // here; every other event returns without logging.
            case 0: {
                obj = target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                AppEvent appEvent = EventIds.UNKNOWN;
                if (event.equals(EventIds.UNKNOWN) || event.equals(EventIds.ACTION_PACKAGE_CHANGED)
                        || event.equals(EventIds.ACTION_PACKAGE_FULLY_REMOVED)) {
                    GameLog.debugWithTag("DeviceEnvironments", "handleEvent: " + event.name + ": " + event.params);
                    // Builds a fresh CoroutineScope on the Default dispatcher for each call, so
                    // the installed-apps check runs off the calling thread and is not tied to any
                    // lifecycle that could cancel it.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InstalledAppsCheckCoroutine((DeviceEnvironments) obj, null, 0));
                }
            }
            return;
            // Forwards every event, with no filter, to a SuspendActionHandler that receives both
            // the event and the FeatureStore.
            case 1: {
                obj = target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                AppEvent appEvent = EventIds.UNKNOWN;
                FeatureStore featureStore = (FeatureStore) obj;
                GameLog.debugWithTag("FeatureStore", "handleEvent: " + event.name + ", " + event.params);
                // As in kind 0, each call gets its own Default-dispatcher scope, so two quick
                // events start two independent coroutines whose order is not guaranteed.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendActionHandler(event, featureStore, null));
            }
            return;
            // Acts only on a package-changed event while the helper's enabled flag is set; any
            // other event, or a second event after the flag is cleared, does nothing.
            case 2: {
                obj = target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                if (event.equals(EventIds.ACTION_PACKAGE_CHANGED)
                        && ((NotificationHelper) obj).enabled) {
                    NotificationHelper notificationHelper = (NotificationHelper) obj;
                    Context context = notificationHelper.context;
                    // The notification manager lookup may give null, and then the cancel is
                    // skipped, but the log line and the flag reset still run.
                    NotificationManager notificationManager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getNotificationManager(context);
                    if (notificationManager != null) {
                        notificationManager.cancel(2131362614);
                    }
                    GameLog.infoWithTagDirect("NotificationHelper", "cancelTapToOpenSolteZoNotification:");
                    // Clearing the flag here makes later package-changed events skip the cancel
                    // until something sets enabled again.
                    notificationHelper.enabled = false;
                }
            }
            return;
            // The service itself is the Context used to build and start the intents, so no
            // separate context is needed.
            case 3: {
                obj = target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                GameLog.infoWithTagDirect("SolteZoService", "BridaVioEventHandler: handleEvent: " + event.name);
                AppEvent appEvent = EventIds.UNKNOWN;
                Context context = (SolteZoService) obj;
                // Only the two main-panel edit events open a screen; any other event is just
                // logged above and then ignored.
                if (event.equals(EventIds.CLICK_MAIN_PANEL_EDIT_APPS)) {
                    Intent intent = new Intent(context, SettingEditOrderPopupAppsActivity.class);
                    // Starting an activity from a service context needs a new-task flag; the same
                    // flags value is used for every intent started in this method.
                    intent.setFlags(335544320);
                    context.startActivity(intent);
                } else if (event.equals(EventIds.CLICK_MAIN_PANEL_EDIT_TOOLS)) {
                    Intent intent = new Intent(context, SettingReorderToolsActivity.class);
                    intent.setFlags(335544320);
                    context.startActivity(intent);
                }
            }
            return;
            // The four events here either refresh the routine list in a coroutine or open a
            // routines screen inside a window sized by the multi-window helper; other events are
            // ignored.
            case 4: {
                obj = target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                AppEvent appEvent = EventIds.UNKNOWN;
                ManualRoutinesService manualRoutinesService = (ManualRoutinesService) obj;
                if (event.equals(EventIds.CLICK_GAME_BOOSTER_ENTRY_POINT)) {
                    GameLog.debugWithTag("ManualRoutinesService", "CLICK_GAME_BOOSTER_ENTRY_POINT update routine list");
                    // Uses the service's lifecycle scope, so the refresh is cancelled if the
                    // service's lifecycle ends first.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(manualRoutinesService), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AppTaskCoroutine(8, manualRoutinesService, null));
                } else if (event.equals(EventIds.CLICK_MAIN_PANEL_EDIT_ROUTINES)) {
                    GameLog.debugWithTag("ManualRoutinesService", "CLICK_MAIN_PANEL_EDIT_ROUTINES");
                    Intent intent = new Intent("com.samsung.android.app.routines.action.LAUNCH_ROUTINE_TAB");
                    intent.setPackage("com.samsung.android.app.routines");
                    intent.setFlags(335544320);
                    ActivityOptions options = ActivityOptions.makeBasic();
                    MultiWindowHelper multiWindowHelper = manualRoutinesService.multiWindowHelper;
                    // multiWindowHelper is a late-initialised property; if it was never set,
                    // reading it here throws and the activity is not started.
                    if (multiWindowHelper == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("multiWindowHelper");
                        throw null;
                    }
                    // Launch bounds put the routines screen in the rectangle the helper reports
                    // instead of a full-screen window.
                    options.setLaunchBounds(multiWindowHelper.getMultiWindowRect());
                    manualRoutinesService.startActivity(intent, options.toBundle());
                } else if (event.equals(EventIds.CLICK_MAIN_PANEL_EDIT_ROUTINE_ITEM)) {
                    // The trailing 22 is passed to ActionContinuation as is; the event is handed
                    // over too so the coroutine can read its params.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(manualRoutinesService), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ActionContinuation(event, manualRoutinesService, null, 22));
                } else if (event.equals(EventIds.CLICK_MAIN_PANEL_ROUTINES_ROUND_ITEM)) {
                    // Targets an explicit component and adds two extras, where the edit-routines
                    // branch above only sets an action and package.
                    Intent intent = new Intent("com.samsung.android.app.routines.action.LAUNCH_MODE");
                    intent.setComponent(new ComponentName("com.samsung.android.app.routines", "com.samsung.android.app.routines.ui.main.RoutineLaunchActivity"));
                    intent.putExtra("extra_mode_tag", "mode/game");
                    intent.putExtra("mode_wizard_from", "game_booster");
                    intent.setFlags(335544320);
                    ActivityOptions options = ActivityOptions.makeBasic();
                    MultiWindowHelper multiWindowHelper2 = manualRoutinesService.multiWindowHelper;
                    if (multiWindowHelper2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("multiWindowHelper");
                        throw null;
                    }
                    options.setLaunchBounds(multiWindowHelper2.getMultiWindowRect());
                    manualRoutinesService.startActivity(intent, options.toBundle());
                }
            }
            return;
            // Turns app events into analytics calls on the service's logger; most branches read
            // the entry_point_type param to decide which codes are sent or whether anything is
            // sent.
            case 5: {
                obj = target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                Map params = event.params;
                AppEvent appEvent = EventIds.UNKNOWN;
                BigDataService bigDataService = (BigDataService) obj;
                if (event.equals(EventIds.CLICK_GAME_BOOSTER_ENTRY_POINT)) {
                    // A floating-menu entry is sent with its own code pair and no name; every
                    // other entry type goes through the name mapping below.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(params.get("entry_point_type"), "entry_point_floating_menu")) {
                        SaLogger saLogger = bigDataService.getSaLogger();
                        saLogger.sendEvent("1003", "GE0020");
                    } else {
                        // Maps the raw type to a display name; a null or unmatched type keeps the
                        // sentinel "Invalid". For example "entry_point_left_side_bar" gives
                        // "Shortcut bar left" and is sent, while a missing param logs an error and
                        // sends nothing.
                        String entryPointType = (String) params.get("entry_point_type");
                        String entryPointName = "Invalid";
                        if (entryPointType != null) {
                            switch (entryPointType) {
                                case "entry_point_notification":
                                    entryPointName = "Notification";
                                    break;
                                case "entry_point_navigation_bar":
                                    entryPointName = "Navigation bar button";
                                    break;
                                case "entry_point_right_side_bar":
                                    entryPointName = "Shortcut bar right";
                                    break;
                                case "entry_point_left_side_bar":
                                    entryPointName = "Shortcut bar left";
                                    break;
                            }
                        }
                        if (!entryPointName.equals("Invalid")) {
                            SaLogger saLogger = bigDataService.getSaLogger();
                            saLogger.sendEvent("1000", "GE0002", entryPointName);
                        } else {
                            GameLog.errorWithTag("BigDataService", "Invalid entry point type delivered!!");
                        }
                    }
                } else if (event.equals(EventIds.CLICK_SHORTCUT_BAR_TOUCH_PROTECTION)) {
                    // Touch protection, screenshot and record share one pattern: main panel sends
                    // a feature-specific code, quick action sends one shared code, and any other
                    // entry type sends nothing.
                    String entryPointType = (String) params.get("entry_point_type");
                    if (kotlin.jvm.internal.Intrinsics.areEqual(entryPointType, "entry_point_main_panel")) {
                        SaLogger saLogger = bigDataService.getSaLogger();
                        saLogger.sendEvent("1000", "GE0006");
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(entryPointType, "entry_point_quick_action")) {
                        SaLogger saLogger = bigDataService.getSaLogger();
                        saLogger.sendEvent("1004", "GE0016");
                    }
                } else if (event.equals(EventIds.CLICK_SHORTCUT_SCREENSHOT)) {
                    String entryPointType = (String) params.get("entry_point_type");
                    if (kotlin.jvm.internal.Intrinsics.areEqual(entryPointType, "entry_point_main_panel")) {
                        SaLogger saLogger = bigDataService.getSaLogger();
                        saLogger.sendEvent("1000", "GE0007");
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(entryPointType, "entry_point_quick_action")) {
                        SaLogger saLogger = bigDataService.getSaLogger();
                        saLogger.sendEvent("1004", "GE0016");
                    }
                } else if (event.equals(EventIds.CLICK_SHORTCUT_RECORD)) {
                    String entryPointType = (String) params.get("entry_point_type");
                    if (kotlin.jvm.internal.Intrinsics.areEqual(entryPointType, "entry_point_main_panel")) {
                        SaLogger saLogger = bigDataService.getSaLogger();
                        saLogger.sendEvent("1000", "GE0008");
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(entryPointType, "entry_point_quick_action")) {
                        SaLogger saLogger = bigDataService.getSaLogger();
                        saLogger.sendEvent("1004", "GE0016");
                    }
                } else if (event.equals(EventIds.CLICK_FEATURE_STG_QUALITY_CHANGE)) {
                    SaLogger saLogger = bigDataService.getSaLogger();
                    saLogger.sendEvent("1000", "GE0009");
                } else if (event.equals(EventIds.CLICK_FEATURE_CAPTURE_QUALITY_CHANGE)) {
                    SaLogger saLogger = bigDataService.getSaLogger();
                    saLogger.sendEvent("1000", "GE0010");
                } else if (event.equals(EventIds.CLICK_MAIN_PANEL_EDIT_TOOLS)) {
                    SaLogger saLogger = bigDataService.getSaLogger();
                    saLogger.sendEvent("1000", "GE0011");
                } else if (event.equals(EventIds.CLICK_SHORTCUT_BAR_NAVIGATION_LOCK)) {
                    // Only the quick-action entry is counted here; a navigation-lock click from
                    // anywhere else sends nothing.
                    if (kotlin.jvm.internal.Intrinsics.areEqual((String) params.get("entry_point_type"), "entry_point_quick_action")) {
                        SaLogger saLogger = bigDataService.getSaLogger();
                        saLogger.sendEvent("1004", "GE0016");
                    }
                } else if (event.equals(EventIds.ACTION_ON)) {
                    SaLogger saLogger = bigDataService.getSaLogger();
                    // Sends the reserved-time param as given; if the param is absent, null is
                    // passed on as the value.
                    saLogger.sendEvent("1001", "GE0012", (String) params.get("touch_protection_reserved_time"));
                } else if (event.equals(EventIds.CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_APP_ADD_BUTTON)) {
                    String packageName = (String) params.get("popup_app_package_name");
                    if (packageName != null) {
                        // Keeps only the text before the first slash, so "com.example.app/.Main"
                        // becomes "com.example.app"; a name with no slash is kept whole.
                        String name = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(packageName, new String[]{"/"}, false, 0));
                        // The same app-add click is sent under a different code pair depending on
                        // whether it came from the floating menu.
                        if (kotlin.jvm.internal.Intrinsics.areEqual((String) params.get("entry_point_type"), "entry_point_floating_menu")) {
                            SaLogger saLogger2 = bigDataService.getSaLogger();
                            saLogger2.sendEvent("1003", "GE0022", name);
                        } else {
                            SaLogger saLogger3 = bigDataService.getSaLogger();
                            saLogger3.sendEvent("1002", "GE0018", name);
                        }
                    }
                } else if (event.equals(EventIds.CLICK_MAIN_PANEL_EDIT_APPS)) {
                    SaLogger saLogger = bigDataService.getSaLogger();
                    saLogger.sendEvent("1002", "GE0014");
                } else if (event.equals(EventIds.ACTION_PACKAGE_CHANGED)) {
                    // Registers and submits the settings status at most once a day.
                    SaLogger saLogger = bigDataService.getSaLogger();
                    // The status work below runs only when more than one day has passed since the
                    // stored time. For example, stored 1,000,000 ms gives a limit of 87,400,000
                    // ms, so a current time of 87,400,001 runs it and 87,400,000 does not.
                    long currentTimeMillis = System.currentTimeMillis();
                    PrefsManager sharedPreferencesManager = saLogger.featureChecker;
                    long statusTimeMillis;
                    try {
                        statusTimeMillis = sharedPreferencesManager.getPrefs().getLong("key_sa_dalrovel_status_time", 0L);
                    } catch (RuntimeException readError) {
                        GameLog.errorWithThrowable("SharedPreferencesManager", readError);
                        statusTimeMillis = 0L;
                    }
                    GameLog.infoWithTagDirect("SaLogger", "registerSAStatusLog: current: " + currentTimeMillis + ": stored: " + (TimeUnit.DAYS.toMillis(1L) + statusTimeMillis));
                    if (currentTimeMillis > TimeUnit.DAYS.toMillis(1L) + statusTimeMillis) {
                        try {
                            // Registration of the status key list depends on this stored marker; a
                            // missing value reads as -1, which never equals the marker, so the
                            // first run always registers.
                            int statusRegisteredVersion = sharedPreferencesManager.getInt3("key_sa_tools_status_logging_registered_version", -1);
                            if (statusRegisteredVersion != 17000) {
                                SAStatusBuilder builder = new SAStatusBuilder(0);
                                builder.addKey("GS0001");
                                builder.addKey("GS0002");
                                builder.addKey("GS0003");
                                builder.addKey("GS0004");
                                builder.addKey("GS0005");
                                builder.addKey("GS0006");
                                builder.addKey("GS0007");
                                builder.addKey("GS0008");
                                builder.addKey("GS0009");
                                builder.addKey("GS0012");
                                builder.addKey("GS0013");
                                builder.addKey("GS0014");
                                builder.addKey("GS0021");
                                builder.addKey("GS0022");
                                builder.addKey("GS0023");
                                builder.addKey("GS0024");
                                builder.addKey("GS0015");
                                builder.addKey("GS0016");
                                // The list of keys added above must match the keys put into the
                                // status map below, or registered keys would have no submitted
                                // value.
                                SATracker saTracker = SATracker.getInstance();
                                HashMap extras = builder.values;
                                SALog.debug(extras.toString());
                                HashMap map = new HashMap<>(extras);
                                saTracker.getClass();
                                // The registration runs as a task submitted to the analytics
                                // client; the trace section brackets only the submit, not the task
                                // itself.
                                try {
                                    SATracker.Core tracker = saTracker.core;
                                    tracker.getClass();
                                    Trace.beginAsyncSection("Tracker registerSettingPref SingleThreadExecutor", 499562429);
                                    SAClient client = SAClient.getInstance();
                                    Runnable task = new SAClient.RegisterSettingsTask(tracker, map);
                                    client.getClass();
                                    SAClient.submit(task);
                                    Trace.endAsyncSection("Tracker registerSettingPref SingleThreadExecutor", 499562429);
                                } catch (NullPointerException nullError) {
                                    SALog.error(SATracker.class, nullError);
                                }
                            } else {
                                GameLog.infoWithTagDirect("SaLogger", "SA Status registered already: version: " + statusRegisteredVersion);
                            }
                            // Written even when the marker already matched; any throwable other
                            // than the NullPointerException caught above skips this write, so
                            // registration is tried again after the next day check.
                            sharedPreferencesManager.getPrefs().edit().putInt("key_sa_tools_status_logging_registered_version", 17000).apply();
                        } catch (Throwable registerError) {
                            GameLog.logThrowable(registerError);
                        }
                        try {
                            HashMap map2 = new HashMap();
                            // A missing setting reads as 1; 3 gives "Battery saver", 2 gives
                            // "High" and every other value, 1 included, gives "Standard".
                            int val = sharedPreferencesManager.getInt3("pref_setting_performance", 1);
                            String performance = 3 != val ? 2 != val ? "Standard" : "High" : "Battery saver";
                            map2.put("GS0001", performance);
                            // The label is "120 Hz" when the game default frame rate is reported
                            // disabled, otherwise "60 Hz".
                            boolean isHighRefreshRate = saLogger.gameManager.isGameDefaultFrameRateDisabled();
                            String hz = "60 Hz";
                            if (isHighRefreshRate) {
                                hz = "120 Hz";
                            }
                            map2.put("GS0002", hz);
                            map2.put("GS0003", saLogger.toStatusText("pref_pass_through", false));
                            String hotKey = "GS0004";
                            String hotKeyName = "Screen recorder";
                            // Mapping: 1 is Screenshot, 2 keeps the initial "Screen recorder", 3
                            // is Navigation button lock, 9 is None, and any other value, including
                            // the default 0, is Touch protection.
                            int hotKeyVal = sharedPreferencesManager.getInt3("SettedHotKey", 0);
                            String none = "None";
                            if (hotKeyVal != 1) {
                                if (hotKeyVal != 2) {
                                    if (hotKeyVal == 3) {
                                        hotKeyName = "Navigation button lock";
                                    } else if (hotKeyVal != 9) {
                                        hotKeyName = "Touch protection";
                                    } else {
                                        hotKeyName = none;
                                    }
                                }
                            } else {
                                hotKeyName = "Screenshot";
                            }
                            map2.put(hotKey, hotKeyName);
                            String accessType = "Notification";
                            String navigationBarButton = "Navigation bar button";
                            String shortcutBar = "Shortcut bar";
                            // With gesture navigation hidden, option 1 keeps "Notification" and
                            // any other value gives "Shortcut bar"; in bar mode, option 0 gives
                            // "Shortcut bar" and any other value, default 1 included, gives
                            // "Navigation bar button".
                            if ((Boolean) saLogger.settingsStore.navigationBarGestureHidden.getValue()) {
                                if (sharedPreferencesManager.getInt3("pref_access_game_panel_in_gesture_mode_option", 0) != 1) {
                                    accessType = shortcutBar;
                                }
                            } else {
                                if (sharedPreferencesManager.getInt3("pref_access_game_panel_in_bar_mode_option", 1) == 0) {
                                    accessType = shortcutBar;
                                } else {
                                    accessType = navigationBarButton;
                                }
                            }
                            map2.put("GS0005", accessType);

                            String lockTimeKey = "GS0006";
                            int lockTimeVal = sharedPreferencesManager.getInt3("pref_setting_auto_screen_touch_lock_time", 180);
                            // Maps stored seconds to labels, with -100 as "Never"; an unlisted
                            // value such as 45 falls through to "3m", the same label as the 180
                            // default.
                            String lockTime = lockTimeVal != -100 ? lockTimeVal != 15 ? lockTimeVal != 30 ? lockTimeVal != 60 ? lockTimeVal != 120 ? lockTimeVal != 180 ? lockTimeVal != 300 ? lockTimeVal != 600 ? "3m" : "10m" : "5m" : "3m" : "2m" : "1m" : "30s" : "15s" : "Never";
                            map2.put(lockTimeKey, lockTime);
                            map2.put("GS0007", saLogger.toStatusText("pref_fps_control_enable2", true));
                            int format = sharedPreferencesManager.getInt3("pref_setting_screen_shot_resolution", 100);
                            // 50 and 25 map to their percentages; every other value, the 100
                            // default included, reports "100%".
                            String resolution = 50 != format ? 25 != format ? "100%" : "25%" : "50%";
                            map2.put("GS0008", resolution);
                            // Only 0 is reported as JPEG; any non-zero format value is reported as
                            // HEIF.
                            map2.put("GS0009", sharedPreferencesManager.getInt3("setting_screen_shot_format", 0) == 0 ? "JPEG" : "HEIF");

                            map2.put("GS0012", saLogger.toStatusText("pref_setting_edge_touch_lock_on", false));

                            map2.put("GS0013", saLogger.toStatusText("pref_setting_auto_brightness_lock_on", false));

                            map2.put("GS0014", saLogger.toStatusText("pref_setting_bixby_block_on", false));

                            map2.put("GS0015", saLogger.toStatusText("pref_tools_performance_monitor", false));

                            map2.put("GS0016", saLogger.toStatusText("pref_tools_floating_menu", false));

                            // The time stamp is written only after the map is saved; if any step
                            // above throws, the stamp stays old and the status is rebuilt on the
                            // next package-changed event.
                            saLogger.saveToPreferences(map2);
                            long currentTimeMillis2 = System.currentTimeMillis();
                            sharedPreferencesManager.getPrefs().edit().putLong("key_sa_dalrovel_status_time", currentTimeMillis2).apply();
                            try {
                                // Commits an empty edit after the apply above; a failure here is
                                // logged alone and does not undo the saved status.
                                sharedPreferencesManager.getPrefs().edit().commit();
                            } catch (Throwable commitError) {
                                GameLog.logThrowable(commitError);
                            }
                            GameLog.infoWithTagDirect("SaLogger", "submitSAStatus: submit SolteZo setting status into preference file.");
                        } catch (Throwable submitError) {
                            GameLog.logThrowable(submitError);
                        }
                        try {
                            // Uses the logger's own scope with a TaskExceptionHandler, so failures
                            // inside the coroutine go to that handler rather than up to this
                            // method.
                            kotlinx.coroutines.CoroutineScope scope = saLogger.scope;
                            kotlinx.coroutines.CoroutineExceptionHandler.Key key = kotlinx.coroutines.CoroutineExceptionHandler.Key;
                            // The package status coroutine is started on every passing day check,
                            // even if the registration or submit steps above failed.
                            kotlinx.coroutines.BuildersKt.launch(scope, new TaskExceptionHandler(key, 7), kotlinx.coroutines.CoroutineStart.DEFAULT, new PackageStatusCoroutine(saLogger, null));
                        } catch (Throwable launchError) {
                            GameLog.logThrowable(launchError);
                        }
                    }
                } else if (event.equals(EventIds.CLICK_FEATURE_REORDER_APPS_TOTAL_NUMBER_CHANGE)) {
                    SaLogger saLogger = bigDataService.getSaLogger();
                    saLogger.sendEvent("1000", "GE0003");
                } else if (event.equals(EventIds.CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_OPEN_CLOSE)) {
                    // An open click is counted directly; a close click reports the saved count
                    // instead.
                    if (Boolean.parseBoolean((String) params.get("edit_floating_menu_open"))) {
                        SaLogger saLogger = bigDataService.getSaLogger();
                        saLogger.sendEvent("1003", "GE0023");
                    } else {
                        String numberTmp = (String) params.get("edit_floating_menu_saved_number");
                        // Only counts from 0 to 4 inclusive are sent: "3" is sent as the string
                        // "3", while "7" or "-1" send nothing.
                        kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(0, 4);
                        Integer appCountOrNull = null;
                        if (numberTmp != null) {
                            // A missing param skips the send, but a non-numeric string makes
                            // parseInt throw NumberFormatException out of handleEvent.
                            appCountOrNull = Integer.parseInt(numberTmp);
                        }
                        if (appCountOrNull != null) {
                            int appCount = appCountOrNull;
                            if (appCount >= 0 && appCount <= range.getLast()) {
                                SaLogger saLogger = bigDataService.getSaLogger();
                                saLogger.sendEvent("1003", "GS0030", numberTmp);
                            }
                        }
                    }
                } else if (event.equals(EventIds.ACTION_TOP_RESUMED_ACTIVITY_CHANGED)) {
                    // Only events that carry a floating_menu_tool_feature param are counted;
                    // without it nothing is sent and nothing is logged.
                    String feature = (String) params.get("floating_menu_tool_feature");
                    if (feature != null) {
                        int size = BigDataService.DEFAULT_FLAGS;
                        String featureName = "Invalid";
                        // Maps feature ids to display names; an unknown id keeps "Invalid" and is
                        // logged as an error instead of being sent.
                        switch (feature) {
                            case "game_feature_screenshot":
                                featureName = "Screenshot";
                                break;
                            case "game_feature_screen_recording":
                                featureName = "Record";
                                break;
                            case "game_feature_performance_monitor":
                                featureName = "System monitor";
                                break;
                            case "game_feature_fast_response":
                                featureName = "Touch booster";
                                break;
                            case "game_feature_auto_touch_protection":
                                featureName = "Touch protection";
                                break;
                            case "game_feature_block_edge_panel":
                                featureName = "Block edge panel";
                                break;
                            case "game_feature_block_navigation_bar":
                                featureName = "Block navigation";
                                break;
                            case "game_feature_block_auto_brightness":
                                featureName = "Block auto brightness";
                                break;
                            case "game_feature_block_bixby":
                                featureName = "Block bixby";
                                break;
                        }
                        if (!featureName.equals("Invalid")) {
                            SaLogger saLogger = bigDataService.getSaLogger();
                            saLogger.sendEvent("1003", "GE0021", featureName);
                        } else {
                            GameLog.errorWithTag("BigDataService", "Invalid feature delivered!!");
                        }
                    }
                } else {
                    // Any event not matched above lands here, so new event ids sent to this
                    // handler show up as errors until a branch is added.
                    GameLog.errorWithTag("BigDataService", "Wrong event id received.");
                }
            }
            return;
            // Applies visibility rules to the service's presenters for most events, and starts
            // floating-menu or edge-effect coroutines for a few others.
            case 6: {
                obj = target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                String str = event.name;
                AppEvent appEvent = EventIds.UNKNOWN;
                SolraDexService solraDexService = (SolraDexService) obj;
                // Only the Lazy holder is read here; the presenter is built on the first getValue
                // call in the open/close branch.
                kotlin.Lazy lazy = solraDexService.editFloatingMenuPresenter;
                // Configuration-type events are only logged; no rule is applied for them here,
                // unlike screen rotation below.
                if (event.equals(EventIds.ACTION_LOCALE_CHANGED) || event.equals(EventIds.ACTION_CONFIGURATION_CHANGED) || event.equals(EventIds.ACTION_UI_MODE_CHANGED) || event.equals(EventIds.ACTION_FOLD_STATE_CHANGED)) {
                    LogUtil.logMessage("Device configuration changed. ", str, "SolraDexService");
                } else if (event.equals(EventIds.CLICK_SHORTCUT_REORDER_APPS)) {
                    LogUtil.logMessage("Shortcut long pressed. ", str, "SolraDexService");
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.SHORTCUT_POPUP_SHOW);
                } else if (event.equals(EventIds.CLICK_SHORTCUT_BAR_TOUCH_PROTECTION)) {
                    LogUtil.logMessage("Touch protection from shortcut popup clicked. ", str, "SolraDexService");
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.TOUCH_PROTECTION_SHOW);
                } else if (event.equals(EventIds.HIDE_TOUCH_PROTECTION)) {
                    LogUtil.logMessage("Touch protection overlay layout removed. ", str, "SolraDexService");
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.TOUCH_PROTECTION_HIDE);
                } else if (event.equals(EventIds.CLICK_MAIN_PANEL_TOUCH_PROTECTION)) {
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.MAIN_PANEL_HIDE);
                } else if (event.equals(EventIds.TOUCH_PROTECTION)) {
                    // The touch-protection request that the service registers for and the nav-bar
                    // button, the tools pill and the auto-lock timer send (it was named
                    // GESTURE_SHORTCUT here, which nothing sends or registers). Touch protection is
                    // shown only while the resume flag is set; otherwise only an error is logged.
                    if ((Boolean) solraDexService.getHpStatus().resumeAlias.getValue()) {
                        GameLog.infoWithTagDirect("SolraDexService", "activate TouchProtection on resumed.");
                        PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                        presenterVisibilityOrchestrator.applyRule(VisibilityRule.TOUCH_PROTECTION_SHOW);
                    } else {
                        GameLog.errorWithTag("SolraDexService", "AutoTouchProtectionTimer running without RESUME intent!!");
                    }
                } else if (event.equals(EventIds.SHOW_GMA_SHORTCUT)) {
                    FloatingPresenterModel model = solraDexService.getFloatingPresenterModel();
                    // Runs the floating-presenter model's work on a new Default-dispatcher scope;
                    // the trailing 4 is passed to FloatingServiceLambda unchanged.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FloatingServiceLambda(model, null, 4));
                } else if (event.equals(EventIds.CLICK_GAME_BOOSTER_ENTRY_POINT)) {
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.MAIN_PANEL_SHOW);
                } else if (event.equals(EventIds.ACTION_SCREEN_ROTATION_CHANGED)) {
                    LogUtil.logMessage("System: configuration changed: ", str, "SolraDexService");
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.CONFIGURATION_CHANGED);
                } else if (event.equals(EventIds.CLICK_SHORTCUT_RECORD)) {
                    LogUtil.logMessage("Screen Recording from shortcut popup clicked. ", str, "SolraDexService");
                    // Recording, navigation lock and screenshot clicks each hide both the main
                    // panel and the shortcut popup, in that order.
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.MAIN_PANEL_HIDE);
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.SHORTCUT_POPUP_HIDE);
                } else if (event.equals(EventIds.CLICK_SHORTCUT_BAR_NAVIGATION_LOCK)) {
                    GameLog.debugWithTag("SolraDexService", "Click main panel Block navigation bar:");
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.MAIN_PANEL_HIDE);
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.SHORTCUT_POPUP_HIDE);
                } else if (event.equals(EventIds.CLICK_SHORTCUT_SCREENSHOT)) {
                    LogUtil.logMessage("Screenshot from shortcut popup clicked. ", str, "SolraDexService");
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.MAIN_PANEL_HIDE);
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.SHORTCUT_POPUP_HIDE);
                } else if (event.equals(EventIds.CLICK_EDIT_SHORTCUT_REORDER)) {
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.EDIT_MAIN_PANEL_SHOW);
                } else if (event.equals(EventIds.DESTROY_ALL_VIEWS)) {
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.EDIT_MAIN_PANEL_HIDE);
                } else if (event.equals(EventIds.CLICK_EDIT_SHORTCUT_REORDER_DONE_BUTTON)) {
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.EDIT_MAIN_PANEL_HIDE);
                } else if (event.equals(EventIds.CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_OPEN_CLOSE)) {
                    GameLog.debugWithTag("SolraDexService", "manual clicked open/close Edit floating menu");
                    // A missing or non-"true" param is read as false by parseBoolean, so it takes
                    // the close path.
                    if (Boolean.parseBoolean((String) event.params.get("edit_floating_menu_open"))) {
                        EditFloatingMenuPresenter editFloatingMenuPresenter = (EditFloatingMenuPresenter) lazy.getValue();
                        editFloatingMenuPresenter.getClass();
                        GameLog.debugWithTag("EditFloatingMenuPresenter", "show:");
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        // The show work runs on the Main dispatcher because it changes presenter
                        // views; the dispatcher local fetched above is not used.
                        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PresenterStateCoroutine(editFloatingMenuPresenter, null, 3));
                    } else {
                        ((EditFloatingMenuPresenter) lazy.getValue()).hide();
                        // After the edit menu is hidden, the regular floating menu is shown again
                        // only if its flag is set.
                        if ((Boolean) solraDexService.getHpStatus().fmenuFlag.getValue()) {
                            ((FloatingMenuPresenter) solraDexService.floatingSettingsModel.getValue()).show();
                        }
                    }
                } else if (!event.equals(EventIds.SELECT_APP_SHORTCUTS) && !event.equals(EventIds.START_ACTIVITY) && !event.equals(EventIds.START_SERVICE) && !event.equals(EventIds.ROUTINE_EDITOR_CLOSED) && !event.equals(EventIds.SHOW_FUNCTION_TOAST) && !event.equals(EventIds.CHANGE_PERFORMANCE_MODE)) {
                    // Reached only for events outside the six listed above; among those, only
                    // these two do anything, and every other event is ignored without logging.
                    if (event.equals(EventIds.ACTIVITY_RESET_AUTO_CONTROL) || event.equals(EventIds.HIDE_ALL_PANELS)) {
                        GameLog.infoWithTagDirect("SolraDexService", "Auto control activated.");
                        GuiFeatures guiFeatures = solraDexService.getHpStatus();
                        kotlinx.coroutines.flow.MutableStateFlow recAlias = guiFeatures.recAlias;
                        kotlinx.coroutines.flow.MutableStateFlow resumeAlias = guiFeatures.resumeAlias;
                        // The edge effect starts only while the resume flag is set and the
                        // recording flag is clear; otherwise both values are logged as the reason
                        // it was skipped.
                        if ((Boolean) resumeAlias.getValue() && !(Boolean) recAlias.getValue()) {
                            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EdgeEffectCoroutine(solraDexService, null, 0));
                        } else {
                            Object resumeValue = resumeAlias.getValue();
                            Object recValue = recAlias.getValue();
                            GameLog.errorWithTag("SolraDexService", "Edge lighting ignore condition: " + resumeValue + ": " + recValue);
                        }
                    }
                } else {
                    // Reached for any of the six events listed in the condition above, all of
                    // which close the shortcut popup.
                    PresenterVisibilityOrchestrator presenterVisibilityOrchestrator = solraDexService.getVisibilityController();
                    presenterVisibilityOrchestrator.applyRule(VisibilityRule.SHORTCUT_POPUP_HIDE);
                }
            }
            return;
            // Both events launch on the service's collectScope, so the work ends if that scope is
            // cancelled; the last argument tells PeriodicTaskCoroutine which of two tasks to run.
            default: {
                obj = target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                AppEvent appEvent = EventIds.UNKNOWN;
                // Every kind outside 0 to 6 ends up here, so an unexpected kind fails this cast
                // when its first event arrives.
                PeriodicTaskService periodicTaskService = (PeriodicTaskService) obj;
                kotlinx.coroutines.CoroutineScope scope = periodicTaskService.collectScope;
                if (event.equals(EventIds.CLICK_GAME_BOOSTER_ENTRY_POINT)) {
                    // Entry-point clicks start mode 0 and main-panel touch-protection clicks start
                    // mode 1; any other event does nothing.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PeriodicTaskCoroutine(periodicTaskService, null, 0));
                } else if (event.equals(EventIds.CLICK_MAIN_PANEL_TOUCH_PROTECTION)) {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PeriodicTaskCoroutine(periodicTaskService, null, 1));
                }
            }
            return;
        }
    }
}
