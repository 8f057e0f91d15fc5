package app.model;

import app.hashing.LogUtil;
import app.items.ItemBase;
import app.outline.ExtraLogger;
import lottie.PathUtils;

import v7.i_2;

/**
 * Equality covers packageName, appName and className together.
 */
public final class PopupAppEntry extends ItemBase {
    public final String packageName;
    public final String appName;
    public final String className;

    public PopupAppEntry(String packageName, String appName,
            String className) {
        i_2.e(packageName, "packageName");
        i_2.e(appName, "appName");
        this.packageName = packageName;
        this.appName = appName;
        this.className = className;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PopupAppEntry)) return false;
        PopupAppEntry popupAppsState = (PopupAppEntry) other;
        if (!i_2.a(this.packageName, popupAppsState.packageName)) return false;
        if (!i_2.a(this.appName, popupAppsState.appName)) return false;
        return i_2.a(this.className, popupAppsState.className);
    }

    @Override
    public final int hashCode() {
        // Adds className's hash to the folded packageName and appName hashes, matching the three
        // fields equals compares.
        return this.className.hashCode() +
                LogUtil.mixStringHash(this.appName, this.packageName.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        String pkg = this.packageName;
        String label = this.appName;
        String cls = this.className;
        // Printed as PopupApps(...), a label that differs from the class name.
        StringBuilder builder = PathUtils.startBuilder("PopupApps(packageName=", pkg, ", appName=", label,
                ", className="
        );
        return ExtraLogger.appendTail(builder, cls, ")");
    }
}
