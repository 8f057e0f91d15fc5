/*
 * A stateless singleton event. Any two instances are equal, its hash code is a fixed constant that
 * agrees with that, and toString returns a fixed label.
 */
package app.settings;

import app.util.ContextUtils;

public final class ActivityFinishedEvent extends ContextUtils {
    public static final ActivityFinishedEvent INSTANCE = new ActivityFinishedEvent();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityFinishedEvent)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -806267938;
    }

    public String toString() {
        return "ActivityFinished";
    }
}
