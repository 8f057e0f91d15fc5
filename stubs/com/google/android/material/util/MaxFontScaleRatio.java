/* Stand-in for the maker's SESL material library class (not in the tree, not served): the largest font scale a
 * text may follow. */
package com.google.android.material.util;

public final class MaxFontScaleRatio {
    private final float ratio;

    public MaxFontScaleRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }
}
