/*
 * Opens the key-layout screen with no USB controller connected. It checks that the screen finishes
 * during setup and that its last toast is the device-disconnected string.
 */
package com.zenverex.gtouch.sdk.keycustom.x2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenverex.gtouch.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class X2ProXboxCustomActivityTest {

    /** Opened with no controller on USB, the key-layout screen says the controller is disconnected and closes. */
    @Test
    public void withoutControllerTheScreenCloses() {
        X2ProXboxCustomActivity activity = Robolectric.buildActivity(X2ProXboxCustomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), X2ProXboxCustomActivity.class)).setup().get();
        // The screen already finishes during setup, before any user action.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.gtouch_str_device_disconnect), ShadowToast.getTextOfLatestToast());
    }
}
