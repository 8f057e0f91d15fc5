// Stand-in for the maker's SemCscFeature (the carrier/region feature table). A device without the table
// has no keys: every lookup answers the given default.
package com.samsung.android.feature;

public class SemCscFeature {
    private static final SemCscFeature INSTANCE = new SemCscFeature();

    public static SemCscFeature getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String tag, boolean defaultValue) {
        return defaultValue;
    }

    public String getString(String tag, String defaultValue) {
        return defaultValue;
    }
}
