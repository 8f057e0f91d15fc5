/*
 * Holds one game's package name, app label, icon and customized flag, with equality, hashing and
 * text built from all four fields. The three reference fields are checked for null at
 * construction, while isCustomized can still be written afterwards.
 */
package app.model;


import android.graphics.drawable.Drawable;


public final class CustomizationGameItemInfo {
    public final String packageName;
    public final String appName;
    public final Drawable iconDrawable;
    /**
     * This field can be written but is part of equals and hashCode, so changing it on an instance
     * held in a hash-based collection leaves that instance filed under its old hash.
     */
    public boolean isCustomized;

    public CustomizationGameItemInfo(String packageName, String appName,
            Drawable iconImageDrawable, boolean isCustomized) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appName, "appName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iconImageDrawable, "iconImageDrawable");
        this.packageName = packageName;
        this.appName = appName;
        this.iconDrawable = iconImageDrawable;
        this.isCustomized = isCustomized;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomizationGameItemInfo)) return false;
        CustomizationGameItemInfo customizationsGamesItemInfo = (CustomizationGameItemInfo) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, customizationsGamesItemInfo.packageName)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appName, customizationsGamesItemInfo.appName)) return false;
        // The icon takes part in equality, so two items with the same package and label but
        // different drawables are unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iconDrawable, customizationsGamesItemInfo.iconDrawable))
            return false;
        return this.isCustomized == customizationsGamesItemInfo.isCustomized;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order packageName, appName, iconDrawable, isCustomized,
        // multiplying by 31 between steps; the last step adds 1231 for true or 1237 for false.
        return Boolean.hashCode(this.isCustomized) +
                ((this.iconDrawable.hashCode() +
                        ((this.packageName.hashCode() * 31) + (this.appName).hashCode()) * 31) * 31);
    }

    @Override
    public final String toString() {
        String pkg = this.packageName;
        String label = this.appName;
        Drawable drawable = this.iconDrawable;
        boolean customized = this.isCustomized;
        // The prefix is a literal, so it does not follow the class name if the class is renamed.
        StringBuilder builder = new StringBuilder("CustomizationsGamesItemInfo(packageName=").append(pkg).append(", appName=").append(label).append(", iconImageDrawable=");
        builder.append(drawable);
        builder.append(", isCustomized=");
        builder.append(customized);
        builder.append(")");
        return builder.toString();
    }
}
