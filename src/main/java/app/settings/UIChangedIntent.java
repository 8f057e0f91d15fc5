/*
 * Immutable intent carrying a required package name. Instances are equal when their names are
 * equal, and the hash is the name's String hash.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class UIChangedIntent extends CustomizeGameIntent {
    public final String packageName;

    public UIChangedIntent(String packageName) {
        // Rejects null at construction, so hashCode and toString always see a non-null name.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UIChangedIntent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, ((UIChangedIntent) other).packageName)) {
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
        return "UIChangedIntent(packageName=" + this.packageName + ")";
    }
}
