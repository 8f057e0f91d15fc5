/*
 * Immutable intent carrying one int value with no range check. Equality and hashing both depend
 * only on that value, so two intents built with 720 are equal and both hash to 720.
 */
package app.settings;


public final class SetResolutionCustomizedValueIntent extends CustomizeGameIntent {
    public final int value;

    public SetResolutionCustomizedValueIntent(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetResolutionCustomizedValueIntent)) {
            return false;
        }
        if (this.value != ((SetResolutionCustomizedValueIntent) other).value) {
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
        return "SetResolutionCustomizedValueIntent(value=" + this.value + ")";
    }
}
