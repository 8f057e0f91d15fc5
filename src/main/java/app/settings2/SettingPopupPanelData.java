/*
 * Describes one activity shown in a settings popup. Its label and icon are resolved once in the
 * constructor from the package manager, while isChecked stays mutable. The icon goes through the
 * shared OverlayDefaults.DEFAULT_SIZER cache, keyed by the component's toString form, so later
 * instances for the same component reuse the stored drawable. Equality and hashing cover the
 * context, the component and the check state, but not the loaded label or icon.
 */
package app.settings2;

import app.log.GameLog;

import app.boost.DrawableSizeWeigher;
import app.boost.OverlayDefaults;

import sem.PackageManagerSem;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class SettingPopupPanelData {
    public final String label;
    public final Drawable icon;
    public boolean isChecked;
    public final Context context;
    public final ComponentName componentName;

    public SettingPopupPanelData(Context context, ComponentName componentName, boolean isChecked) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");

        this.context = context;
        this.componentName = componentName;
        this.isChecked = isChecked;

        String label;
        // If the component no longer resolves, the error is logged and the label is set to an
        // empty string, so construction still succeeds.
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ActivityInfo activityInfo =
                packageManager.getActivityInfo(componentName, 0);
            label = activityInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            GameLog.errorWithThrowable("SettingPopupPanelData", e);
            label = "";
        }
        this.label = label;
        Drawable drawable;
        Object obj;
        final DrawableSizeWeigher sizer;
        sizer = OverlayDefaults.DEFAULT_SIZER;
        drawable = (Drawable) sizer.get(componentName.toString());
        obj = componentName.flattenToString();
        Intrinsics.checkNotNullExpressionValue(obj, "flattenToString(...)");
        GameLog.debugWithTag("SettingPopupPanelData", "cache HIT!! " + obj);
        // On a miss, the icon is loaded with mode 1 and stored under the same toString key used
        // for the lookup. checkNotNull throws if the package manager returns no icon, so a null is
        // never cached.
        if (drawable == null) {
            drawable = PackageManagerSem.semGetActivityIconForIconTray(context.getPackageManager(), componentName, 1);
            obj = componentName.toString();
            Intrinsics.checkNotNullExpressionValue(obj, "toString(...)");
            Intrinsics.checkNotNull(drawable);
            sizer.put(obj, drawable);
        }
        this.icon = drawable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingPopupPanelData)) {
            return false;
        }
        SettingPopupPanelData data = (SettingPopupPanelData) other;
        if (!Intrinsics.areEqual(this.context, data.context)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.componentName, data.componentName)) {
            return false;
        }
        return this.isChecked == data.isChecked;
    }

    @Override
    public final int hashCode() {
        ComponentName componentName = this.componentName;
        // isChecked is mutable and part of this hash, so changing it while the object is a key in
        // a hash-based collection changes its hash. Example: a context hash of 1, a component hash
        // of 2 and isChecked false (hash 1237) give (31 + 2) * 31 + 1237 = 2260.
        return Boolean.hashCode(this.isChecked) + ((componentName.hashCode() + (this.context.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        boolean z = this.isChecked;
        return "SettingPopupPanelData(context=" + this.context + ", componentName=" + this.componentName
                + ", isChecked=" + z + ")";
    }
}
