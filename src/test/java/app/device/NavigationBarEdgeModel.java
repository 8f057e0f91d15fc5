package app.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays a model with a navigation bar (not hardware keys) and edge panels: its feature table names a
 * navigation-bar theme and an edge configuration. Tests that play a model share this one, since the
 * program reads the table once per process.
 */
@Implements(className = "com.samsung.android.feature.SemFloatingFeature", isInAndroidSdk = false)
public class NavigationBarEdgeModel {
    @Implementation
    public String getString(String tag) {
        switch (tag) {
            case "SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_NAVIGATION_BAR_THEME": return "theme";
            case "SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE": return "people,apps";
            default: return "";
        }
    }
}
