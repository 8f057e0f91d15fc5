/*
 * Drives the session entry service with the system's session intent (type 0 start, 1 stop) and
 * checks what each session does: services started or stopped, alarms set, secure and system
 * settings changed, notifications, dialogs and activities opened. create builds the service
 * through onCreate only, and send delivers the command and drains the service's worker looper. The
 * helpers share process-wide state: AltaNorContext.instance, the sem platform level, overlay
 * permission and installed packages; restorePlatform resets the static parts after each test. Much
 * of a session's work finishes on other threads, so the await helpers poll a setting while idling
 * the main looper.
 */
package com.samsung.android.game.dalrovel.solradex.service.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.annotation.Config;

import com.airbnb.lottie.LottieAnimationView;

import app.altanor.AltaNorContext;
import app.appinfo.AppInfoDefaults;
import app.boost.MemoryHelper;
import app.boost.SharedPrefs;
import app.device.NavigationBarEdgeModel;
import app.perf.PerfMonitor;
import app.bridavio.event.EventIds;
import app.component.AppComponent;
import app.settings.FeatureStore;
import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.application.DalroVelApplication;
import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity;
import com.samsung.android.game.dalrovel.solradex.service.internal.AlarmIntentService;
import com.samsung.android.game.dalrovel.solradex.service.internal.BigDataService;
import com.samsung.android.game.dalrovel.solradex.service.internal.PeriodicTaskService;
import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;
import com.samsung.android.game.dalrovel.ui.service.RoutineActionService;

@RunWith(RobolectricTestRunner.class)
public class SolteZoServiceTest {
    /**
     * The Robolectric application, used by every helper. One test casts it to DalroVelApplication
     * to reach the component, so that test relies on the configured application class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Installs a fresh AltaNorContext bound to this test's application before building, so the
     * service never sees a context left by an earlier test. create() runs onCreate only; the
     * command arrives through send.
     */
    private ServiceController<SolteZoService> create(int type) {
        AltaNorContext.instance = new AltaNorContext(app);
        return Robolectric.buildService(SolteZoService.class, session(type)).create();
    }

    /** The system's session intent for the game: type 0 start, 1 stop. */
    private static Intent session(int type) {
        // The pkgName here is the package that createOnASupportedDevice installs, so a start finds
        // its game installed.
        return new Intent("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE")
                .putExtra("type", type).putExtra("pkgName", "com.example.game").putExtra("userId", 0);
    }

    /**
     * Delivers the intent the controller currently holds, so the same controller can be re-sent
     * with withIntent to stop the session it started.
     */
    private SolteZoService send(ServiceController<SolteZoService> controller) {
        // Calls startCommand with flags 0 and startId 1. Idling the worker thread's looper runs
        // the work queued on it before send returns, so effects made directly on that thread are
        // visible at once. Effects passed on further need the await helpers.
        SolteZoService service = controller.startCommand(0, 1).get();
        shadowOf(service.workerThread.getLooper()).idle();
        return service;
    }

    @After
    public void restorePlatform() {
        // Puts the platform level back to 0 for the next test. The unsupported-platform test
        // depends on the level staying at this reset value.
        sem.BuildVersionSem.SEM_PLATFORM_INT = 0;
        // a session left running holds the start gate shut for the next test's process
        AppInfoDefaults.pauseHandling = false;
    }

    /** A start for the game on a navigation-bar model (the NavigationBarEdgeModel shadow) on SEP 16 that may draw overlays. */
    private ServiceController<SolteZoService> createOnASupportedDevice() {
        // create runs onCreate first. The platform level, overlay permission and install below are
        // set afterwards, and are in place by the time send delivers the start command.
        ServiceController<SolteZoService> controller = create(0);
        sem.BuildVersionSem.SEM_PLATFORM_INT = 160000;
        ShadowSettings.setCanDrawOverlays(true);
        install("com.example.game");
        return controller;
    }

