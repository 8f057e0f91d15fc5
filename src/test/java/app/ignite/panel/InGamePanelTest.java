/*
 * Drives the in-game panels under Robolectric by starting SolraDexService for a game package, then
 * acting through real views, broadcasts, key events or companion services, and polling with
 * waitFor until the presenters' state flows settle. Where a test needs the device's game
 * optimizing service, gosAnswering binds a stub that answers one command. toolPillOnTheMainPanel
 * builds on mainPanelOpenedFromTheNavigationBar: it opens the main panel, adds a tool through the
 * presenter model's event and binds a pill view for it. Static state set here,
 * AltaNorContext.instance, SEM_PLATFORM_INT and AppInfoDefaults.pauseHandling, is replaced before
 * a start or restored after each test.
 */
package app.ignite.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.flow.StateFlow;

import app.altanor.AltaNorContext;
import app.appinfo.AppInfoDefaults;
import app.binding.ShortcutBarBinding;
import app.binding.TwoTextViewBinding;
import app.device.NavigationBarEdgeModel;
import app.floatingmenu2.OnClickAvailableToolsPill;
import app.holder.PillButtonHolder;
import app.items.FeatureInfo;
import app.list2.ToolsPillListAdapter;
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoDefaultActivity;
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService;
import com.samsung.android.game.dalrovel.solradex.service.internal.ExternalRequestHandleService;
import com.samsung.android.game.dalrovel.solradex.service.internal.NavigationIntentService;
import com.samsung.android.game.dalrovel.solradex.service.internal.PeriodicTaskService;
import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;
import com.samsung.android.game.dalrovel.ui.service.ScreenshotInstantService;
import com.samsung.android.game.gos.IGosService;

