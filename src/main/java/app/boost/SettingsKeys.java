package app.boost;

import app.database.LazyFactory;
import app.device.FeatureFlags;

public abstract class SettingsKeys {
    public static final String settingsName;
    public static final g7.n_2 settingsKeyLazy;

    static {
        g7.n_2 flags = FeatureFlags.dalroVelEnabled;
        // Read in the static initializer, so the value is fixed when the class loads.
        settingsName = (String) FeatureFlags.navigationBarTheme.getValue();
        settingsKeyLazy = LazyFactory.lazyOf(new ConfigSupplier(13));
    }
}
