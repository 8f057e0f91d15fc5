/*
 * Builds DeveloperActivity through setup (create, start, resume) and checks that its controls
 * write to the "DEVELOPER" preferences. Turning on the STG switch stores isInSTG true, and
 * choosing spinner position 1 stores splitMode 1.
 */
package com.samsung.android.game.dalrovel.develop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {

    @Test
    public void stgSwitchIsStoredInTheDeveloperPreferences() {
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        assertFalse(activity.binding.stgSwitch.isChecked());

        // Setting the checked state in code fires the switch's change listener, and its write is
        // readable right after.
        activity.binding.stgSwitch.setChecked(true);

        assertTrue(activity.getSharedPreferences("DEVELOPER", Context.MODE_PRIVATE).getBoolean("isInSTG", false));
    }

    @Test
    public void theChosenSplitModeIsStored() {
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        activity.binding.splitModeSpinner.setSelection(1);
        // Spinner selection callbacks are posted to the main looper, so it is idled before the
        // preference is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSharedPreferences("DEVELOPER", Context.MODE_PRIVATE).getInt("splitMode", -1));
    }
}
