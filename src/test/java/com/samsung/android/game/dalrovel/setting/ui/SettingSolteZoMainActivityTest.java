package com.samsung.android.game.dalrovel.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingSolteZoMainActivityTest {
    @Test
    public void toolsSettingActionOpensTheMainScreen() {
        Intent intent = new Intent("com.samsung.android.game.dalrovel.action.TOOLSSETTING");
        SettingSolteZoDefaultActivity forwarder = Robolectric.buildActivity(SettingSolteZoDefaultActivity.class, intent).setup().get();
        Intent next = shadowOf(forwarder).getNextStartedActivity();
        assertEquals(SettingSolteZoMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(forwarder.isFinishing());

        // the device's battery state, which the performance settings read
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        SettingSolteZoMainActivity main = Robolectric.buildActivity(SettingSolteZoMainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof SettingMainPreferenceFragment);

        // what the screen shows (README: run this test to see the program run)
        SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) main.getSupportFragmentManager().getFragments().get(0);
        System.out.println("Screen: " + main.getTitle());
        assertTrue(show(fragment.getPreferenceScreen(), "  ") > 0);

        // without the device's screen recorder the screenshot format offers jpg only, and the row is off
        androidx.preference.ListPreference format = fragment.getPreferenceScreen().findPreference(main.getString(com.samsung.android.game.dalrovel.R.string.settings_screen_shot_format));
        assertEquals(1, format.getEntries().length);
        assertTrue(!format.isEnabled());

        // a tap on "About" does what its controller says: it opens the about screen
        androidx.preference.Preference about = fragment.getPreferenceScreen().findPreference(main.getString(com.samsung.android.game.dalrovel.R.string.p1a_key_about));
        about.performClick();
        assertEquals(SettingAboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Prints each visible preference's title and summary; returns how many have a title. */
    private static int show(PreferenceGroup group, String indent) {
        int titled = 0;
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (!preference.isVisible()) continue;
            CharSequence summary = preference.getSummary();
            System.out.println(indent + preference.getTitle() + (summary == null ? "" : " | " + summary));
            if (preference.getTitle() != null) titled++;
            if (preference instanceof PreferenceGroup) titled += show((PreferenceGroup) preference, indent + "  ");
        }
        return titled;
    }
}
