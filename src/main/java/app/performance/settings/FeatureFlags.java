/*
 * Immutable bundle of five FlagOfFeatures, one each for siopMode, allowMoreHeat, resolution, dfs
 * and gfi. PerformanceModeData holds two of these bundles and reads their flags to build its log
 * string. Equality compares each pair of flags with a null-tolerant check.
 */
package app.performance.settings;

public final class FeatureFlags {
    public final FlagOfFeatures siopMode;
    public final FlagOfFeatures allowMoreHeat;
    public final FlagOfFeatures resolution;
    public final FlagOfFeatures dfs;
    public final FlagOfFeatures gfi;

    public FeatureFlags(FlagOfFeatures siopMode, FlagOfFeatures allowMoreHeat, FlagOfFeatures resolution, FlagOfFeatures dfs, FlagOfFeatures gfi) {
        this.siopMode = siopMode;
        this.allowMoreHeat = allowMoreHeat;
        this.resolution = resolution;
        this.dfs = dfs;
        this.gfi = gfi;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeatureFlags)) {
            return false;
        }
        FeatureFlags featureFlags = (FeatureFlags) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.siopMode, featureFlags.siopMode)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.allowMoreHeat, featureFlags.allowMoreHeat)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.resolution, featureFlags.resolution)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dfs, featureFlags.dfs)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.gfi, featureFlags.gfi);
    }

    public final int hashCode() {
        // Every flag is dereferenced here, so hashCode needs all five non-null. equals and
        // toString accept nulls, and toString prints them as null.
        return this.gfi.hashCode() + ((this.dfs.hashCode() + ((this.resolution.hashCode() + ((this.allowMoreHeat.hashCode() + (this.siopMode.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Each flag is rendered by its own toString, giving nested FlagOfFeatures(...) text for
        // every field.
        return "FeatureFlags(siopMode=" + this.siopMode + ", allowMoreHeat=" + this.allowMoreHeat + ", resolution=" + this.resolution + ", dfs=" + this.dfs + ", gfi=" + this.gfi + ")";
    }
}
