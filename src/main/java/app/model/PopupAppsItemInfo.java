/*
 * Describes one popup-app slot by package name, position index, launch component and selection
 * flag, with value equality and hashing over all four fields. index and isSelected can be written.
 * copy() builds a new instance that keeps the package, component and selection, and either takes a
 * new index or keeps the old one.
 */
package app.model;

import android.content.ComponentName;


public final class PopupAppsItemInfo {

    public final String packageName;
    /**
     * This field and isSelected can be written but feed equals and hashCode, so change them only
     * while the instance is not in a hash-based set or used as a map key.
     */
    public int index;
    public final ComponentName componentName;
    public boolean isSelected;

    public PopupAppsItemInfo(String packageName, int index,
            ComponentName componentName, boolean isSelected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentName, "componentName");
        this.packageName = packageName;
        this.index = index;
        this.componentName = componentName;
        this.isSelected = isSelected;
    }

    /** Copies {@code state}; when bit 2 of {@code position} is set, the index of {@code state} is kept. */
    public static PopupAppsItemInfo copy(PopupAppsItemInfo state, int index,
            int position) {
        String pkg = state.packageName;
        // Only the value-2 bit of position matters: 2 or 3 keeps state.index, while 0 or 1 uses
        // the index argument. So copy(s, 7, 0) gets index 7, and copy(s, 7, 2) keeps the index of
        // s.
        if ((position & 2) != 0) {
            index = state.index;
        }
        ComponentName componentName = state.componentName;
        boolean selected = state.isSelected;
        state.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pkg, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentName, "componentName");
        return new PopupAppsItemInfo(pkg, index, componentName, selected);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopupAppsItemInfo)) {
            return false;
        }
        PopupAppsItemInfo popupAppsState = (PopupAppsItemInfo) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, popupAppsState.packageName)) {
            return false;
        }
        if (this.index != popupAppsState.index) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.componentName, popupAppsState.componentName)) {
            return false;
        }
        return this.isSelected == popupAppsState.isSelected;
    }

    @Override
    public final int hashCode() {
        // The fields fold in the order packageName, index, componentName, isSelected, with a
        // multiplication by 31 between steps.
        return Boolean.hashCode(this.isSelected) +
                (this.componentName.hashCode() + ((this.packageName.hashCode() * 31) + Integer.hashCode(this.index)) * 31) * 31;
    }

    @Override
    public final String toString() {
        int i = this.index;
        boolean selected = this.isSelected;
        return "PopupAppsItemInfo(packageName=" + this.packageName + ", index=" + i + ", componentName="
                + this.componentName + ", isSelected=" + selected + ")";
    }
}
