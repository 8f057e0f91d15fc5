/*
 * Immutable intent carrying a non-null package name. Two intents are equal exactly when their
 * package names are equal, and the hash is the name's own hash, which keeps the two consistent.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class InitGamePackageDataIntent extends CustomizeGameIntent {
    public final String packageName;

    public InitGamePackageDataIntent(String packageName) {
        // Throws at construction on a null name, so hashCode can call packageName.hashCode()
        // without a null check.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitGamePackageDataIntent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, ((InitGamePackageDataIntent) other).packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        return "InitGamePackageDataIntent(packageName=" + this.packageName + ")";
    }
}
