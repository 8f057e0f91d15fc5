/*
 * Exercises the panels SolraDexService runs during a game: the main panel, shortcut popup, touch
 * protection lock, shortcut bar and floating menu. Each test starts the service for
 * com.example.game, then sends input the way its senders would: navigation bar icon types through
 * NavigationIntentService, event-manager events, view clicks, touches and display rotation.
 * Effects travel through coroutines and the main looper, so waitFor polls a condition and the test
 * asserts afterwards. floatingMenuWith and shortcutPopupRows build states several tests share, and
 * tearDown clears any stub tracker.
 */
package com.samsung.android.game.dalrovel.solradex.service.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;

import app.altanor.AltaNorContext;
import app.analytics.SATracker;
import app.bridavio.event.EventIds;
import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.Orientation;
import app.floatingmenu2.SaveFloatingMenuList;
import app.ignite.panel.DisplayState;
import app.ignite.panel.FloatingMenuPresenter;
import app.ignite.panel.IgniteTouchProtectionPresenter;
import app.ignite.panel.NewShortcutBarPresenter;
import app.ignite.panel.ShortcutPopupPresenter;
import app.binding.ToolViewHolder;
import app.items.FeatureInfo;
import app.model.EditFloatingMenuItemInfo;

@RunWith(RobolectricTestRunner.class)
public class SolraDexServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SATracker.instance = null;
    }

    private SolraDexService startForAGame() {
        // A fresh AltaNorContext for each start, bound to this test's application.
        AltaNorContext.instance = new AltaNorContext(app);
        Intent intent = new Intent(app, SolraDexService.class).putExtra("pkg_name", "com.example.game");
        return Robolectric.buildService(SolraDexService.class, intent).create().startCommand(0, 1).get();
    }

    /** The navigation bar icon's click of the given type, as the navigation bar sends it. */
    private void navigationBarIcon(int type) {
        // Builds and starts the navigation service with the icon type and idles no looper; the
        // callers' waitFor lets the click travel on.
        Robolectric.buildService(NavigationIntentService.class, new Intent(app, NavigationIntentService.class).putExtra("type", type)).create().startCommand(0, 1);
    }

    /** The event bus and the panels hand work on through their own coroutines. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 50 rounds of 100 ms, about 5 seconds. It returns silently on timeout, so every
        // caller asserts the condition again afterwards.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** The game runs, the user's floating menu holds the one tool (type 0) or app (type 1) (as the edit floating menu saves it) and is switched on and shown; its item's view. */
    private ToolViewHolder floatingMenuWith(SolraDexService service, String tool, int type) throws InterruptedException {
        // Sets the resume flow directly rather than through a session start.
        service.hpStatus.resumeAlias.setValue(true);
        ArrayList<EditFloatingMenuItemInfo> saved = new ArrayList<>();
        // The list holds a single entry, handed to the presenter model as a save intent.
        saved.add(new EditFloatingMenuItemInfo(tool, 0, type));
        service.getFloatingPresenterModel().handleIntent(new SaveFloatingMenuList(saved));
        // the menu keeps itself inside the display, whose size comes with the display info the panels collect
        waitFor(() -> DisplayState.getDisplaySize().y > 0);
        // Toggling flips the feature, so this switches the menu on only from its default off
        // state.
        service.featureStore.toggleFeature("game_feature_floating_menu");
        // the navigation bar icon opens the main panel and, tapped again, closes it: the floating menu is the entry point now
        for (int click = 0; click < 2; click++) {
            navigationBarIcon(1000);
            boolean shown = click == 0;
            waitFor(() -> service.getVisibilityController().mainPanelShown == shown);
        }
        FloatingMenuPresenter menu = (FloatingMenuPresenter) service.floatingSettingsModel.getValue();
        // The item list fills asynchronously; the first item presenter is then the view holder for
        // the single saved entry.
        waitFor(() -> !menu.menuItems.isEmpty());
        return (ToolViewHolder) ((List<?>) menu.menuItemPresenters.getValue()).get(0);
    }

    @Test
    public void startForAGameLaysThePanelsOutForThatGame() {
        AltaNorContext.instance = new AltaNorContext(app);
        Intent intent = new Intent(app, SolraDexService.class)
                .putExtra("pkg_name", "com.example.game").putExtra("secure_folder", false);
        // With secure_folder false, one idle of the main looper is enough for the layout state to
        // carry the game's package name.
        SolraDexService service = Robolectric.buildService(SolraDexService.class, intent).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.game", service.getFloatingPresenterModel().layoutState.getValue().pkgName);
    }

    @Test
    public void touchProtectionRequestWhileTheGameRunsShowsTouchProtection() throws InterruptedException {
        SolraDexService service = startForAGame();
        // The game must be resumed before the event arrives for touch protection to show.
        service.hpStatus.resumeAlias.setValue(true);
        service.eventManager.sendEvent(EventIds.TOUCH_PROTECTION);
        waitFor(() -> service.getVisibilityController().touchProtectionShown);
        assertTrue(service.getVisibilityController().touchProtectionShown);
    }

    @Test
    public void theNavigationBarIconOpensTheMainPanel() throws InterruptedException {
        SolraDexService service = startForAGame();
        // the icon's click as the navigation bar sends it (ICON_TYPE_HONEY_PLAY)
        navigationBarIcon(1000);
        waitFor(() -> service.getVisibilityController().mainPanelShown);
        assertTrue(service.getVisibilityController().mainPanelShown);
    }

    /** A long press on the navigation bar icon opens the shortcut popup (ICON_LONG_CLICK); its rows. */
    private List<?> shortcutPopupRows(SolraDexService service) throws InterruptedException {
        navigationBarIcon(1006);
        ShortcutPopupPresenter popup = service.getVisibilityController().shortcutPopupPresenter;
        // Waits until the popup's visibility flow holds Boolean.TRUE, then returns the row views
        // the popup presenter holds.
        waitFor(() -> popup.model.popupAlias.getValue() == Boolean.TRUE);
        return (List<?>) popup.popupViews.getValue();
    }

    private void tapTheShortcutPopupsRow(SolraDexService service, String tag) throws InterruptedException {
        // Clicks every row whose tag matches. If no row has the tag, nothing is clicked and the
        // caller's waits time out.
        for (Object row : shortcutPopupRows(service)) {
            if (tag.equals(((View) row).getTag())) {
                ((View) row).performClick();
            }
        }
    }

    @Test
    public void theBackKeyClosesTheShortcutPopup() throws InterruptedException {
        SolraDexService service = startForAGame();
        shortcutPopupRows(service);
        ShortcutPopupPresenter popup = service.getVisibilityController().shortcutPopupPresenter;
        ((View) popup.popupBinding.primary).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> popup.model.popupAlias.getValue() == Boolean.FALSE);
        assertEquals(Boolean.FALSE, popup.model.popupAlias.getValue());
    }

    @Test
    public void draggingTheLockAwayGivesBackTheShortcutBarAndTheTouchLockLocksAgain() throws InterruptedException {
        // the shortcut bar is the panel's entry in bar mode (the settings' access option 0); the game runs
        app.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", 0).edit()
                .putInt("pref_access_game_panel_in_bar_mode_option", 0).commit();
        SolraDexService service = startForAGame();
        service.hpStatus.resumeAlias.setValue(true);
        // Both presenters come from the service's flows after the start, so the test drives the
        // same instances the service shows.
        IgniteTouchProtectionPresenter lock = (IgniteTouchProtectionPresenter) service.floatingWindowPresenter.getValue();
        NewShortcutBarPresenter bar = (NewShortcutBarPresenter) service.shortcutBarModel.getValue();
        // Two rounds show that the lock can be set again after the drag has released it.
        for (int round = 0; round < 2; round++) {
            tapTheShortcutPopupsRow(service, "popup_tag_screen_touch_lock");
            // Waits for the lock's rotation state to read 2 with touch protection shown.
            waitFor(() -> Integer.valueOf(2).equals(lock.rotationState.getValue()) && service.getVisibilityController().touchProtectionShown);
            assertEquals(2, lock.rotationState.getValue());
            assertTrue(service.getVisibilityController().touchProtectionShown);

            // the lock's handle dragged past its threshold and let go
            View handle = lock.binding.rightColumn;
            // A down at (500, 500), a move 1000 px down to (500, 1500) and an up there, timed at
            // 0, 10 and 20 ms, form the drag past the threshold.
            handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
            handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 1500, 0));
            handle.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 500, 1500, 0));
            // After the release the rotation state reads 0, protection is hidden and the shortcut
            // bar is visible again.
            waitFor(() -> Integer.valueOf(0).equals(lock.rotationState.getValue()) && (Boolean) bar.isVisibleFlow.getValue());
            assertEquals(0, lock.rotationState.getValue());
            assertFalse(service.getVisibilityController().touchProtectionShown);
            assertTrue((Boolean) bar.isVisibleFlow.getValue());
        }
    }

    @Test
    public void theShortcutPopupsRowsNameTheirActionsAndItsNavigationLockLocksTheButtons() throws InterruptedException {
        SolraDexService service = startForAGame();
        // The block feature's enabled flow, read before and after the click.
        StateFlow<?> locked = service.featureStore.getFeatures().get("game_feature_block_navigation_bar").getEnabledState();
        List<String> rows = new ArrayList<>();
        View naviLock = null;
        for (Object row : shortcutPopupRows(service)) {
            // Each row is recorded as tag:label, with the label read from the row's text view
            // found by its id.
            rows.add(((View) row).getTag() + ":" + ((TextView) ((View) row).findViewById(2131363078)).getText());
            naviLock = "popup_tag_navi_lock".equals(((View) row).getTag()) ? (View) row : naviLock;
        }
        // Checks the exact order of the four rows and their English labels, so the test depends on
        // the default-locale strings.
        assertEquals("[popup_tag_screen_touch_lock:Touch protection, popup_tag_navi_lock:Navigation button lock, popup_tag_screenshot:Screenshot, popup_tag_none:None]", rows.toString());
        naviLock.performClick();
        waitFor(() -> (Boolean) locked.getValue());
        assertTrue((Boolean) locked.getValue());
    }

    @Test
    public void theNavigationBarsLockIconLocksTheButtonsAndATapOnTheLockNoticeUnlocksThem() throws InterruptedException {
        SolraDexService service = startForAGame();
        StateFlow<?> locked = service.featureStore.getFeatures().get("game_feature_block_navigation_bar").getEnabledState();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // the navigation bar's lock icon (ICON_TYPE_NAVIGATION_BAR_LOCK)
        navigationBarIcon(1004);
        waitFor(() -> (Boolean) locked.getValue());
        assertTrue((Boolean) locked.getValue());

        // the notice's tap, as its pending intent starts the notification service
        Intent tap = shadowOf(shadowOf(notifications).getNotification(2131362615).contentIntent).getSavedIntent();
        // Runs the tap through the notification service and drains its worker looper. The unlock
        // then reaches the flow asynchronously, and the notice must be gone.
        shadowOf(Robolectric.buildService(NotificationIntentService.class, tap).create().startCommand(0, 1).get().workerThread.getLooper()).idle();
        waitFor(() -> !(Boolean) locked.getValue());
        assertFalse((Boolean) locked.getValue());
        assertNull(shadowOf(notifications).getNotification(2131362615));
    }

    @Test
    public void theTouchProtectionToolOfTheFloatingMenuLocksTheScreenAndIsCounted() throws InterruptedException {
        // A copy-on-write list so waitFor can read it while logs are being added.
        List<Map<String, String>> counted = new CopyOnWriteArrayList<>();
        // the device's analytics SDK: records what the statistics service hands it
        SATracker.instance = new SATracker(app, null) {
            @Override
            public void sendLog(Map<String, String> log) {
                counted.add(log);
            }
        };
        SolraDexService service = startForAGame();
        // Only onCreate of the statistics service runs, and the tool's count is then expected
        // among the tracker's logs.
        Robolectric.buildService(BigDataService.class).create();
        // Type 0 puts the tool into the menu, and clicking its container uses it.
        floatingMenuWith(service, "game_feature_auto_touch_protection", 0).container.performClick();
        waitFor(() -> service.getVisibilityController().touchProtectionShown && counted.toString().contains("GE0021"));
        assertTrue(service.getVisibilityController().touchProtectionShown);
        // the floating menu's screen (1003) counts the tool by name
        Map<String, String> tool = counted.stream().filter(log -> "GE0021".equals(log.get("en"))).findFirst().get();
        assertEquals("1003", tool.get("pn"));
        assertTrue(tool.get("cd").contains("Touch protection"));
    }

    @Test
    public void aPopupAppOfTheFloatingMenuStartsInAFreeFormWindow() throws InterruptedException {
        // an installed app with a launcher activity
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        // Registers a launcher activity so the app can be offered in the menu and launched.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        SolraDexService service = startForAGame();
        // Type 1 puts the app into the menu. Its start carries launch options, so it is read from
        // the for-result starts, which include the options bundle.
        floatingMenuWith(service, notes.getPackageName(), 1).container.performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivityForResult()) != null);
        assertEquals(notes, started[0].intent.getComponent());
        assertTrue(started[0].intent.hasCategory(Intent.CATEGORY_LAUNCHER));
        // in a window of the helper's bounds
        assertEquals(service.featureStore.getMultiWindowHelper().getMultiWindowRect(), ActivityOptions.fromBundle(started[0].options).getLaunchBounds());
    }

    @Test
    public void theFloatingMenuIconOpensTheMainPanel() throws InterruptedException {
        SolraDexService service = startForAGame();
        // a tap on the floating menu's icon (its main layout, not a tool)
        ((FloatingMenuPresenter) service.floatingSettingsModel.getValue()).viewHolder.mainLayout.performClick();
        waitFor(() -> service.getVisibilityController().mainPanelShown);
        assertTrue(service.getVisibilityController().mainPanelShown);
    }

    @Test
    public void aToolTurnedOnFromTheFloatingMenuShowsAsOnThere() throws InterruptedException {
        SolraDexService service = startForAGame();
        // the session's start names the installed game to the panels' context as the running app (as SolteZoService does)
        shadowOf(app.getPackageManager()).addPackage("com.example.game");
        // runBlocking calls the suspending setRunningApp from Java, passing the continuation as
        // its last argument, and waits for it to finish.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> service.bridaVioContext.setRunningApp("com.example.game", 0, done));
        ToolViewHolder item = floatingMenuWith(service, "game_feature_performance_monitor", 0);
        // The colour the tool icon's tint takes once the tool is on, read from its resource.
        int on = app.getColor(2131099998);
        item.container.performClick();
        // The tint changes asynchronously after the click.
        waitFor(() -> item.toolIcon.getImageTintList().getDefaultColor() == on);
        assertEquals(on, item.toolIcon.getImageTintList().getDefaultColor());
    }

    @Test
    public void turningTheScreenLaysTheFloatingMenuOutForLandscape() throws InterruptedException {
        FloatingPresenterModel model = startForAGame().getFloatingPresenterModel();
        // Rotating the default display by 90 degrees must reach the layout flow as landscape.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        waitFor(() -> model.layoutState.getValue().orientation == Orientation.LANDSCAPE);
        assertEquals(Orientation.LANDSCAPE, model.layoutState.getValue().orientation);
    }

    @Test
    public void theGamesToolsReachTheFloatingModelWithScreenshotNotToggled() throws InterruptedException {
        FloatingPresenterModel model = startForAGame().getFloatingPresenterModel();
        // The tool list fills asynchronously. The map records, for each tool key, whether a click
        // navigates rather than toggles: screenshot does not, the navigation bar block does.
        waitFor(() -> !model.blockNavigationBarFlow.getValue().isEmpty());
        Map<String, Boolean> toggles = new HashMap<>();
        for (FeatureInfo tool : model.blockNavigationBarFlow.getValue()) toggles.put(tool.key, tool.navigateOnClick);
        assertFalse(toggles.get("game_feature_screenshot"));
        assertTrue(toggles.get("game_feature_block_navigation_bar"));
    }
}
