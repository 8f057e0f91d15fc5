/*
 * Checks that SettingsReader looks a key up only in the table of the scope it is given.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsReaderTest {
    @Test
    public void eachScopeReadsItsOwnTable() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Global.putString(context.getContentResolver(), "game_mode_key", "1");
        SettingsReader reader = new SettingsReader(context);
        assertEquals("1", reader.getSetting(GlobalSettingsTable.INSTANCE, "game_mode_key"));
        // The key was written to the global table only, so the secure scope finds nothing and the
        // read returns null.
        assertNull(reader.getSetting(SecureSettingsScope.INSTANCE, "game_mode_key"));
    }
}
