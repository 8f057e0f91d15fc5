/*
 * Event carrying one flag, isInitRequired; two events are equal exactly when that flag matches.
 */
package app.settings;

import app.util.ContextUtils;

public final class LoadPackagesEvent extends ContextUtils {
    public final boolean isInitRequired;

    public LoadPackagesEvent(boolean isInitRequired) {
        this.isInitRequired = isInitRequired;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadPackagesEvent)) {
            return false;
        }
        if (this.isInitRequired != ((LoadPackagesEvent) obj).isInitRequired) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Only two hash values are possible: 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isInitRequired);
    }

    public String toString() {
        return "LoadPackages(isInitRequired=" + this.isInitRequired + ")";
    }
}
