/*
 * Popup state holding the full app list, the selected apps and whether the done button is enabled.
 * It is compared and hashed over all three.
 */
package app.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAllPopupAppsListEvent extends PopupAppsStatus {
    public final List allApps;
    public final List selectedApps;
    public final boolean doneButtonEnabled;

    /**
     * Both lists must be non-null, and they are kept by reference rather than copied.
     */
    public UpdateAllPopupAppsListEvent(List allApps, List selectedApps, boolean doneButtonEnabled) {
        Intrinsics.checkNotNullParameter(allApps, "allApps");
        Intrinsics.checkNotNullParameter(selectedApps, "selectedApps");
        this.allApps = allApps;
        this.selectedApps = selectedApps;
        this.doneButtonEnabled = doneButtonEnabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateAllPopupAppsListEvent)) {
            return false;
        }
        UpdateAllPopupAppsListEvent updateAllPopupAppsListEvent = (UpdateAllPopupAppsListEvent) obj;
        if (!Intrinsics.areEqual(this.allApps, updateAllPopupAppsListEvent.allApps)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedApps, updateAllPopupAppsListEvent.selectedApps)) {
            return false;
        }
        if (this.doneButtonEnabled != updateAllPopupAppsListEvent.doneButtonEnabled) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the three hashes as (31*all + selected)*31 + flag. With two empty lists (hash 1
        // each) and the flag true, this is (31+1)*31 + 1231 = 2223.
        return Boolean.hashCode(this.doneButtonEnabled) + ((this.selectedApps.hashCode() + (this.allApps.hashCode() * 31)) * 31);
    }

    public String toString() {
        return "UpdateAllPopupAppsList(allApps=" + this.allApps + ", selectedApps=" + this.selectedApps + ", doneButtonEnabled=" + this.doneButtonEnabled + ")";
    }
}
