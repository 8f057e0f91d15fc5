package com.samsung.android.game.dalrovel.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
    }
}
