/*
 * Stateless singleton event: any two UpdatePopupAppsData instances are equal, they share one fixed
 * hash code, and each prints as its class name.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class UpdatePopupAppsData extends ContextUtils {
    public static final UpdatePopupAppsData INSTANCE = new UpdatePopupAppsData();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof UpdatePopupAppsData) ? false : true;
    }

    public int hashCode() {
        return 1346044476;
    }

    public String toString() {
        return "UpdatePopupAppsData";
    }
}