    private void install(String packageName) {
        // applicationInfo carries the same package name, so lookups of the package's application
        // info succeed as well as lookups of its package info.
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
    }

    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void startOnSupportedDeviceStartsTheSessionServices() {
        // Collects the class names of every started service in the order they were started.
        send(createOnASupportedDevice());
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        // Only the first three starts are checked, and in this exact order; any later starts are
        // ignored.
        assertEquals(PeriodicTaskService.class.getName(), started.get(0));
        assertEquals(SolraDexService.class.getName(), started.get(1));
        assertEquals(BigDataService.class.getName(), started.get(2));
    }

    @Test
    public void startOnUnsupportedPlatformStartsNoSession() {
        // Here the platform level stays at the reset value, overlays are not allowed and no game
        // is installed, so the start must not start a single service.
        send(create(0));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void stopEndsTheSessionServicesAndSetsTheSmileAlarm() {
        // A stop with no earlier start is enough to stop the hub service and schedule the alarm
        // that the housekeeping test later fires.
        send(create(1));
        assertEquals(SolraDexService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void theMainPanelsEditToolsClickOpensTheToolsReorderScreen() throws InterruptedException {
        // Only onCreate runs, which is enough for the event manager to exist. No session command
        // is sent.
        SolteZoService service = create(0).get();
        // the main panel's edit-tools click, as its sender would post it on the shared event manager
        service.eventManager.sendEvent(EventIds.CLICK_MAIN_PANEL_EDIT_TOOLS);
        Intent opened = null;
        // Polls up to 150 rounds of 100 ms, about 15 seconds, for a started activity. If none
        // appears, opened stays null and reading its component fails the test.
        for (int i = 0; i < 150 && (opened = shadowOf(app).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(SettingReorderToolsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void theAutoBrightnessBlockIsOffBetweenGamesAndOnAgainAtTheNextStart() throws InterruptedException {
        // the device's ambient light sensor, without which the block is unavailable
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        // Takes the application-wide store from the generated component's provider rather than
        // building one, so the toggle below reaches the store the session uses.
        FeatureStore store = (FeatureStore) ((AppComponent) ((DalroVelApplication) app).generatedComponent()).singletons.featureStoreProvider.get();
        // the user switches the block on during a game (the tool's toggle)
        store.toggleFeature("game_feature_block_auto_brightness");
        // The toggle writes the secure setting before returning, so this check needs no waiting.
        assertEquals("1", Settings.Secure.getString(app.getContentResolver(), "game_autobrightness_lock"));

        // The stop switches the block off between games; the second start must switch it back on,
        // which shows the user's choice survived the stop.
        send(create(1));
        assertEquals("0", awaitBrightnessLock("0"));

        send(createOnASupportedDevice());
        assertEquals("1", awaitBrightnessLock("1"));
    }

    /** Routine actions: a routine switching the auto-brightness block on during a game reaches the session's feature. */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void aRoutineDuringTheGameSwitchesTheAutoBrightnessBlockOn() throws InterruptedException {
        // Without the light sensor the block is unavailable and the routine below could not switch
        // it.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        send(createOnASupportedDevice());
        // The user has not toggled the block, so it starts off in this session.
        assertEquals("0", awaitBrightnessLock("0"));
        // as the routines app starts it: explicit intent, action tag and toggle (1 on)
        Intent routine = new Intent(app, RoutineActionService.class)
                .putExtra("param_action_tag", "block_auto_brightness_during_games").putExtra("param_toggle_value", 1);
        // Builds and runs the routine service the way the routines app starts it. Its effect
        // reaches the session's feature asynchronously, hence the wait.
        Robolectric.buildService(RoutineActionService.class, routine).create().startCommand(0, 1);
        assertEquals("1", awaitBrightnessLock("1"));
    }

    /** The session switches its features on the hub's threads. */
    private String awaitBrightnessLock(String expected) throws InterruptedException {
        // Polls up to 50 rounds of 100 ms, about 5 seconds. The condition assigns value before
        // comparing, so the last value read is returned and assertEquals can report what was
        // actually seen. A missing setting reads null and keeps the loop going.
        String value = null;
        for (int i = 0; i < 50 && !expected.equals(value = Settings.Secure.getString(app.getContentResolver(), "game_autobrightness_lock")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return value;
    }

    /** Block interruptions: with "no alerts" chosen, the session blocks alerts and its end lifts the block. */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void noAlertsIsOnDuringTheSessionAndOffAfterIt() throws InterruptedException {
        // Choosing no alerts in the block-interruptions settings.
        SharedPrefs.putBoolean(app, "pref_alarm_ui_block", true);
        ServiceController<SolteZoService> controller = createOnASupportedDevice();
        // The session's resume turns game_no_interruption to 1; the stop sent through the same
        // controller reaches the same service and sets it back to 0.
        send(controller);
        assertEquals(1, awaitNoInterruption(1));
        send(controller.withIntent(session(1)));
        assertEquals(0, awaitNoInterruption(0));
    }

    /** Performance modes: with auto controls on, a GOS throttle during the game shows the edge light with its animation. */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void aGosThrottleDuringTheGameShowsTheEdgeLight() throws InterruptedException {
        // Auto controls must be on for a throttle broadcast to show anything.
        SharedPrefs.putBoolean(app, "pref_gb_auto_controls", true);
        send(createOnASupportedDevice());
        // The optimization broadcast as GOS would send it, reporting a temperature trigger at
        // level 2.
        app.sendBroadcast(new Intent("com.samsung.android.game.gos.action.OPTIMIZATION").putExtra("by", "gos").putExtra("trigger", "temperature").putExtra("level", 2));
        LottieAnimationView edge = null;
        // Polls up to 100 rounds of 50 ms. The dialog is looked up again each round because it may
        // not exist yet, and the loop stops once the animation view has its composition loaded.
        for (int i = 0; i < 100 && (edge == null || edge.getComposition() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            edge = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.edge_effect_lottie);
        }
        // The broadcast must also have reached the performance monitor's status, besides showing
        // the edge light.
        assertTrue(PerfMonitor.getStatus().thermalThrottled);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(edge.getComposition());
    }

    /** Block interruptions: with "navigation gestures" blocked, the session turns the device's double-swipe guard on and its end off. */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void theNavigationGesturesBlockIsOnDuringTheSessionAndOffAfterIt() throws InterruptedException {
        // Choosing to block navigation gestures.
        SharedPrefs.putBoolean(app, "pref_setting_double_swipe_on", true);
        ServiceController<SolteZoService> controller = createOnASupportedDevice();
        send(controller);
        assertEquals(1, awaitSecure("game_double_swipe_enable", 1));
        send(controller.withIntent(session(1)));
        assertEquals(0, awaitSecure("game_double_swipe_enable", 0));
    }

    /**
     * Reads with -1 as the default, so a key that was never written is never mistaken for 0 or 1.
     * Polls up to 100 rounds of 100 ms and returns the last value read.
     */
    private int awaitSecure(String key, int expected) throws InterruptedException {
        int value = -1;
        for (int i = 0; i < 100 && (value = Settings.Secure.getInt(app.getContentResolver(), key, -1)) != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return value;
    }

    /** Housekeeping: the smile alarm that a session's end sets clears the cached background apps when it goes off. */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void theSmileAlarmAfterASessionClearsTheCachedBackgroundApps() throws InterruptedException {
        // An installed app whose process is reported as cached, with process id 4242, is what the
        // alarm's cleanup should act on.
        install("com.example.chat");
        ActivityManager.RunningAppProcessInfo cached = new ActivityManager.RunningAppProcessInfo("com.example.chat", 4242, new String[] {"com.example.chat"});
        cached.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager activities = app.getSystemService(ActivityManager.class);
        shadowOf(activities).setProcesses(Collections.singletonList(cached));
        ServiceController<SolteZoService> controller = createOnASupportedDevice();
        send(controller);
        // Waits up to 50 rounds of 100 ms for MemoryHelper to report itself initialized after the
        // start, before the stop that sets the alarm is sent.
        for (int i = 0; i < 50 && !MemoryHelper.initialized; i++) Thread.sleep(100);
        send(controller.withIntent(session(1)));

        // Takes the intent saved in the alarm's pending intent and runs it through
        // AlarmIntentService, as the alarm going off would.
        Intent alarm = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
        AlarmIntentService smile = Robolectric.buildService(AlarmIntentService.class, alarm).create().startCommand(0, 1).get();
        shadowOf(smile.workerThread.getLooper()).idle();
        // The shadow ActivityManager records the package last passed to killBackgroundProcesses;
        // the test waits up to about 5 seconds for that record.
        for (int i = 0; i < 50 && shadowOf(activities).getBackgroundPackage() == null; i++) Thread.sleep(100);
        assertEquals("com.example.chat", shadowOf(activities).getBackgroundPackage());
    }

    /** Notification actions: with gestures hidden and the panel set to open from a notification, the session posts its tap-to-open notice, and its end withdraws it. */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void withHiddenGesturesTheSessionPostsItsTapToOpenNotice() {
        // Gestures stay available while the navigation bar is hidden, and option 1 sets the panel
        // to open from a notification in gesture mode.
        Settings.Global.putString(app.getContentResolver(), "navigation_bar_gesture_while_hidden", "1");
        app.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", 0).edit().putInt("pref_access_game_panel_in_gesture_mode_option", 1).commit();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        ServiceController<SolteZoService> controller = createOnASupportedDevice();
        send(controller);
        // Finds the notice by its id and checks that its tap intent carries the gesture-click
        // action.
        assertEquals("CLICK_NOTIFICATION_GESTURE_KEY", shadowOf(shadowOf(notifications).getNotification(2131362614).contentIntent).getSavedIntent().getAction());
        send(controller.withIntent(session(1)));
        // The stop withdraws the notice under the same id.
        assertNull(shadowOf(notifications).getNotification(2131362614));
    }

    /** A game started while overlays may not be drawn rolls priority mode back off, once. */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void aStartWithoutOverlayPermissionTurnsPriorityModeOff() {
        // Overlays are allowed when the service is created and forbidden before the start is
        // delivered, so the start's own check sees them forbidden.
        ServiceController<SolteZoService> controller = createOnASupportedDevice();
        ShadowSettings.setCanDrawOverlays(false);
        // Priority mode is active (2) and the activated-before flag is set, as a previous session
        // would leave them.
        Settings.Secure.putInt(app.getContentResolver(), "game_immersive_mode", 2);
        SharedPrefs.putBoolean(app, "pref_priority_mode_activated_before2", true);
        send(controller);
        assertEquals(0, Settings.Secure.getInt(app.getContentResolver(), "game_immersive_mode", -1));
        // The read defaults to true, so false proves the start wrote false rather than the key
        // being missing.
        assertFalse(SharedPrefs.getBoolean(app, "pref_priority_mode_activated_before2", true));
    }

    /** Cloud gaming: a session for the cloud app waits; the cloud game's resume, relayed to the service, runs the session's resume. */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void aCloudGamesResumeRunsTheWaitingSession() throws InterruptedException {
        SharedPrefs.putBoolean(app, "pref_alarm_ui_block", true);
        ServiceController<SolteZoService> controller = createOnASupportedDevice();
        // one of the cloud apps that the package policy always names; its session starts no services
        install("com.microsoft.xcloud.cta");
        // The start for the cloud app starts no services, because its session waits for the cloud
        // game's resume.
        send(controller.withIntent(session(0).putExtra("pkgName", "com.microsoft.xcloud.cta")));
        assertNull(shadowOf(app).getNextStartedService());

        // The resume broadcast as the cloud game sends it. Idling the main looper runs the
        // receiver, which starts a service whose intent is then relayed to the waiting session.
        app.sendBroadcast(new Intent("com.samsung.android.dalrovel.action.GAME_BOOSTER").putExtra("enable", 1).putExtra("controller_mode", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Delivers the started service's intent to the same session service, so the resume reaches
        // the session that is waiting.
        send(controller.withIntent(shadowOf(app).getNextStartedService()));
        assertEquals(1, awaitNoInterruption(1));
        // Ends the session so it is not left running into the next test.
        send(controller.withIntent(session(1)));
    }

    /** The hub runs the session's resume and pause on its own thread. */
    private int awaitNoInterruption(int expected) throws InterruptedException {
        // Reads the system table, unlike the secure-table helpers, with -1 for a missing key.
        // Polls up to 100 rounds of 100 ms and returns the last value read.
        int value = -1;
        for (int i = 0; i < 100 && (value = Settings.System.getInt(app.getContentResolver(), "game_no_interruption", -1)) != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return value;
    }
}
