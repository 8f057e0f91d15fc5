/*
 * An ItemBase entry naming an app by package, label and an optional class name, compared and
 * hashed on all three fields. Package and label are required; className may be null, and then
 * counts as 0 in the hash.
 */
package app.model;

import app.items.ItemBase;

public final class PopupAppEntry extends ItemBase {
    public final String packageName;
    public final String appName;
    public final String className;

    public PopupAppEntry(String packageName, String appName,
            String className) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appName, "appName");
        this.packageName = packageName;
        this.appName = appName;
        // className is stored unchecked, so equals and toString must cope with null; areEqual
        // accepts it, and StringBuilder prints it as "null".
        this.className = className;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PopupAppEntry)) return false;
        PopupAppEntry popupAppsState = (PopupAppEntry) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, popupAppsState.packageName)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appName, popupAppsState.appName)) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.className, popupAppsState.className);
    }

    @Override
    public final int hashCode() {
        return (this.className == null ? 0 : this.className.hashCode()) +
                ((this.packageName.hashCode() * 31) + (this.appName).hashCode()) * 31;
    }

    @Override
    public final String toString() {
        String pkg = this.packageName;
        String label = this.appName;
        String cls = this.className;
        // The text starts with "PopupApps(", not the class name.
        StringBuilder builder = new StringBuilder("PopupApps(packageName=").append(pkg).append(", appName=").append(label).append(", className=");
        return builder.append(cls).append(")").toString();
    }
}
