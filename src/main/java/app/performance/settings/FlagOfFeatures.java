/*
 * Immutable set of five booleans describing one feature: whether it is available, forced, using a
 * package value, enabled by the user, and enabled. Equality and hashing cover all five, so two
 * flags match only when every boolean matches. PerformanceModeData reads available, forced and
 * usingPackageValue from these to report each feature's state.
 */
package app.performance.settings;


public final class FlagOfFeatures {
    public final boolean available;
    public final boolean forced;
    public final boolean usingPackageValue;
    public final boolean enabledByUser;
    public final boolean enabled;

    /**
     * The booleans are taken positionally with no checks, so swapped arguments still compile. Keep
     * the order available, forced, usingPackageValue, enabledByUser, enabled.
     */
    public FlagOfFeatures(boolean available, boolean forced, boolean usingPackageValue, boolean enabledByUser, boolean enabled) {
        this.available = available;
        this.forced = forced;
        this.usingPackageValue = usingPackageValue;
        this.enabledByUser = enabledByUser;
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagOfFeatures)) {
            return false;
        }
        FlagOfFeatures flagOfFeatures = (FlagOfFeatures) obj;
        if (this.available != flagOfFeatures.available) {
            return false;
        }
        if (this.forced != flagOfFeatures.forced) {
            return false;
        }
        if (this.usingPackageValue != flagOfFeatures.usingPackageValue) {
            return false;
        }
        if (this.enabledByUser != flagOfFeatures.enabledByUser) {
            return false;
        }
        return this.enabled == flagOfFeatures.enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. Each field is folded in with a
        // factor of 31 in declaration order, with enabled added last.
        return Boolean.hashCode(this.enabled) + ((((((Boolean.hashCode(this.available) * 31) + Boolean.hashCode(this.forced)) * 31) + Boolean.hashCode(this.usingPackageValue)) * 31) + Boolean.hashCode(this.enabledByUser)) * 31;
    }

    public final String toString() {
        boolean available = this.available;
        boolean forced = this.forced;
        boolean usingPackageValue = this.usingPackageValue;
        boolean enabledByUser = this.enabledByUser;
        boolean enabled = this.enabled;
        StringBuilder sb = new StringBuilder("FlagOfFeatures(available=").append(available).append(", forced=").append(forced).append(", usingPackageValue=");
        sb.append(usingPackageValue);
        sb.append(", enabledByUser=");
        sb.append(enabledByUser);
        sb.append(", enabled=");
        sb.append(enabled);
        sb.append(")");
        return sb.toString();
    }
}
