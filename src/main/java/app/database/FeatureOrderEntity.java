/*
 * Immutable value pairing a feature key with its position in an ordering; equality, hashing and
 * the text form all cover both fields, so two instances match only when key and index both do.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureOrderEntity {

    public final String featureKey;
    public final int orderIndex;

    public FeatureOrderEntity(String featureKey, int orderIndex) {
        // A null key is rejected here, which lets equals and hashCode use the key without null
        // checks.
        Intrinsics.checkNotNullParameter(featureKey, "featureKey");
        this.featureKey = featureKey;
        this.orderIndex = orderIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeatureOrderEntity)) {
            return false;
        }
        FeatureOrderEntity featureOrderEntity = (FeatureOrderEntity) other;
        if (!Intrinsics.areEqual(featureKey, featureOrderEntity.featureKey)) {
            return false;
        }
        return orderIndex == featureOrderEntity.orderIndex;
    }

    @Override
    public final int hashCode() {
        // Key hash times 31 plus the index; a key hashing to 10 with index 2 gives 312.
        return Integer.hashCode(orderIndex) + (featureKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FeatureOrderEntity(featureKey=" + featureKey + ", orderIndex=" + orderIndex + ")";
    }
}
