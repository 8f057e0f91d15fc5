/*
 * Mutable display record like DisplayInfo but without orientation, plus a dirty flag and
 * updateDpRes, which derives the dp resolution pair from the stored pixel size and density.
 * Callers set width, height and density before calling updateDpRes, and dpRes stays null until
 * that call. The dirty flag is not volatile and is left out of equals, hashCode and toString, so
 * records differing only in it compare equal.
 */
package app.performance.settings;

import kotlin.Pair;

public final class DpResDisplayInfo {
    public boolean dirty;
    public volatile float density;
    public volatile int densityDPI;
    public volatile Pair dpRes;
    public volatile int height;
    public volatile int rotation;
    public volatile int width;

    public DpResDisplayInfo() {
        this.width = 0;
        this.height = 0;
        this.rotation = 0;
        this.density = 0.0f;
        this.densityDPI = 0;
        this.dpRes = null;
    }

    // Converts the pixel size to dp; a zero density gives 0.
    public final void updateDpRes() {
        // Density is read once per axis, so a concurrent write can make width and height use
        // different densities. Example: 1080 x 2340 px at density 2.625 gives 411.4 and 891.4,
        // which the int cast truncates to Pair(411, 891).
        float currentDensity = this.density;
        int heightDp = 0;
        Integer widthDp = currentDensity == 0.0f ? 0 : Integer.valueOf((int) (this.width / currentDensity));
        float heightDensity = this.density;
        if (heightDensity != 0.0f) {
            heightDp = Integer.valueOf((int) (this.height / heightDensity));
        }
        this.dpRes = new Pair(widthDp, heightDp);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DpResDisplayInfo)) {
            return false;
        }
        DpResDisplayInfo dpResDisplayInfo = (DpResDisplayInfo) obj;
        if (this.width != dpResDisplayInfo.width) {
            return false;
        }
        if (this.height != dpResDisplayInfo.height) {
            return false;
        }
        if (this.rotation != dpResDisplayInfo.rotation) {
            return false;
        }
        if (Float.compare(this.density, dpResDisplayInfo.density) != 0) {
            return false;
        }
        if (this.densityDPI != dpResDisplayInfo.densityDPI) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.dpRes, dpResDisplayInfo.dpRes);
    }

    public final int hashCode() {
        int combineFloat = ((((((Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height)) * 31) + Integer.hashCode(this.rotation)) * 31) + Float.hashCode(this.density)) * 31;
        return ((combineFloat) + Integer.hashCode(this.densityDPI)) * 31 + (this.dpRes == null ? 0 : this.dpRes.hashCode());
    }

    public final String toString() {
        int width = this.width;
        int height = this.height;
        int rotation = this.rotation;
        float density = this.density;
        int densityDpi = this.densityDPI;
        Pair dpRes = this.dpRes;
        // The output starts with the DisplayInfo( prefix, so it differs from DisplayInfo text only
        // by the absent orientation entry.
        StringBuilder sb = new StringBuilder("DisplayInfo(width=").append(width).append(", height=").append(height).append(", rotation=");
        sb.append(rotation);
        sb.append(", density=");
        sb.append(density);
        sb.append(", densityDPI=");
        sb.append(densityDpi);
        sb.append(", dpRes=");
        sb.append(dpRes);
        sb.append(")");
        return sb.toString();
    }
}
