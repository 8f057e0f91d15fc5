/*
 * Value object pairing a tag with a GridSpanProvider; equals compares both. hashCode and toString
 * also mix in fixed values for item width, margin and span bounds that are not stored in any
 * field.
 */
package app.floating;


public final class AutoSpanConfig {
    public final String tag;
    public final GridSpanProvider orientationSpanProvider;

    public AutoSpanConfig(String tag, GridSpanProvider GridSpanProvider) {
        this.tag = tag;
        this.orientationSpanProvider = GridSpanProvider;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoSpanConfig)) {
            return false;
        }
        AutoSpanConfig autoSpanConfig = (AutoSpanConfig) obj;
        // GridSpanProvider does not override equals, so two configs match only when they share the
        // same provider instance; a null tag here throws NullPointerException.
        return this.tag.equals(autoSpanConfig.tag) && this.orientationSpanProvider.equals(autoSpanConfig.orientationSpanProvider);
    }

    @Override
    public final int hashCode() {
        return this.orientationSpanProvider.hashCode() + (((((((Integer.hashCode(0) * 31) + Integer.hashCode(0)) * 31 + Integer.hashCode(1)) * 31) + Integer.hashCode(Integer.MAX_VALUE)) * 31) + this.tag.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "AutoSpanConfig(itemWidthDp=0, itemMarginDp=0, minSpanCount=1, maxSpanCount=2147483647, tag=" + this.tag + ", orientationSpanProvider=" + this.orientationSpanProvider + ")";
    }
}
