/*
 * Runs SettingBlockDuringGameActivity under Robolectric with the setting_called_by_xcloud extra to
 * check the edge-panel switch. It must start unchecked and show its row pressed once the main
 * looper has run for 400 ms. A click must then check it and store true under the same key in
 * SharedPrefs.
 */
package app.dalrovel.flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import app.boost.SharedPrefs;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat;
import com.samsung.android.game.dalrovel.setting.ui.SettingBlockDuringGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingBlockDuringGamePreferenceFragmentTest {

    @Test
    public void tappingTheEdgePanelSwitchStoresTheBlockForTheGameFeatures() {
        // the block-during-game screen as the cloud-gaming app opens it: the flag rides on the intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingBlockDuringGameActivity.class)
                .putExtra("setting_called_by_xcloud", true);
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // under R.id.rootLayout and its preferences exist before they are looked up.
        SettingBlockDuringGameActivity activity = Robolectric.buildActivity(SettingBlockDuringGameActivity.class, intent).setup().get();
        SettingBlockDuringGamePreferenceFragment fragment =
                (SettingBlockDuringGamePreferenceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rootLayout);

        CSwitchPreferenceCompat edge = fragment.findPreference("pref_setting_edge_touch_lock_on");
        assertFalse(edge.isChecked());
        // opened from the cloud-gaming app, the edge-panel row flashes once it is shown
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        RecyclerView list = fragment.getListView();
        // The row is found by the preference's adapter position, which is what the list's view
        // holders are indexed by.
        int row = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(edge);
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.isPressed());

        // performClick toggles the switch as a tap would. The asserts that follow check both the
        // preference's checked state and the value saved under the preference key.
        edge.performClick();

        assertTrue(edge.isChecked());
        assertTrue(SharedPrefs.getBoolean(activity, "pref_setting_edge_touch_lock_on", false));
    }
}
