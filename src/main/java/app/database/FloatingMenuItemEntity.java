/*
 * Immutable value for a floating menu entry holding a key name, an integer type and a position;
 * equality, hashing and the text form cover all three fields.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingMenuItemEntity {

    public final String keyName;
    public final int type;
    public final int orderIndex;

    public FloatingMenuItemEntity(String keyName, int type, int orderIndex) {
        // Only the key needs a null check, and it lets hashCode call keyName.hashCode directly.
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        this.keyName = keyName;
        this.type = type;
        this.orderIndex = orderIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatingMenuItemEntity)) {
            return false;
        }
        FloatingMenuItemEntity floatingMenuItemEntity = (FloatingMenuItemEntity) other;
        if (!Intrinsics.areEqual(keyName, floatingMenuItemEntity.keyName)) {
            return false;
        }
        // Fields are compared in declaration order, returning false at the first mismatch.
        if (type != floatingMenuItemEntity.type) {
            return false;
        }
        return orderIndex == floatingMenuItemEntity.orderIndex;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((key hash × 31) + type) × 31 + index; key hash 1, type 2 and index
        // 3 give 33 × 31 + 3 = 1026.
        return Integer.hashCode(orderIndex) + ((keyName.hashCode() * 31) + Integer.hashCode(type)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FloatingMenuItemEntity(keyName=");
        sb.append(keyName);
        sb.append(", type=");
        sb.append(type);
        sb.append(", orderIndex=");
        sb.append(orderIndex);
        sb.append(")");
        return sb.toString();
    }
}
