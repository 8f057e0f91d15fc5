/*
 * Popup state holding an app list, with equality and hashing taken from the list's contents.
 */
package app.settings;

import java.util.ArrayList;

public final class PopupAppsState extends PopupAppsStatus {
    public final ArrayList apps;

    public PopupAppsState(ArrayList apps) {
        // The list is kept by reference, so changing it later also changes the results of this
        // object's equals and hashCode.
        this.apps = apps;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof PopupAppsState) && this.apps.equals(((PopupAppsState) obj).apps)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.apps.hashCode();
    }

    public String toString() {
        return "PopupApps(apps=" + this.apps + ")";
    }
}
