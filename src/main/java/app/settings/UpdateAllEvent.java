/*
 * Event wrapping a list; it equals another such event exactly when the lists hold equal elements
 * in the same order.
 */
package app.settings;

import app.util.ContextUtils;

import java.util.ArrayList;

public final class UpdateAllEvent extends ContextUtils {
    public final ArrayList list;

    public UpdateAllEvent(ArrayList list) {
        // The list is stored by reference, so later edits to it change the results of equality and
        // hashing.
        this.list = list;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof UpdateAllEvent) && this.list.equals(((UpdateAllEvent) obj).list)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.list.hashCode();
    }

    public String toString() {
        return "UpdateAll(list=" + this.list + ")";
    }
}
