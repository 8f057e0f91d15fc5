package app.floating;

import app.common.ExtraLogger;
import app.core.LogUtil;

public final class AutoSpanConfig {
    public final String tag;
    public final GridSpanProvider orientationSpanProvider;

    public AutoSpanConfig(String tag, GridSpanProvider GridSpanProvider) {
        this.tag = tag;
        this.orientationSpanProvider = GridSpanProvider;
    }

    /**
     * GridSpanProvider does not override equals, so two configs match only when they share the
     * same provider instance and equal tags.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoSpanConfig)) {
            return false;
        }
        AutoSpanConfig autoSpanConfig = (AutoSpanConfig) obj;
        return this.tag.equals(autoSpanConfig.tag) && this.orientationSpanProvider.equals(autoSpanConfig.orientationSpanProvider);
    }

    @Override
    public final int hashCode() {
        // Only tag and provider vary. The other inputs are fixed values matching the constants
        // printed by toString.
        return this.orientationSpanProvider.hashCode() + LogUtil.combineHash(this.tag, ExtraLogger.combineHash(Integer.MAX_VALUE, ExtraLogger.combineHash(1, ExtraLogger.combineHash(0, Integer.hashCode(0) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Width, margin and span bounds are fixed text here, not fields.
        return "AutoSpanConfig(itemWidthDp=0, itemMarginDp=0, minSpanCount=1, maxSpanCount=2147483647, tag=" + this.tag + ", orientationSpanProvider=" + this.orientationSpanProvider + ")";
    }
}
