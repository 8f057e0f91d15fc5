/*
 * Immutable intent carrying a single int count with no validation, so zero or negative values pass
 * through. It equals another of its type only when the value matches, and it hashes to that value
 * via Integer.hashCode.
 */
package app.settings;


public final class SetMultiSamplingCountIntent extends CustomizeGameIntent {
    public final int value;

    public SetMultiSamplingCountIntent(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetMultiSamplingCountIntent)) {
            return false;
        }
        if (this.value != ((SetMultiSamplingCountIntent) other).value) {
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
        return "SetMultiSamplingCountIntent(value=" + this.value + ")";
    }
}