@RunWith(RobolectricTestRunner.class)
public class InGamePanelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restorePlatform() {
        // A static field, so the value the shortcut bar test raises would otherwise carry over
        // into later tests.
        sem.BuildVersionSem.SEM_PLATFORM_INT = 0;
        // a session left running holds the start gate shut for the next test's process
        AppInfoDefaults.pauseHandling = false;
    }

    private SolraDexService startPanelsFor(String game) {
        // Replaced before each start so the static instance wraps this test's application, not one
        // left by an earlier test.
        AltaNorContext.instance = new AltaNorContext(app);
        Intent intent = new Intent(app, SolraDexService.class).putExtra("pkg_name", game);
        // create runs onCreate and startCommand(0, 1) runs onStartCommand with the intent carrying
        // the game in pkg_name; get returns the live service so tests can read its models.
        return Robolectric.buildService(SolraDexService.class, intent).create().startCommand(0, 1).get();
    }

    /** The device's game optimizing service, answering one command. */
    private void gosAnswering(String command, String answer) {
        // Answers only the command it was set up for; any other command gets null.
        IGosService gos = new IGosService() {
            @Override
            public String requestWithJson(String asked, String json) {
                return command.equals(asked) ? answer : null;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface on this binder return the stub, so the bound
        // client works on the stub object itself rather than a proxy.
        binder.attachInterface(gos, IGosService.class.getName());
        // A bindService call whose intent names the interface as its action and targets the
        // optimizing service's package is answered with this binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IGosService.class.getName()).setPackage("com.samsung.android.game.gos"),
                new ComponentName("com.samsung.android.game.gos", "GosService"), binder);
    }

    /**
     * Polls up to 80 times, each running the main looper's pending tasks and then sleeping 100 ms,
     * so it gives up after about 8 seconds. It returns quietly on timeout and leaves the assertion
     * that follows to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void switchedOnTheMonitorShowsTheFiguresComputedFromTheDevicesSamples() throws InterruptedException {
        // the device's game optimizing service answers the performance sample request
        gosAnswering("perf_data_simple_request",
                "{\"fps\":[60,58,0,200],\"temp_lrpst\":[36,37],\"cpu_load_total\":[90,80,70,60,50,40],\"gpu_load\":[70]}");
        SolraDexService service = startPanelsFor("com.example.game");
        Robolectric.buildService(PeriodicTaskService.class).create();
        // Switching the monitor on puts its presenter in floatingMenuModel, which the next line
        // casts.
        service.featureStore.toggleFeature("game_feature_performance_monitor");

        PerformanceMonitorPresenter monitor = (PerformanceMonitorPresenter) service.floatingMenuModel.getValue();
        TwoTextViewBinding fps = (TwoTextViewBinding) monitor.secondRowLazy.getValue();
        // The figures arrive only after the sample request is answered, so the wait covers both
        // the monitor turning visible and the fps row showing its value.
        waitFor(() -> (Boolean) monitor.isVisibleState.getValue() && "59".contentEquals(fps.textViewImage2.getText()));
        assertTrue((Boolean) monitor.isVisibleState.getValue());
        // fps: mean of the samples in (0, 140]; cpu: mean of the five highest; temperature: mean to one decimal
        assertEquals("59", fps.textViewImage2.getText().toString());
        assertEquals("70", ((TwoTextViewBinding) monitor.firstRowLazy.getValue()).textViewImage2.getText().toString());
        assertEquals("36.5", ((TwoTextViewBinding) monitor.thirdRowLazy.getValue()).textViewImage2.getText().toString());
        // each row is labelled for the figure it shows
        assertEquals("TEMP", ((TwoTextViewBinding) monitor.thirdRowLazy.getValue()).textViewImage1.getText().toString());
    }

    @Test
    public void theMonitorShowsItsFiguresWhenTheDeviceSendsNoGpuSamples() throws InterruptedException {
        // gpu_load is empty here, and cpu has a single sample, so its figure is that sample, 70;
        // fps 60 and 58 still give 59.
        gosAnswering("perf_data_simple_request",
                "{\"fps\":[60,58],\"temp_lrpst\":[36,37],\"cpu_load_total\":[70],\"gpu_load\":[]}");
        SolraDexService service = startPanelsFor("com.example.game");
        Robolectric.buildService(PeriodicTaskService.class).create();
        service.featureStore.toggleFeature("game_feature_performance_monitor");

        PerformanceMonitorPresenter monitor = (PerformanceMonitorPresenter) service.floatingMenuModel.getValue();
        TwoTextViewBinding fps = (TwoTextViewBinding) monitor.secondRowLazy.getValue();
        waitFor(() -> "59".contentEquals(fps.textViewImage2.getText()));
        assertEquals("59", fps.textViewImage2.getText().toString());
        assertEquals("70", ((TwoTextViewBinding) monitor.firstRowLazy.getValue()).textViewImage2.getText().toString());
    }

    @Test
    public void theTouchProtectionToolOfTheMainPanelLocksTheScreenWhoseDescriptionHidesWhenItsTimerRunsOut() throws InterruptedException {
        SolraDexService service = startPanelsFor("com.example.game");
        // The touch-protection tests mark the game resumed in hpStatus before the lock is used.
        service.hpStatus.resumeAlias.setValue(true);
        IgniteMainPanelPresenter panel = (IgniteMainPanelPresenter) service.mainPanelModel.getValue();
        IgniteTouchProtectionPresenter lock = (IgniteTouchProtectionPresenter) service.floatingWindowPresenter.getValue();

        toolPillOnTheMainPanel(service, "game_feature_touch_protection_switch").pillButton.performClick();
        // The click must leave touch protection shown, the main panel closed and the lock's
        // rotationState at 2 before the checks run.
        waitFor(() -> service.getVisibilityController().touchProtectionShown && !panel.state.getValue() && Integer.valueOf(2).equals(lock.rotationState.getValue()));
        assertTrue(service.getVisibilityController().touchProtectionShown);
        assertFalse(panel.state.getValue());
        assertEquals(View.VISIBLE, lock.binding.leftColumn.getVisibility());
        // The description column was VISIBLE just above; this second wait covers its timer running
        // out and the column turning INVISIBLE.
        waitFor(() -> lock.binding.leftColumn.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, lock.binding.leftColumn.getVisibility());
    }

    @Test
    public void aBatteryChangeShowsItsLevelWithTheTimeOnTheLockedScreen() throws InterruptedException {
        SolraDexService service = startPanelsFor("com.example.game");
        service.hpStatus.resumeAlias.setValue(true);
        IgniteTouchProtectionPresenter lock = (IgniteTouchProtectionPresenter) service.floatingWindowPresenter.getValue();
        toolPillOnTheMainPanel(service, "game_feature_touch_protection_switch").pillButton.performClick();
        waitFor(() -> Integer.valueOf(2).equals(lock.rotationState.getValue()));

        // Level 37 on a scale of 100 should read "37%" on the locked screen.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 100));
        waitFor(() -> "37%".contentEquals(lock.binding.moreButtonText.getText()));
        assertEquals("37%", lock.binding.moreButtonText.getText().toString());
        // the clock's last time tick shows with it
        assertEquals(service.getFloatingPresenterModel().getLastAppName(), lock.binding.brightnessHintText.getText().toString());
        assertFalse(lock.binding.brightnessHintText.getText().toString().isEmpty());
    }

    @Test
    public void theLockedScreenShowsTheRunningGamesIcon() throws InterruptedException {
        // the optimizing service answers the game's package data; the game is installed with its icon
        gosAnswering("get_package_data", "{\"performance_mode\":2}");
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // The game is installed in the package manager and given a red ColorDrawable as its icon.
        shadowOf(app.getPackageManager()).installPackage(game);
        Drawable icon = new ColorDrawable(Color.RED);
        shadowOf(app.getPackageManager()).setApplicationIcon(game.packageName, icon);
        SolraDexService service = startPanelsFor(game.packageName);
        service.hpStatus.resumeAlias.setValue(true);
        IgniteTouchProtectionPresenter lock = (IgniteTouchProtectionPresenter) service.floatingWindowPresenter.getValue();

        toolPillOnTheMainPanel(service, "game_feature_touch_protection_switch").pillButton.performClick();
        waitFor(() -> lock.binding.leftColumnDim.getDrawable() == icon);
        // assertSame passes only if the view holds this very drawable object, not an equal one.
        assertSame(icon, lock.binding.leftColumnDim.getDrawable());
    }

    @Test
    public void theLockedScreensClockGoesBackToItsCornerWhenTheScreenTurnsUprightAgain() throws InterruptedException {
        SolraDexService service = startPanelsFor("com.example.game");
        IgniteTouchProtectionPresenter lock = (IgniteTouchProtectionPresenter) service.floatingWindowPresenter.getValue();
        // A one-element array, so the lambda, which can only capture effectively final locals, can
        // store the layout params it reads.
        ConstraintLayout.LayoutParams[] clock = new ConstraintLayout.LayoutParams[1];
        // the screen turns sideways and back; each turn reaches the panels as a configuration change
        for (int rotation : new int[]{Surface.ROTATION_90, Surface.ROTATION_0}) {
            // Expected horizontal bias of the clock: 0.044 when turned to ROTATION_90, and 0 once
            // upright again.
            float bias = rotation == Surface.ROTATION_0 ? 0f : 0.044f;
            shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation);
            // Setting the display rotation alone does not reach the panels; the visibility
            // controller is handed CONFIGURATION_CHANGED to apply it.
            service.getVisibilityController().applyRule(VisibilityRule.CONFIGURATION_CHANGED);
            // The bias is compared exactly, both here and by the zero-delta assertion below.
            waitFor(() -> (clock[0] = (ConstraintLayout.LayoutParams) lock.binding.brightnessHintText.getLayoutParams()).horizontalBias == bias);
            assertEquals(bias, clock[0].horizontalBias, 0f);
        }
    }

    @Test
    public void theScreenshotToolOfTheMainPanelTakesAScreenshot() throws InterruptedException {
        SolraDexService service = startPanelsFor("com.example.game");

        // the pill's event reaches the feature store, whose screenshot feature starts the screenshot service
        toolPillOnTheMainPanel(service, "game_feature_screenshot").pillButton.performClick();
        List<String> started = new ArrayList<>();
        waitFor(() -> {
            // getNextStartedService consumes each intent it returns, so every poll drains the
            // queue into started, recording the component's class name or, without a component,
            // the intent's action.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                started.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
            }
            return started.contains(ScreenshotInstantService.class.getName());
        });
        // On failure the message lists everything that was started.
        assertTrue(started.toString(), started.contains(ScreenshotInstantService.class.getName()));
    }

    @Test
    public void aToolPillOfTheMainPanelTogglesItsTool() throws InterruptedException {
        SolraDexService service = startPanelsFor("com.example.game");
        // The monitor's enabled state is taken from the feature store before the click, so the
        // wait can watch it turn true.
        StateFlow<?> monitorOn = service.featureStore.getFeatures().get("game_feature_performance_monitor").getEnabledState();

        toolPillOnTheMainPanel(service, "game_feature_performance_monitor").pillButton.performClick();
        waitFor(() -> (Boolean) monitorOn.getValue());
        assertTrue((Boolean) monitorOn.getValue());
    }

    @Test
    public void aTapOnTheBackgroundClosesTheMainPanel() throws InterruptedException {
        SolraDexService service = startPanelsFor("com.example.game");
        IgniteMainPanelPresenter panel = mainPanelOpenedFromTheNavigationBar(service);

        // A click on the panel's root view stands for a tap on the background around the panel.
        panel.views.root.performClick();
        waitFor(() -> !panel.state.getValue());
        assertFalse(panel.state.getValue());
        // Closing must also clear the visibility controller's flag, not only the presenter's
        // state.
        assertFalse(service.getVisibilityController().mainPanelShown);
    }

    @Test
    public void theEditButtonOpensTheEditPanelAndItsSaveButtonClosesIt() throws InterruptedException {
        SolraDexService service = startPanelsFor("com.example.game");
        IgniteMainPanelPresenter panel = mainPanelOpenedFromTheNavigationBar(service);
        // The visibility controller keeps the edit panel's presenter in extraPresenter.
        EditIgniteMainPanelPresenter edit = service.getVisibilityController().extraPresenter;

        panel.views.btnEdit.performClick();
        // the edit panel marks its frame shown (0) and hidden (2) on its exit button's tag
        waitFor(() -> Integer.valueOf(0).equals(edit.getBinding().primaryButton.getTag()) && !panel.state.getValue());
        assertEquals(0, edit.getBinding().primaryButton.getTag());
        assertFalse(panel.state.getValue());

        // The secondary button is the save button; after it the tag must read 2.
        edit.getBinding().secondaryButton.performClick();
        waitFor(() -> Integer.valueOf(2).equals(edit.getBinding().primaryButton.getTag()));
        assertEquals(2, edit.getBinding().primaryButton.getTag());
    }

    @Test
    public void theBackKeyClosesTheMainPanel() throws InterruptedException {
        SolraDexService service = startPanelsFor("com.example.game");
        IgniteMainPanelPresenter panel = mainPanelOpenedFromTheNavigationBar(service);

        // dispatchKeyEvent returning true shows the panel's root handled the back key.
        assertTrue(panel.views.root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> !panel.state.getValue());
        assertFalse(panel.state.getValue());
    }

    @Test
    public void aTapOnTheSettingsIconOpensTheSettingsScreen() throws InterruptedException {
        SolraDexService service = startPanelsFor("com.example.game");
        IgniteMainPanelPresenter panel = mainPanelOpenedFromTheNavigationBar(service);

        panel.views.ivSettings.performClick();
        // The settings activity is started by the click itself, so the started-activity queue
        // holds it without waiting.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.game.dalrovel.action.TOOLSSETTING", started.getAction());
        assertEquals(SettingSolteZoDefaultActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theToggleFromAnotherAppOpensTheMainPanel() throws InterruptedException {
        SolraDexService service = startPanelsFor("com.example.game");
        Robolectric.buildService(ExternalRequestHandleService.class).create();
        IgniteMainPanelPresenter panel = (IgniteMainPanelPresenter) service.mainPanelModel.getValue();

        // The toggle arrives as a broadcast naming the requesting app's package in its package
        // extra; ExternalRequestHandleService is created beforehand.
        app.sendBroadcast(new Intent("com.samsung.android.game.dalrovel.action.togglemenu").putExtra("package", "com.example.launcher"));
        waitFor(() -> panel.state.getValue());
        assertTrue(panel.state.getValue());
    }

    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void theShortcutBarShownAtTheSessionsStartOpensTheMainPanelWhenItsHandleIsSwiped() throws InterruptedException {
        // the user chose the shortcut bar as the panel's entry in bar mode (the settings' access option 0)
        app.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", 0).edit()
                .putInt("pref_access_game_panel_in_bar_mode_option", 0).commit();
        // the system's session start for a game on a supported device (SEP 16, a navigation-bar model) marks the game
        // resumed and starts the panels' service
        AltaNorContext.instance = new AltaNorContext(app);
        // Restored to 0 by restorePlatform after the test.
        sem.BuildVersionSem.SEM_PLATFORM_INT = 160000;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getPackageManager()).addPackage("com.example.game");
        // The session start carries type 0, the game in pkgName and user 0.
        SolteZoService session = Robolectric.buildService(SolteZoService.class, new Intent("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE")
                .putExtra("type", 0).putExtra("pkgName", "com.example.game").putExtra("userId", 0)).create().startCommand(0, 1).get();
        // Runs the work queued on the session service's worker thread before waiting for the game
        // to be marked resumed.
        shadowOf(session.workerThread.getLooper()).idle();
        waitFor(() -> (Boolean) session.hpStatus.resumeAlias.getValue());
        // Other services may be started first, so intents are skipped until the one aimed at
        // SolraDexService turns up.
        Intent panels = shadowOf(app).getNextStartedService();
        while (!SolraDexService.class.getName().equals(panels.getComponent().getClassName())) panels = shadowOf(app).getNextStartedService();
        // The panels' service is started with the very intent the session sent, so it sees the
        // session's extras.
        SolraDexService service = Robolectric.buildService(SolraDexService.class, panels).create().startCommand(0, 1).get();
        NewShortcutBarPresenter bar = (NewShortcutBarPresenter) service.shortcutBarModel.getValue();
        waitFor(() -> (Boolean) bar.isVisibleFlow.getValue());
        assertTrue((Boolean) bar.isVisibleFlow.getValue());

        // a sideways swipe on the bar's handle, past its fade distance
        View handle = ((ShortcutBarBinding) bar.viewHolder.binding).leftImage;
        // Down at x 10, then a move 10 ms later to x 600 on the same y of 500: a 590-pixel
        // sideways swipe.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 600, 500, 0));
        IgniteMainPanelPresenter panel = (IgniteMainPanelPresenter) service.mainPanelModel.getValue();
        waitFor(() -> panel.state.getValue());
        assertTrue(panel.state.getValue());
        // Opening the panel hides the shortcut bar.
        assertFalse((Boolean) bar.isVisibleFlow.getValue());
    }

    private IgniteMainPanelPresenter mainPanelOpenedFromTheNavigationBar(SolraDexService service) throws InterruptedException {
        // Starts NavigationIntentService with type 1000 in its extras, then waits until the main
        // panel's state is true and returns the panel's presenter.
        Robolectric.buildService(NavigationIntentService.class,
                new Intent(app, NavigationIntentService.class).putExtra("type", 1000)).create().startCommand(0, 1);
        IgniteMainPanelPresenter panel = (IgniteMainPanelPresenter) service.mainPanelModel.getValue();
        waitFor(() -> panel.state.getValue());
        return panel;
    }

    /** The navigation bar icon opens the main panel; the user adds the tool to it (the edit panel's pill click). */
    private PillButtonHolder toolPillOnTheMainPanel(SolraDexService service, String key) throws InterruptedException {
        IgniteMainPanelPresenter panel = mainPanelOpenedFromTheNavigationBar(service);
        // The main panel's modeAdapter holds the tool pill list; it must list items before a tool
        // is added.
        ToolsPillListAdapter tools = (ToolsPillListAdapter) panel.modeAdapter.getValue();
        waitFor(() -> panel.state.getValue() && tools.getItemCount() > 0);
        // The add event goes straight to the presenter model, as the edit panel's pill click would
        // send it.
        service.getIgPresenterModel().handleEvent(new OnClickAvailableToolsPill(key));
        waitFor(() -> position(tools, key) >= 0);
        // A fresh holder of view type 0 is bound at the key's position, so a click on its
        // pillButton acts on that tool.
        PillButtonHolder pill = (PillButtonHolder) tools.createViewHolder(new FrameLayout(app), 0);
        tools.bindViewHolder(pill, position(tools, key));
        return pill;
    }

    /**
     * Linear scan of the adapter's current list by feature key; it returns -1 when the key is
     * absent, which the wait before it keeps polling on.
     */
    private static int position(ToolsPillListAdapter tools, String key) {
        for (int i = 0; i < tools.getItemCount(); i++) {
            if (((FeatureInfo) tools.getCurrentList().get(i)).key.equals(key)) {
                return i;
            }
        }
        return -1;
    }
}
