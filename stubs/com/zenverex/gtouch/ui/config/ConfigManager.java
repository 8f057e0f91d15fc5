/* Stand-in for the gamepad SDK's configuration manager: one in-memory screen configuration, nothing stored. */
package com.zenverex.gtouch.ui.config;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final JSONConfigEntry.ScreenConfig screenConfig = new JSONConfigEntry.ScreenConfig();

    public static ConfigManager getInstance() { return INSTANCE; }

    public JSONConfigEntry.ScreenConfig getScreenConfig() { return screenConfig; }
}
