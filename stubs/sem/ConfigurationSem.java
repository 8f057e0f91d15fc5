// Stand-in for the device maker's sem* fields of android.content.res.Configuration, read with the
// receiver first. A device without them: desktop mode off (0) and the main display type (0).
package sem;

import android.content.res.Configuration;

public final class ConfigurationSem {
    private ConfigurationSem() {
    }

    public static int semDesktopModeEnabled(Configuration configuration) {
        return 0;
    }

    public static int semDisplayDeviceType(Configuration configuration) {
        return 0;
    }
}
