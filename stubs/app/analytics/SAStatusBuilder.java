// Stand-in for the status-log builder of the device maker's analytics SDK (not served by any registry): it only
// collects the status keys it is given.
package app.analytics;

import java.util.HashMap;

public class SAStatusBuilder {
    public final HashMap<String, String> values = new HashMap<>();

    public SAStatusBuilder(int kind) {
    }

    public SAStatusBuilder addKey(String key) {
        values.put(key, "");
        return this;
    }
}
