/*
 * Immutable event carrying a package name and a checked flag; it is compared and hashed over both
 * values.
 */
package app.settings;

import app.util.ContextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppCheckedChangedEvent extends ContextUtils {
    public final String packageName;
    public final boolean isChecked;

    /**
     * packageName is stored without a null check. equals copes with null through areEqual, but
     * hashCode calls packageName.hashCode directly, so the name must be non-null there.
     */
    public AppCheckedChangedEvent(String packageName, boolean isChecked) {
        this.packageName = packageName;
        this.isChecked = isChecked;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppCheckedChangedEvent)) {
            return false;
        }
        AppCheckedChangedEvent appCheckedChangedEvent = (AppCheckedChangedEvent) obj;
        if (!Intrinsics.areEqual(this.packageName, appCheckedChangedEvent.packageName)) {
            return false;
        }
        if (this.isChecked != appCheckedChangedEvent.isChecked) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result is 31 times the name hash plus the flag hash; Boolean.hashCode gives 1231 for
        // true and 1237 for false.
        return Boolean.hashCode(this.isChecked) + (this.packageName.hashCode() * 31);
    }

    public String toString() {
        return "AvailableAppsItemStateChanged(packageName=" + this.packageName + ", isChecked=" + this.isChecked + ")";
    }
}
