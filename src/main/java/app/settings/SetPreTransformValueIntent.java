/*
 * Immutable intent carrying one boolean isChecked. Instances are equal only when they are of this
 * type and hold the same flag, and the hash comes from the flag alone, so equal intents always
 * hash alike as the equals contract needs.
 */
package app.settings;


public final class SetPreTransformValueIntent extends CustomizeGameIntent {
    public final boolean isChecked;

    public SetPreTransformValueIntent(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetPreTransformValueIntent)) {
            return false;
        }
        if (this.isChecked != ((SetPreTransformValueIntent) other).isChecked) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        return "SetPreTransformValueIntent(isChecked=" + this.isChecked + ")";
    }
}
