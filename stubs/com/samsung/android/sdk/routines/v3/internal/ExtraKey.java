/* Stand-in for the maker's Routines SDK extra keys (not in the tree, not served). */
package com.samsung.android.sdk.routines.v3.internal;

public enum ExtraKey {
    INITIAL_ORIENTATION("initial_orientation"),
    ANCHOR_POINT("anchor_point");

    private final String value;

    ExtraKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
