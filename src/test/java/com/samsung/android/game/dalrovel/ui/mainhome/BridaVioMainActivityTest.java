/*
 * Checks the launch path: the entry activity forwards to BridaVioMainActivity and finishes, and
 * the home screen's settings button starts SettingSolteZoMainActivity. The Intent captured from
 * the entry is reused to build the home screen, so the home screen starts as if launched by the
 * entry.
 */
package com.samsung.android.game.dalrovel.ui.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridaVioMainActivityTest {
    @Test
    public void entryOpensTheHomeWhoseSettingsButtonOpensTheSettingsScreen() {
        BridaVioEntryActivity entry = Robolectric.buildActivity(BridaVioEntryActivity.class).setup().get();
        Intent home = shadowOf(entry).getNextStartedActivity();
        assertEquals(BridaVioMainActivity.class.getName(), home.getComponent().getClassName());
        // The entry finishes during setup, so it does not stay on the back stack under the home
        // screen.
        assertTrue(entry.isFinishing());

        BridaVioMainActivity main = Robolectric.buildActivity(BridaVioMainActivity.class, home).setup().get();
        main.findViewById(R.id.brida_vio_settings_button).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingSolteZoMainActivity.class.getName(), settings.getComponent().getClassName());
    }
}
