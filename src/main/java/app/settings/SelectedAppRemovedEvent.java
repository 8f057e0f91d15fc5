/*
 * Event naming one package; it equals another such event exactly when the package names match.
 */
package app.settings;

import app.util.ContextUtils;

import kotlin.jvm.internal.Intrinsics;


public final class SelectedAppRemovedEvent extends ContextUtils {
    public final String packageName;

    /**
     * There is no null check here. equals copes with a null name through areEqual, but hashCode
     * calls packageName.hashCode directly and would throw on null.
     */
    public SelectedAppRemovedEvent(String packageName) {
        this.packageName = packageName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedAppRemovedEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, ((SelectedAppRemovedEvent) obj).packageName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.packageName.hashCode();
    }

    public String toString() {
        return "SelectedAppsItemRemoved(packageName=" + this.packageName + ")";
    }
}
