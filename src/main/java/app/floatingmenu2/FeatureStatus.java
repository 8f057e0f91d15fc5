/*
 * Feature event carrying a non-null list of features, with equality and hashing delegated to that
 * list.
 */
package app.floatingmenu2;

import java.util.List;

public final class FeatureStatus
extends FeatureEvent {
    public final List features;

    public FeatureStatus(List features) {
        // A null list throws here, which lets hashCode call features.hashCode() without a check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(features, "features");
        this.features = features;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeatureStatus)) {
            return false;
        }
        FeatureStatus featureStatus = (FeatureStatus)obj;
        // List equality is element-wise and ordered, so the same features in a different order
        // make two statuses unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.features, (Object)featureStatus.features)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.features.hashCode();
    }

    public final String toString() {
        return "FeatureStatus(features=" + this.features + ")";
    }
}
