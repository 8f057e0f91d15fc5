/*
 * Immutable record of one feature key and four flags (enabled, available, navigable, description
 * hidden), with equality, hashing and text over all five fields. The key must be non-null. The
 * flags are independent, so any of the sixteen combinations can be built.
 */
package app.model;


public final class FeatureStatus {
    public final String featureKey;
    public final boolean isEnabled;
    public final boolean isAvailable;
    public final boolean isNavigable;
    public final boolean isDescriptionNotDisplayed;

    public FeatureStatus(
            String featureKey,
            boolean isEnabled,
            boolean isAvailable,
            boolean isNavigable,
            boolean isDescriptionNotDisplayed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featureKey, "featureKey");
        this.featureKey = featureKey;
        this.isEnabled = isEnabled;
        this.isAvailable = isAvailable;
        this.isNavigable = isNavigable;
        this.isDescriptionNotDisplayed = isDescriptionNotDisplayed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeatureStatus)) {
            return false;
        }
        // Compares the key first, then each flag in declaration order, and returns false at the
        // first difference.
        FeatureStatus featureStatus = (FeatureStatus) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.featureKey, featureStatus.featureKey)) {
            return false;
        }
        if (this.isEnabled != featureStatus.isEnabled) {
            return false;
        }
        if (this.isAvailable != featureStatus.isAvailable) {
            return false;
        }
        if (this.isNavigable != featureStatus.isNavigable) {
            return false;
        }
        return this.isDescriptionNotDisplayed == featureStatus.isDescriptionNotDisplayed;
    }

    @Override
    public final int hashCode() {
        // Chains the key hash and the four flag hashes in declaration order with a factor of 31,
        // and adds the last flag unmultiplied. Each flag contributes 1231 when true or 1237 when
        // false, so two statuses that differ in exactly one flag always hash differently.
        return Boolean.hashCode(this.isDescriptionNotDisplayed) +
                (((((((this.featureKey.hashCode() * 31) + Boolean.hashCode(this.isEnabled)) * 31) + Boolean.hashCode(this.isAvailable)) * 31) + Boolean.hashCode(this.isNavigable)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("FeatureStatus(featureKey=");
        m.append(this.featureKey);
        m.append(", isEnabled=");
        m.append(this.isEnabled);
        m.append(", isAvailable=");
        m.append(this.isAvailable);
        m.append(", isNavigable=");
        m.append(this.isNavigable);
        m.append(", isDescriptionNotDisplayed=");
        m.append(this.isDescriptionNotDisplayed);
        m.append(")");
        return m.toString();
    }
}
