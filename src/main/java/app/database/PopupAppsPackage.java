/*
 * Immutable pairing of a package name with its order index, with equality, hashing and a text form
 * built from both fields.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class PopupAppsPackage {
    public final String packageName;
    public final int orderIndex;

    public PopupAppsPackage(String packageName, int orderIndex) {
        // A null name is rejected here, so equals and hashCode can use the name without their own
        // null checks.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.orderIndex = orderIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopupAppsPackage)) {
            return false;
        }
        PopupAppsPackage popupAppsPackage = (PopupAppsPackage) obj;
        if (!Intrinsics.areEqual(this.packageName, popupAppsPackage.packageName)) {
            return false;
        }
        return this.orderIndex == popupAppsPackage.orderIndex;
    }

    @Override
    public final int hashCode() {
        // This is 31 times the name hash plus the index, so two objects with the same name and
        // index hash alike, as equals requires.
        return Integer.hashCode(this.orderIndex) + (this.packageName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PopupAppsPackageEntity(packageName=" + this.packageName + ", orderIndex=" + this.orderIndex + ')';
    }
}
