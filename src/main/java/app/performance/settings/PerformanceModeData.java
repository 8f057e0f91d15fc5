/*
 * Immutable performance-mode state: two FeatureFlags sets plus custom values for performance, DSS,
 * DFS and GFI. featureFlags supplies the available bit for DSS, DFS and GFI, while
 * performanceFlags supplies the forced and usingPackageValue bits. toString combines both sets
 * into one log line with a bracketed section per mode. Equality and hashing cover all six fields,
 * and hashing requires both flag sets to be non-null.
 */
package app.performance.settings;


public final class PerformanceModeData {
    public final FeatureFlags featureFlags;
    public final FeatureFlags performanceFlags;
    public final int performanceValue;
    public final int dssValue;
    public final int dfsValue;
    public final boolean gfiValue;

    public PerformanceModeData(FeatureFlags featureFlags, FeatureFlags performanceFlags, int performanceValue, int dssValue, int dfsValue, boolean gfiValue) {
        this.featureFlags = featureFlags;
        this.performanceFlags = performanceFlags;
        this.performanceValue = performanceValue;
        this.dssValue = dssValue;
        this.dfsValue = dfsValue;
        this.gfiValue = gfiValue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerformanceModeData)) {
            return false;
        }
        PerformanceModeData performanceModeData = (PerformanceModeData) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.featureFlags, performanceModeData.featureFlags)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.performanceFlags, performanceModeData.performanceFlags)) {
            return false;
        }
        if (this.performanceValue != performanceModeData.performanceValue) {
            return false;
        }
        if (this.dssValue != performanceModeData.dssValue) {
            return false;
        }
        if (this.dfsValue != performanceModeData.dfsValue) {
            return false;
        }
        return this.gfiValue == performanceModeData.gfiValue;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.gfiValue) + (((((((this.performanceFlags.hashCode() + (this.featureFlags.hashCode() * 31)) * 31) + Integer.hashCode(this.performanceValue)) * 31) + Integer.hashCode(this.dssValue)) * 31) + Integer.hashCode(this.dfsValue)) * 31;
    }

    public final String toString() {
        // Performance mode counts as available only when performanceFlags forces neither siopMode
        // nor allowMoreHeat. With siop forced false and heat forced true, it prints false. Its UPV
        // column comes from siopMode alone.
        FlagOfFeatures performanceSiop = this.performanceFlags.siopMode;
        FlagOfFeatures performanceHeat = this.performanceFlags.allowMoreHeat;
        boolean performanceAvailable = !performanceSiop.forced && !performanceHeat.forced;
        boolean performanceUsesPackageValue = performanceSiop.usingPackageValue;
        FlagOfFeatures performanceResolution = this.performanceFlags.resolution;
        // The header names three columns after the mode name, and the performance section prints
        // three. DSS, DFS and GFI each print four: feature availability, not-forced,
        // usingPackageValue, then the custom value.
        StringBuilder sb = new StringBuilder("mode data [name: available: UPV: customValue] = [performanceMode: ");
        sb.append(performanceAvailable);
        sb.append(": ");
        sb.append(performanceUsesPackageValue);
        sb.append(": ");
        sb.append(this.performanceValue);
        sb.append("] [DSS: ");
        // Availability is taken from featureFlags, while the forced and package-value bits come
        // from performanceFlags. The same split repeats for DFS and GFI below.
        FlagOfFeatures featureResolution = this.featureFlags.resolution;
        sb.append(featureResolution.available);
        sb.append(": ");
        // !forced prints true when performanceFlags does not force resolution. So an available,
        // unforced, package-valued DSS with value 1 prints [DSS: true: true: true: 1].
        sb.append(!performanceResolution.forced);
        sb.append(": ");
        sb.append(performanceResolution.usingPackageValue);
        sb.append(": ");
        sb.append(this.dssValue);
        sb.append("] [DFS: ");
        FlagOfFeatures featureDfs = this.featureFlags.dfs;
        sb.append(featureDfs.available);
        sb.append(": ");
        FlagOfFeatures performanceDfs = this.performanceFlags.dfs;
        sb.append(!performanceDfs.forced);
        sb.append(": ");
        sb.append(performanceDfs.usingPackageValue);
        sb.append(": ");
        sb.append(this.dfsValue);
        sb.append("] [GFI: ");
        FlagOfFeatures featureGfi = this.featureFlags.gfi;
        sb.append(featureGfi.available);
        sb.append(": ");
        FlagOfFeatures performanceGfi = this.performanceFlags.gfi;
        sb.append(!performanceGfi.forced);
        sb.append(": ");
        sb.append(performanceGfi.usingPackageValue);
        sb.append(": ");
        sb.append(this.gfiValue);
        sb.append("] ");
        return sb.toString();
    }
}
