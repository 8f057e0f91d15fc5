/*
 * Intent value naming a package and whether it is customized, with equality and hashing over both
 * fields.
 */
package app.settings;


import kotlin.jvm.internal.Intrinsics;

public final class ClickItem extends CustomizationsGamesIntent {
    public final String packageName;
    public final boolean isCustomized;

    /**
     * Rejecting a null packageName here means hashCode never dereferences null.
     */
    public ClickItem(String packageName, boolean isCustomized) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.isCustomized = isCustomized;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickItem)) {
            return false;
        }
        ClickItem clickItem = (ClickItem) obj;
        if (!Intrinsics.areEqual(this.packageName, clickItem.packageName)) {
            return false;
        }
        if (this.isCustomized != clickItem.isCustomized) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For a name whose hash is h, the result is 31*h + 1231 when customized and 31*h + 1237
        // otherwise.
        return Boolean.hashCode(this.isCustomized) + (this.packageName.hashCode() * 31);
    }

    public String toString() {
        return "ClickItem(packageName=" + this.packageName + ", isCustomized=" + this.isCustomized + ")";
    }
}
