/*
 * Popup state carrying the selected apps and whether the done button is enabled; two instances are
 * equal when both fields match.
 */
package app.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSelectedAppsEvent extends PopupAppsStatus {
    public final List selectedApps;
    public final boolean doneButtonEnabled;

    public UpdateSelectedAppsEvent(List selectedApps, boolean doneButtonEnabled) {
        // A null list is rejected here; the list itself is kept by reference.
        Intrinsics.checkNotNullParameter(selectedApps, "selectedApps");
        this.selectedApps = selectedApps;
        this.doneButtonEnabled = doneButtonEnabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateSelectedAppsEvent)) {
            return false;
        }
        UpdateSelectedAppsEvent updateSelectedAppsEvent = (UpdateSelectedAppsEvent) obj;
        if (!Intrinsics.areEqual(this.selectedApps, updateSelectedAppsEvent.selectedApps)) {
            return false;
        }
        if (this.doneButtonEnabled != updateSelectedAppsEvent.doneButtonEnabled) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computed as 31 times the list hash plus the flag hash. An empty list (hash 1) with the
        // flag false gives 31 + 1237 = 1268.
        return Boolean.hashCode(this.doneButtonEnabled) + (this.selectedApps.hashCode() * 31);
    }

    public String toString() {
        return "UpdateSelectedApps(selectedApps=" + this.selectedApps + ", doneButtonEnabled=" + this.doneButtonEnabled + ")";
    }
}
