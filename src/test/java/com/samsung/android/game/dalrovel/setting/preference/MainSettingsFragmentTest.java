/*
 * Checks that a tapped row in MainSettingsFragment starts SettingsActivity only after a short
 * delay, and that leaving the screen within that delay cancels the launch. The fragment is added
 * with the framework fragment manager to a plain resumed Activity, and clicks go straight to
 * onPreferenceClick with the fragment's own preference fields.
 */
package com.samsung.android.game.dalrovel.setting.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.samsung.android.game.dalrovel.setting.activity.SettingsActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsFragmentTest {
    @Test
    public void aTappedRowOpensItsPageUnlessTheScreenIsLeftFirst() {
        // not laid out: the rows' switch layout is the device's own
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start().resume();
        MainSettingsFragment fragment = new MainSettingsFragment();
        // commitNow attaches the fragment synchronously, so its preference fields exist before the
        // click.
        controller.get().getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.onPreferenceClick(fragment.mDalroVelPreference);
        // Advances the main looper's clock 400 ms so that work the click scheduled within that
        // time runs before the check.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), page.getComponent().getClassName());
        // The deeplink extra names the page that SettingsActivity opens.
        assertEquals("FRAGMENT_GAME_TOOLS", page.getStringExtra("deeplink"));

        // the user taps the other row and leaves before its page opens
        fragment.onPreferenceClick(fragment.mGameHomePreference);
        // The activity is destroyed before the 400 ms pass, so whatever the second tap scheduled
        // must not start anything.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
