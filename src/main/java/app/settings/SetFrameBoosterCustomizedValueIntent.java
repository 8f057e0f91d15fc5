/*
 * Immutable intent whose only data is the boolean value. equals needs the same type and value,
 * hashCode is Boolean.hashCode of the value, and toString prints it, as in
 * SetFrameBoosterCustomizedValueIntent(value=true). A true intent and a false intent are never
 * equal.
 */
package app.settings;


public final class SetFrameBoosterCustomizedValueIntent extends CustomizeGameIntent {
    public final boolean value;

    public SetFrameBoosterCustomizedValueIntent(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetFrameBoosterCustomizedValueIntent)) {
            return false;
        }
        if (this.value != ((SetFrameBoosterCustomizedValueIntent) other).value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "SetFrameBoosterCustomizedValueIntent(value=" + this.value + ")";
    }
}
