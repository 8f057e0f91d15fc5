/*
 * When the class loads, copies FeatureFlags.navigationBarTheme into settingsName once. It also
 * prepares settingsKeyLazy, whose value comes from ConfigSupplier(13) on first read.
 */
package app.boost;

import kotlin.LazyKt;
import app.device.FeatureFlags;

public abstract class SettingsKeys {
    public static final String settingsName;
    public static final kotlin.Lazy settingsKeyLazy;

    static {
        kotlin.Lazy flags = FeatureFlags.dalroVelEnabled;
        settingsName = (String) FeatureFlags.navigationBarTheme.getValue();
        settingsKeyLazy = LazyKt.lazy(new ConfigSupplier(13));
    }
}
