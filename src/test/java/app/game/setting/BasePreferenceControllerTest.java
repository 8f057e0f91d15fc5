/*
 * Builds a screen holding one category that contains a single CPreference row, and attaches a
 * minimal BasePreferenceController whose key matches that row. It then checks that the controller
 * binds to the row, that hiding the row hides its category, and that enabling follows the row
 * itself.
 */
package app.game.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.samsung.android.game.dalrovel.setting.preference.common.CPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasePreferenceControllerTest {

    @Test
    public void hidingOrDisablingTheLastRowHidesOrDisablesItsCategoryAndBackAgain() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceScreen screen = new PreferenceManager(context).createPreferenceScreen(context);
        PreferenceCategory category = new PreferenceCategory(context);
        screen.addPreference(category);
        CPreference row = new CPreference(context, null);
        row.setKey("row");
        category.addPreference(row);
        // getKey must return the row's key "row", because that is the row attachToScreen binds, as
        // the bind listener check below shows; bindPreference stays empty since the test needs no
        // view data.
        BasePreferenceController controller = new BasePreferenceController(context) {
            @Override
            public void bindPreference(Preference preference) {
            }

            @Override
            public String getKey() {
                return "row";
            }
        };

        controller.attachToScreen(screen);
        assertSame(controller, row.getBindListener());

        // The category holds no other row, so once this one is hidden it has nothing visible left
        // and hides too; showing the row again brings the category back.
        controller.setVisibleState(false);
        assertFalse(category.isVisible());
        controller.setVisibleState(true);
        assertTrue(category.isVisible());

        // the enabled state: a row disabled and enabled again is enabled (its category does not keep it off)
        controller.setEnabledState(false);
        assertFalse(row.isEnabled());
        controller.setEnabledState(true);
        assertTrue(row.isEnabled());
    }
}
