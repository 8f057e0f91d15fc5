// Stand-in for the tracker singleton of the device maker's analytics SDK (not served by any registry). Like a device
// without that SDK, it keeps the configuration it was built with and sends nothing.
package app.analytics;

import android.app.Application;

public class SATracker {
    public static SATracker instance;

    public final Core core;

    public SATracker(Application application, AnalyticsConfig config) {
        core = new Core(config);
    }

    public static SATracker getInstance() {
        return instance;
    }

    /** Sends one built log; without the SDK nothing is sent. */
    public void sendLog(java.util.Map<String, String> log) {
    }

    /** The SDK's core, holding the configuration. */
    public static class Core {
        public final Object config;

        Core(Object config) {
            this.config = config;
        }
    }
}
