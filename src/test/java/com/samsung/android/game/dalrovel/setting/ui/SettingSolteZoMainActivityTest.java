/*
 * Tests the main settings screen reached through the TOOLSSETTING forwarder. openMainScreen checks
 * that the forwarder starts SettingSolteZoMainActivity and finishes, then builds that activity
 * with the same intent. The tests find rows in SettingMainPreferenceFragment by their key strings,
 * click them and check the intent started. Screen state comes from the default shared preferences
 * file and from secure settings. The tests change these before opening the screen, or while it is
 * open by calling notifyChange and idling the looper. show() prints the visible preference tree.
 */
package com.samsung.android.game.dalrovel.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.dalrovel.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingSolteZoMainActivityTest {
    /** The host's start: TOOLSSETTING reaches the forwarder, which opens the main screen. */
    private static SettingSolteZoMainActivity openMainScreen() {
        Intent intent = new Intent("com.samsung.android.game.dalrovel.action.TOOLSSETTING");
        // setup() runs the forwarder's whole start, which is where it starts the next screen.
        SettingSolteZoDefaultActivity forwarder = Robolectric.buildActivity(SettingSolteZoDefaultActivity.class, intent).setup().get();
        Intent next = shadowOf(forwarder).getNextStartedActivity();
        assertEquals(SettingSolteZoMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(forwarder.isFinishing());

        // the device's battery state, which the performance settings read
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        // Built from the forwarder's own intent, so the main screen sees whatever extras the
        // forwarder passed on.
        SettingSolteZoMainActivity main = Robolectric.buildActivity(SettingSolteZoMainActivity.class, next).setup().get();
        // row() and the tests rely on this fragment being the first one in the manager.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof SettingMainPreferenceFragment);
        return main;
    }

    private static Preference row(SettingSolteZoMainActivity main, int key) {
        // Resolves the key resource to its string and looks it up in the fragment's screen; the
        // result is null if no row has that key.
        return ((SettingMainPreferenceFragment) main.getSupportFragmentManager().getFragments().get(0)).findPreference(main.getString(key));
    }

    @Test
    public void toolsSettingActionOpensTheMainScreen() {
        SettingSolteZoMainActivity main = openMainScreen();

        // what the screen shows (README: run this test to see the program run)
        SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) main.getSupportFragmentManager().getFragments().get(0);
        System.out.println("Screen: " + main.getTitle());
        // show() returns the count of visible titled rows, so a positive count means the screen
        // has content.
        assertTrue(show(fragment.getPreferenceScreen(), "  ") > 0);

        // without the device's screen recorder the screenshot format offers jpg only, and the row is off
        androidx.preference.ListPreference format = fragment.getPreferenceScreen().findPreference(main.getString(com.samsung.android.game.dalrovel.R.string.settings_screen_shot_format));
        // Exactly one format entry is offered, and the row is disabled.
        assertEquals(1, format.getEntries().length);
        assertTrue(!format.isEnabled());

        // a tap on "About" does what its controller says: it opens the about screen
        androidx.preference.Preference about = fragment.getPreferenceScreen().findPreference(main.getString(com.samsung.android.game.dalrovel.R.string.key_about));
        // The About row's click must start SettingAboutActivity.
        about.performClick();
        assertEquals(SettingAboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // and "Notifications" opens this app's page of the system's notification settings
        row(main, R.string.key_notification).performClick();
        // The system's app notification settings, opened for this package through
        // EXTRA_APP_PACKAGE.
        Intent notifications = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        assertEquals(main.getPackageName(), notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void aNewerVersionFromTheUpdateCheckShowsTheUpdateCardThatOpensTheStoreOrCloses() {
        // what the boot-time update check stores when the store offers a newer version
        RuntimeEnvironment.getApplication().getSharedPreferences("com.samsung.android.game.dalrovel_preferences", 0).edit()
                .putLong("last_received_version_code_long", 999999L).putBoolean("is_close_update_card", false).commit();
        // The preferences are written before the screen opens, so the fragment reads a received
        // version code of 999999 and a card that is not closed.
        SettingSolteZoMainActivity main = openMainScreen();
        // Runs work posted during setup that can change the card's visibility.
        ShadowLooper.idleMainLooper();
        SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment.updateCardPreference.isVisible());
        assertTrue(fragment.getPreferenceScreen().findPreference(fragment.updateCardTitle) != null);

        // its Update button opens this app's page in the store
        RecyclerView list = fragment.getListView();
        // The card's adapter position in the list, used to find its bound view.
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(fragment.updateCardPreference);
        // Scrolling and idling make the list bind a view holder at that position. Otherwise
        // findViewHolderForAdapterPosition returns null and the next line fails.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        card.findViewById(R.id.card_positive).performClick();
        // Allows up to 400 ms of looper time for the store launch to happen.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // The store's deep link to this app's product page.
        assertEquals(Uri.parse("samsungapps://ProductDetail/com.samsung.android.game.dalrovel"), shadowOf(main).getNextStartedActivity().getData());
        // Choosing Update leaves the card in place.
        assertTrue(fragment.updateCardPreference.isVisible());

        // the other button closes the card and keeps it closed
        card.findViewById(R.id.card_negative).performClick();
        // Allows 400 ms of looper time for the card to close.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(fragment.updateCardPreference.isVisible());
        // Closing is saved as is_close_update_card = true, which keeps the card closed on later
        // visits.
        assertTrue(main.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", 0).getBoolean("is_close_update_card", false));
    }

    @Test
    public void defaultFrameRateRowOpensTheFrameRateScreen() throws InterruptedException {
        // the device's adaptive refresh rate is on, which enables the row (this display has one
        // refresh rate, so the row stays hidden; the tap is what the row does where it shows)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "refresh_rate_mode", "1");
        // Notifies the setting's observers, as the device would on a real change.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Settings.Secure.getUriFor("refresh_rate_mode"), null);
        SettingSolteZoMainActivity main = openMainScreen();
        Preference frameRate = row(main, R.string.key_default_refresh_rate);
        // Polls up to 100 times, 50 ms each, until the row becomes enabled, since it reacts
        // through observer work on the looper.
        for (int i = 0; i < 100 && !frameRate.isEnabled(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        frameRate.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingDefaultFrameRateActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is built into the frame-rate screen, whose container must hold
        // SettingDefaultFrameRateFragment.
        SettingDefaultFrameRateActivity screen = Robolectric.buildActivity(SettingDefaultFrameRateActivity.class, next).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.setting_fragment_container) instanceof SettingDefaultFrameRateFragment);
    }

    @Test
    public void aStoredPngFormatOnADeviceWithoutTheScreenRecorderOpensTheScreenWithJpg() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.samsung.android.game.dalrovel_preferences", 0);
        // A stored format of 1, the png choice that this device cannot offer.
        prefs.edit().putInt("setting_screen_shot_format", 1).commit();
        SettingSolteZoMainActivity main = openMainScreen();
        // The row falls back to jpg in its summary.
        assertEquals(main.getString(R.string.game_tools_screenshot_preferred_format_jpg), row(main, R.string.settings_screen_shot_format).getSummary());
        // The stored value is rewritten to 0, so the jpg choice persists.
        assertEquals(0, prefs.getInt("setting_screen_shot_format", -1));
    }

    @Test
    public void turningOnCustomiseEachGameShowsItsRowWhichOpensTheGameList() {
        SettingSolteZoMainActivity main = openMainScreen();
        Preference customise = row(main, R.string.switch_title_1);
        // Hidden while the secure setting is unset.
        assertFalse(customise.isVisible());

        // the device turns the secure setting on while the screen is open
        Settings.Secure.putString(main.getContentResolver(), "setting_customize_each_game_enabled", "1");
        // notifyChange reaches the screen's observer, and the idle delivers the callback that
        // shows the row.
        main.getContentResolver().notifyChange(Settings.Secure.getUriFor("setting_customize_each_game_enabled"), null);
        ShadowLooper.idleMainLooper();
        assertTrue(customise.isVisible());

        // The shown row's click must open the per-game customisation list.
        customise.performClick();
        assertEquals(SettingCustomizationsGamesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedScreenStopsWatchingTheCustomiseEachGameSetting() {
        Uri setting = Settings.Secure.getUriFor("setting_customize_each_game_enabled");
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        // Built with no forwarder intent, since only observer registration is checked here.
        ActivityController<SettingSolteZoMainActivity> screen = Robolectric.buildActivity(SettingSolteZoMainActivity.class).setup();
        // Exactly one observer is registered on the setting while the screen is alive.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getContentObservers(setting).size());
        screen.pause().stop().destroy();
        // The screen's teardown unregisters it, leaving none.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getContentObservers(setting).size());
    }

    /** Prints each visible preference's title and summary; returns how many have a title. */
    private static int show(PreferenceGroup group, String indent) {
        // Counts titled rows over the whole visible tree. For example, a titled category with two
        // titled children counts 3.
        int titled = 0;
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            // Skipping an invisible group also skips all of its children.
            if (!preference.isVisible()) continue;
            CharSequence summary = preference.getSummary();
            // Prints "title | summary", or only the title when there is no summary. A null title
            // prints as "null".
            System.out.println(indent + preference.getTitle() + (summary == null ? "" : " | " + summary));
            if (preference.getTitle() != null) titled++;
            // Recurses into nested groups with two more spaces of indent and adds their counts.
            if (preference instanceof PreferenceGroup) titled += show((PreferenceGroup) preference, indent + "  ");
        }
        return titled;
    }
}
