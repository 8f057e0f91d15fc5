// Stand-in for the policy check of the device maker's analytics SDK (not served by any registry). A device without
// that SDK has no analytics policy enabled.
package app.policy;

import android.content.Context;

public final class AnalyticsPolicy {
    private AnalyticsPolicy() {
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
