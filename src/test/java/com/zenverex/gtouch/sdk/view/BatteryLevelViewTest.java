/*
 * Sets battery levels and the charging flag on BatteryLevelView, then checks which drawable
 * resource it shows. The shadow records the resource id the current drawable came from. The
 * expected ids show levels clamped into 1..5 and the charging icon taking precedence over the
 * level.
 */
package com.zenverex.gtouch.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zenverex.gtouch.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryLevelViewTest {

    /**
     * The drawable's source resource id, which is easier to compare than the drawable itself.
     */
    private static int shown(BatteryLevelView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Levels are clamped to 1..5; charging shows the charging icon and the level comes back afterwards. */
    @Test
    public void levelIsClampedAndChargingOverridesIt() {
        BatteryLevelView view = new BatteryLevelView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // 7 is above the top level, so it shows the level-5 icon.
        view.setBatteryLevel(7);
        assertEquals(R.drawable.gtouch_ic_battery_level_5_white, shown(view));
        // 0 is below the range, but while charging is on the charging icon is shown in any case.
        view.setBatteryLevel(0);
        view.setCharging(true);
        assertEquals(R.drawable.gtouch_ic_battery_level_charging_white, shown(view));
        view.setCharging(false);
        // When charging ends, the stored 0 comes back clamped to level 1.
        assertEquals(R.drawable.gtouch_ic_battery_level_1_white, shown(view));
    }
}
