/*
 * Immutable intent carrying one int value, accepted without range checks. Equal values make equal
 * intents, and the hash is Integer.hashCode, which is the value itself: value 60 hashes to 60.
 */
package app.settings;


public final class SetFPSCustomizedValueIntent extends CustomizeGameIntent {
    public final int value;

    public SetFPSCustomizedValueIntent(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetFPSCustomizedValueIntent)) {
            return false;
        }
        if (this.value != ((SetFPSCustomizedValueIntent) other).value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "SetFPSCustomizedValueIntent(value=" + this.value + ")";
    }
}
