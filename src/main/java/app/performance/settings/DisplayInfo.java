/*
 * Mutable snapshot of a display's pixel size, rotation, orientation, density and dp resolution,
 * compared and hashed over all seven fields. Every field is volatile, so a single read or write is
 * seen across threads, but nothing makes a group of updates atomic. A new instance starts with
 * zeros and a null dpRes.
 */
package app.performance.settings;

import kotlin.Pair;

public final class DisplayInfo {
    public volatile float density;
    public volatile int densityDPI;
    public volatile Pair dpRes;
    public volatile int height;
    public volatile int orientation;
    public volatile int rotation;
    public volatile int width;

    public DisplayInfo() {
        this.width = 0;
        this.height = 0;
        this.rotation = 0;
        this.orientation = 0;
        this.density = 0.0f;
        this.densityDPI = 0;
        this.dpRes = null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayInfo)) {
            return false;
        }
        DisplayInfo displayInfo = (DisplayInfo) obj;
        if (this.width != displayInfo.width) {
            return false;
        }
        if (this.height != displayInfo.height) {
            return false;
        }
        if (this.rotation != displayInfo.rotation) {
            return false;
        }
        if (this.orientation != displayInfo.orientation) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==. This
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(this.density, displayInfo.density) != 0) {
            return false;
        }
        if (this.densityDPI != displayInfo.densityDPI) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.dpRes, displayInfo.dpRes);
    }

    public final int hashCode() {
        int combineFloat = ((((((((Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height)) * 31) + Integer.hashCode(this.rotation)) * 31) + Integer.hashCode(this.orientation)) * 31) + Float.hashCode(this.density)) * 31;
        // A null dpRes adds 0 instead of being dereferenced, matching the null-tolerant areEqual
        // check in equals.
        return ((combineFloat) + Integer.hashCode(this.densityDPI)) * 31 + (this.dpRes == null ? 0 : this.dpRes.hashCode());
    }

    public final String toString() {
        // Each volatile field is read once into a local, so the string shows one value per field.
        // Writes from another thread between these reads can still mix old and new state.
        int width = this.width;
        int height = this.height;
        int rotation = this.rotation;
        int orientation = this.orientation;
        float density = this.density;
        int densityDpi = this.densityDPI;
        Pair dpRes = this.dpRes;
        StringBuilder sb = new StringBuilder("DisplayInfo(width=").append(width).append(", height=").append(height).append(", rotation=");
        sb.append(rotation).append(", orientation=").append(orientation).append(", density=");
        sb.append(density);
        sb.append(", densityDPI=");
        sb.append(densityDpi);
        sb.append(", dpRes=");
        sb.append(dpRes);
        sb.append(")");
        return sb.toString();
    }
}
