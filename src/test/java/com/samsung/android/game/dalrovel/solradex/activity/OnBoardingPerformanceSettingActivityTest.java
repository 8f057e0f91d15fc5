/*
 * Starts the onboarding screen with the flags the in-game panel uses. It checks that the screen
 * records itself as shown in the preferences file the panel reads, and that the dialog's negative
 * button finishes the activity.
 */
package com.samsung.android.game.dalrovel.solradex.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingPerformanceSettingActivityTest {
    @Test
    public void theOnboardingShownOnceMarksItselfShownAndNotNowCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // as the in-game panel starts it on a device with the onboarding feature
        Intent intent = new Intent(app, OnBoardingPerformanceSettingActivity.class).setFlags(335544320);
        // A non-null result means the activity resolves from the package manager for this intent,
        // so the panel's start would find it.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        OnBoardingPerformanceSettingActivity onboarding = Robolectric.buildActivity(OnBoardingPerformanceSettingActivity.class, intent).setup().get();
        // Work posted during start-up runs before the flag is read.
        ShadowLooper.idleMainLooper();
        // the panel reads this before it starts the onboarding again
        assertTrue(app.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", 0).getBoolean("pref_hide_dialog_on_boarding_performance_setting", false));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button's handler may finish through posted work, so the looper runs before
        // isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(onboarding.isFinishing());
    }
}
