// Stand-in for the maker's analytics SDK (SamsungAnalytics), which no registry serves.
// It behaves like a device without the analytics service: logs are dropped.
package com.samsung.context.sdk.samsunganalytics;

import java.util.Map;

public final class SamsungAnalytics {
    private static final SamsungAnalytics INSTANCE = new SamsungAnalytics();

    public static SamsungAnalytics getInstance() {
        return INSTANCE;
    }

    public int sendLog(Map<String, String> log) {
        return -1;
    }
}
