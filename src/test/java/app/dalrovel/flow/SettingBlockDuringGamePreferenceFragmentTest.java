package app.dalrovel.flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.boost.SharedPrefs;

import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingBlockDuringGamePreferenceFragmentTest {

    @Test
    public void tappingTheEdgePanelSwitchStoresTheBlockForTheGameFeatures() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.preference.R.style.PreferenceThemeOverlay);
        SettingBlockDuringGamePreferenceFragment fragment = new SettingBlockDuringGamePreferenceFragment();
        Bundle args = new Bundle();
        args.putBoolean("setting_called_by_xcloud", true);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        CSwitchPreferenceCompat edge = fragment.findPreference("pref_setting_edge_touch_lock_on");
        assertFalse(edge.isChecked());
        edge.performClick();

        assertTrue(edge.isChecked());
        assertTrue(SharedPrefs.getBoolean(activity, "pref_setting_edge_touch_lock_on", false));
        // Opened from the cloud-gaming app: the edge-panel row is highlighted when it is bound.
        assertTrue(fragment.getControllers().get("pref_setting_edge_touch_lock_on").pendingHighlight);
    }
}
