/*
 * Robolectric tests that build each settings sub-screen as an activity, drive it with a click, an
 * accessibility action or a dialog button, and assert on the started intent, the placed fragment,
 * a stored preference or the adapter's rows. Some screens load rows in the background, so these
 * are polled: waitForRows sleeps and drains the main looper until a list has at least two rows,
 * and the two reorder tests then repeat sleep-and-check loops until the expected order appears.
 * The order helper joins the adapter's packages with the view model state's packages, so one
 * string comparison checks that the shown list and the saved state agree.
 */
package com.samsung.android.game.dalrovel.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference;
import com.samsung.android.game.dalrovel.setting.preference.controller.HelpPreferenceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.binding.PopupPanelBinding;
import app.boost.SharedPrefs;
import app.dalrovel.flow.DualControllerPreferenceFragment;
import app.model.PopupAppsItemInfo;
import app.settings.PopupAppsState;
import app.settings2.SettingPopupPanelData;
import app.settings2.SettingToolsData;

/**
 * Sub-screens started by a plain explicit intent, as their openers would: the licences from the about screen's
 * link; help, the max-boost warning, game sound, reorder tools and the popup panel have no opener that the
 * current program creates (their preference controllers are never built), so they open directly here.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSubScreensTest {
    /**
     * Runs the screen through Robolectric's full setup and returns the fragment placed in the
     * given container, or null when none is there; instanceof on null is false, so a missing
     * fragment fails the caller's check as well.
     */
    private static Fragment fragmentIn(Class<? extends FragmentActivity> screen, int containerId) {
        return Robolectric.buildActivity(screen).setup().get().getSupportFragmentManager().findFragmentById(containerId);
    }

    @Test
    public void licencesOpenFromAboutsLink() {
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        // Drains work posted to the main thread during start-up, so it has all run before the
        // click.
        ShadowLooper.idleMainLooper();
        about.findViewById(R.id.btn_check_update).performClick();
        // Robolectric records started activities instead of launching them, so the intent the
        // click produced is read back from the activity's shadow.
        Intent licence = shadowOf(about).getNextStartedActivity();
        assertEquals(DreamOpenSourceLicenseActivity.class.getName(), licence.getComponent().getClassName());
        // the page shows the announcement asset, read without its byte-order mark
        DreamOpenSourceLicenseActivity licences = Robolectric.buildActivity(DreamOpenSourceLicenseActivity.class, licence).setup().get();
        // Only the start of the text is compared, so the rest of the notice can change freely; a
        // byte-order mark left at the front would make startsWith fail.
        assertTrue(((TextView) licences.findViewById(R.id.license_text)).getText().toString().startsWith("Open source software notice"));
    }

    @Test
    public void helpPlacesItsPreferenceList() {
        assertTrue(fragmentIn(SettingHelpActivity.class, R.id.setting) instanceof DualControllerPreferenceFragment);
    }

    @Test
    public void helpsControllerOpensHelp() {
        // A bare Activity hosts the row, so the controller is exercised without any settings
        // screen around it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CPreference row = new CPreference(host, null);
        // initPreference gives the row the click behaviour that performClick then fires; the
        // resulting start is read from the host's shadow.
        new HelpPreferenceController(host).initPreference(row);
        row.performClick();
        assertEquals(SettingHelpActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void maxBoostWarningOkTurnsTheBoostOn() {
        SettingMaxPerformanceBoostWarningDialogActivity warning =
                Robolectric.buildActivity(SettingMaxPerformanceBoostWarningDialogActivity.class).setup().get();
        // The warning is a framework AlertDialog, and getLatestAlertDialog returns the most recent
        // one Robolectric saw shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The preference write and the finish may be posted, so the main looper is drained before
        // either is checked.
        ShadowLooper.idleMainLooper();
        // A null result means nothing was written under the key.
        assertEquals("BOOST", SharedPrefs.getPrefs(warning).getString("pref_performance_mode_value_for_sa", null));
        assertTrue(warning.isFinishing());
    }

    @Test
    public void gameSoundPlacesItsPreferenceList() {
        assertTrue(fragmentIn(SettingGameSoundActivity.class, R.id.game_sound_content) instanceof SettingGameSoundPreferenceFragment);
    }

    @Test
    public void reorderToolsKeepsAMovedRow() throws InterruptedException {
        SettingReorderToolsActivity reorder = Robolectric.buildActivity(SettingReorderToolsActivity.class).setup().get();
        // The list is looked up by a numeric id; the assertSame below confirms it is the view
        // showing the screen's adapter.
        RecyclerView list = reorder.findViewById(2131362750);
        assertSame(reorder.getAdapterHolder(), list.getAdapter());
        // Rows arrive asynchronously, and a move down needs a row below the first, so the test
        // waits for at least two.
        waitForRows(list);
        // The key of the first row is kept; after one move down it should sit at index 1.
        String first = ((SettingToolsData) reorder.getAdapterHolder().getCurrentList().get(0)).featureKey;
        // the row's "move down" action, as a screen reader sends it
        list.findViewHolderForAdapterPosition(0).itemView.performAccessibilityAction(R.id.accessibility_action_move_down, null);

        // the save runs in the background: the screen is reopened until it reads the stored order
        String second = null;
        // Up to 50 tries 100 ms apart, about five seconds. Each try builds a new screen, so the
        // order it reads comes from storage and not from the first screen's adapter, and the loop
        // stops once index 1 holds the moved key.
        for (int i = 0; i < 50 && !first.equals(second); i++) {
            Thread.sleep(100);
            SettingReorderToolsActivity reopened = Robolectric.buildActivity(SettingReorderToolsActivity.class).setup().get();
            RecyclerView again = reopened.findViewById(2131362750);
            waitForRows(again);
            second = ((SettingToolsData) reopened.getAdapterHolder().getCurrentList().get(1)).featureKey;
        }
        assertEquals(first, second);
    }

    @Test
    public void popupAppsOrderMovesTheRowAScreenReaderIsOnAfterAnEarlierMove() throws InterruptedException {
        SettingEditOrderPopupAppsActivity screen = Robolectric.buildActivity(SettingEditOrderPopupAppsActivity.class).setup().get();
        // three installed popup apps, as the screen's loader hands the stored ones on
        ArrayList<PopupAppsItemInfo> stored = new ArrayList<>();
        // The loop adds apps a, b and c in that order.
        for (String app : new String[]{"a", "b", "c"}) {
            ComponentName main = new ComponentName(app, app + ".Main");
            shadowOf(screen.getPackageManager()).addActivityIfNotPresent(main);
            // The position is the list size before each add, so a, b and c get 0, 1 and 2.
            stored.add(new PopupAppsItemInfo(app, stored.size(), main, true));
        }
        // The rows are supplied by putting a new state into the view model; order later reads both
        // the adapter and this state.
        screen.getViewModel().getPopupAppsState().setValue(new PopupAppsState(stored));
        RecyclerView list = screen.binding().recyclerViewList;
        // "move down" on the first row, then on the row that took its place; the screen's state (which it saves) follows
        for (String expected : new String[]{"bac", "abc"}) {
            waitForRows(list);
            list.findViewHolderForAdapterPosition(0).itemView.performAccessibilityAction(R.id.accessibility_action_move_down, null);
            // Up to 50 tries 50 ms apart, draining the main looper each time, until both halves
            // match.
            for (int i = 0; i < 50 && !(expected + expected).equals(order(screen)); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(expected + expected, order(screen));
        }
    }

    /** The rows' apps, then the apps of the screen's state. */
    private static String order(SettingEditOrderPopupAppsActivity screen) {
        StringBuilder order = new StringBuilder();
        // Adapter rows are cast to SettingPopupPanelData and state entries to PopupAppsItemInfo,
        // so an element of another type throws ClassCastException and fails the test.
        for (Object row : screen.getPopupAdapter().getCurrentList()) order.append(((SettingPopupPanelData) row).componentName.getPackageName());
        for (Object app : ((PopupAppsState) screen.getViewModel().getPopupAppsState().getValue()).apps) order.append(((PopupAppsItemInfo) app).packageName);
        return order.toString();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), running main-thread work between
     * sleeps until the adapter holds two or more rows. On timeout it returns without failing and
     * leaves the failure to the caller's assertions.
     */
    private static void waitForRows(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void popupPanelShowsItsProgressFirst() {
        SettingPopupPanelActivity popup = Robolectric.buildActivity(SettingPopupPanelActivity.class).setup().get();
        // The screen's binding field is read through getValue and cast to the panel's binding
        // type.
        PopupPanelBinding binding = (PopupPanelBinding) popup.binding.getValue();
        // the app list loads in the background; until then the progress shows in its place
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
        assertEquals(View.GONE, binding.content.getVisibility());
    }
}
