// Stand-in for the device maker's sem* members of android.provider.Settings.System, called with the
// receiver first. Without the per-user variant the setting is read for the calling user.
package sem;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsSystemSem {
    private SettingsSystemSem() {
    }

    public static int semGetIntForUser(ContentResolver resolver, String name, int def, int userId) {
        return Settings.System.getInt(resolver, name, def);
    }
}
