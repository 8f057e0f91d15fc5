/*
 * Drives the per-game settings screens under Robolectric against a fake GOS binder that records
 * each command it receives. Each test that talks to GOS calls gosKeepingWhatIsSent first, so the
 * binder is registered before any activity is built. The test then installs the package
 * com.example.game and opens the list or the settings screen. It polls with waitFor until
 * asynchronous work has landed and then inspects the JSON captured under each command name. That
 * map is the only way to see what the screens sent, and a later send of the same command replaces
 * the earlier one.
 */
package com.samsung.android.game.dalrovel.ui.gamemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.ui.SettingCustomizationsGamesActivity;
import com.samsung.android.game.gos.IGosService;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomizeEachGameActivityTest {
    @Test
    public void theGameListOpensTheSettingsOfTheTappedGame() throws Exception {
        gosKeepingWhatIsSent();
        installGame(RuntimeEnvironment.getApplication());
        ActivityController<SettingCustomizationsGamesActivity> controller = Robolectric.buildActivity(SettingCustomizationsGamesActivity.class).setup();
        SettingCustomizationsGamesActivity list = controller.get();
        // The rows fill in asynchronously, so the click waits until at least one child exists;
        // with only com.example.game installed and listed by the fake GOS, row 0 is that game.
        RecyclerView rows = list.binding.getValue().listView;
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();

        // The tap starts the settings screen with the game in the extra package_name, and the same
        // Intent is reused to build that screen.
        Intent game = shadowOf(list).getNextStartedActivity();
        assertEquals("com.example.game", game.getStringExtra("package_name"));
        CustomizeEachGameActivity activity = Robolectric.buildActivity(CustomizeEachGameActivity.class, game).setup().get();
        // The title comes from the installed label Example Game, not from the package name.
        assertEquals("Example Game", activity.getGameInfoBinding().tvGameselectName.getText().toString());

        // back on the list, only the tapped game is read again, and the list forgets the tap
        LiveData<?> clicked = list.viewModel.getValue().getClickedItem();
        // The tap is recorded as the package name in the view model's clickedItem, which updates
        // asynchronously, so the value is awaited before the exact check.
        waitFor(() -> "com.example.game".equals(clicked.getValue()));
        assertEquals("com.example.game", clicked.getValue());
        // Pausing and resuming the list is what returning from the settings screen does to it, and
        // the expected reset value is the empty string, so null would fail the equals check.
        controller.pause().resume();
        waitFor(() -> "".equals(clicked.getValue()));
        assertEquals("", clicked.getValue());
    }

    @Test
    public void theSaveButtonOfTheBottomBarSendsTheChangedSettingOfTheGame() throws Exception {
        Map<String, String> sent = gosKeepingWhatIsSent();
        CustomizeEachGameActivity activity = open(RuntimeEnvironment.getApplication());
        // The frame-rate row becomes visible only after the screen has read GOS, whose fake global
        // data marks dfs as available, so the test waits rather than clicking a hidden row.
        waitFor(() -> activity.getSettingsBinding().customFpsLayout.getVisibility() == View.VISIBLE);
        // A freshly opened game starts without its own maximum frame rate.
        assertEquals(false, activity.getSettingsBinding().cbMaxFps.isChecked());

        // the user turns on the game's own frame rate and taps Save on the bottom bar
        activity.getSettingsBinding().customFpsLayout.performClick();
        // hasChanges is LiveData that is set after the click, so the test waits for TRUE before
        // pressing Save.
        waitFor(() -> Boolean.TRUE.equals(activity.getHasChanges().getValue()));
        saveButton(activity).performClick();
        // The save reaches the fake asynchronously, so the map is polled instead of being read at
        // once.
        waitFor(() -> sent.containsKey("set_package_data"));
        JSONObject saved = new JSONObject(sent.get("set_package_data"));
        assertEquals("com.example.game", saved.getString("package_name"));
        // Turning on the game's own frame rate is sent as custom_dfs_mode 4 together with
        // dfs.using_pkg_value true.
        assertEquals(4, saved.getInt("custom_dfs_mode"));
        assertEquals(true, saved.getJSONObject("feature_flags").getJSONObject("dfs").getBoolean("using_pkg_value"));
        // nothing asks to stop the game when the resolution is kept
        waitFor(() -> Boolean.FALSE.equals(activity.getHasChanges().getValue()));
        // After the fake answers successful:true, hasChanges falls back to false.
        assertEquals(false, activity.getHasChanges().getValue());
        // getLatestAlertDialog stays null because no dialog was shown at any point in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aSavedResolutionChangeAsksBeforeStoppingTheGame() throws Exception {
        Map<String, String> sent = gosKeepingWhatIsSent();
        CustomizeEachGameActivity activity = open(RuntimeEnvironment.getApplication());
        // Like the frame-rate row, the resolution row appears only after the global data, which
        // marks resolution as available, has been read.
        waitFor(() -> activity.getSettingsBinding().customResolutionLayout.getVisibility() == View.VISIBLE);
        SeslSeekBar bar = activity.getSettingsBinding().customResolutionSeekBar;
        // with the resolution off its bar is hidden at its minimum; the row turns it on and shows the bar
        assertEquals(false, bar.isShown());
        // 50 is the low end of the bar's range, and the drag below takes it to the high end, 100.
        assertEquals(50, bar.getProgress());
        activity.getSettingsBinding().customResolutionLayout.performClick();
        waitFor(() -> Boolean.TRUE.equals(activity.getHasChanges().getValue()));
        // the bar is shown by the settings' own collector, which may run after hasChanges is set
        waitFor(bar::isShown);
        assertEquals(true, bar.isShown());

        // the user drags the bar to its right end and saves
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
        // Dragging to the right edge gives 100.
        assertEquals(100, bar.getProgress());
        // Runs any main-looper work that the progress change posted, so that Save sees the new
        // value.
        shadowOf(Looper.getMainLooper()).idle();
        saveButton(activity).performClick();
        // The dialog is treated as the sign that the save has finished, and only then is the sent
        // resolution read.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // custom_dss_value carries the bar's progress unchanged: 100 on the bar, 100 sent.
        assertEquals(100, new JSONObject(sent.get("set_package_data")).getInt("custom_dss_value"));
        // Saving alone sends no stop request; stop_packages comes only after the user confirms.
        assertEquals(false, sent.containsKey("stop_packages"));

        // OK on the saved dialog stops the running game so that the new resolution applies at its next start
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmation sends stop_packages, whose package_names field holds com.example.game.
        waitFor(() -> sent.containsKey("stop_packages"));
        assertEquals("com.example.game", new JSONObject(sent.get("stop_packages")).getString("package_names"));
    }

    @Test
    public void theSettingsOfAGameNoLongerInstalledCloseInsteadOfCrashing() {
        Application app = RuntimeEnvironment.getApplication();
        // com.example.removed is never installed, so the screen finds no package and finishes
        // during setup.
        Intent intent = new Intent(app, CustomizeEachGameActivity.class).putExtra("package_name", "com.example.removed");
        CustomizeEachGameActivity activity = Robolectric.buildActivity(CustomizeEachGameActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClosedGameSettingsScreenStopsWatchingTheGpuPanelSetting() {
        Application app = RuntimeEnvironment.getApplication();
        installGame(app);
        // The screen watches the secure setting gpu_control_panel_enabled, and the counts before
        // and after destroy show exactly one observer that is removed on teardown.
        Uri setting = Settings.Secure.getUriFor("gpu_control_panel_enabled");
        Intent intent = new Intent(app, CustomizeEachGameActivity.class).putExtra("package_name", "com.example.game");
        ActivityController<CustomizeEachGameActivity> screen = Robolectric.buildActivity(CustomizeEachGameActivity.class, intent).setup();
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(setting).size());
        // The screen is taken through the whole lifecycle, because the observer is checked only
        // after destroy.
        screen.pause().stop().destroy();
        assertEquals(0, shadowOf(app.getContentResolver()).getContentObservers(setting).size());
    }

    /** The device's game optimizing service offers the game's frame rate and resolution and keeps what is sent to it. */
    private static Map<String, String> gosKeepingWhatIsSent() {
        // The map is concurrent because the fake can be called from a thread other than the
        // test's.
        Map<String, String> sent = new ConcurrentHashMap<>();
        Binder gos = new Binder();
        // attachInterface makes queryLocalInterface on this Binder return the fake, so a client
        // converting the binder gets this object directly, with no parcel calls.
        gos.attachInterface(new IGosService() {
            @Override
            public String requestWithJson(String command, String json) {
                // String.valueOf stores a null json as the text null, because ConcurrentHashMap
                // rejects null values.
                sent.put(command, String.valueOf(json));
                // There are three answers: the global data marks dfs and resolution as available,
                // the package list names only com.example.game, and every other command reports
                // success.
                return "get_global_data".equals(command) ? "{feature_flags:{dfs:{available:true},resolution:{available:true}}}"
                        : "get_package_names".equals(command) ? "{package_names:'com.example.game'}" : "{successful:true}";
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        }, IGosService.class.getName());
        // A bindService call with this action and package is answered with gos under the given
        // component.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IGosService.class.getName()).setPackage("com.samsung.android.game.gos"),
                new ComponentName("com.samsung.android.game.gos", "GosService"), gos);
        return sent;
    }

    /**
     * Opens the settings of the installed game, then idles the main looper once so that work
     * posted during setup runs before the caller starts waiting.
     */
    private static CustomizeEachGameActivity open(Application app) {
        installGame(app);
        Intent intent = new Intent(app, CustomizeEachGameActivity.class).putExtra("package_name", "com.example.game");
        CustomizeEachGameActivity activity = Robolectric.buildActivity(CustomizeEachGameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Registers the package with a label so the screens can resolve and show it; without it the
     * settings screen finishes, as the removed-package test shows.
     */
    private static void installGame(Application app) {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Example Game";
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    /**
     * Finds Save among the bottom bar's children by its text. Each child is cast to Button, and
     * null comes back when none matches, so the caller's performClick would throw.
     */
    private static Button saveButton(CustomizeEachGameActivity activity) {
        DividerButtonLayout bar = activity.dividerButtonLayout;
        String title = activity.getString(R.string.game_mode_save_and_play);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (title.contentEquals(((Button) bar.getChildAt(i)).getText())) return (Button) bar.getChildAt(i);
        }
        return null;
    }

    /**
     * Polls up to 100 times. Each round advances the main looper's clock by 50 ms, running the
     * tasks that are due, then sleeps 50 ms of real time for other threads. If the condition never
     * holds, it returns without failing, and the following assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
