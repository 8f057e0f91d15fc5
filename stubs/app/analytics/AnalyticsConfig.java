// Stand-in for the configuration object of the device maker's analytics SDK (not served by any registry). It only
// carries the two settings the Application sets.
package app.analytics;

public class AnalyticsConfig {
    public int dispatchMode;
    public boolean enabled;
}
