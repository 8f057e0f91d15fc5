/*
 * Stateless singleton event: any two instances are equal, the hash code is a fixed constant
 * consistent with that, and toString returns a fixed label.
 */
package app.settings;

import app.util.ContextUtils;

public final class SubmitItemsEvent extends ContextUtils {
    public static final SubmitItemsEvent INSTANCE = new SubmitItemsEvent();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubmitItemsEvent)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 306542891;
    }

    public String toString() {
        return "SubmitItems";
    }
}
