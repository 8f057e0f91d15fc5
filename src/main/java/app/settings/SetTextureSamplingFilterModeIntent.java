/*
 * Immutable intent carrying one int mode value, stored as given without validation. Two instances
 * are equal when their values match, and hashCode returns Integer.hashCode of the value, which is
 * the value itself: 1 hashes to 1.
 */
package app.settings;


public final class SetTextureSamplingFilterModeIntent extends CustomizeGameIntent {
    public final int value;

    public SetTextureSamplingFilterModeIntent(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetTextureSamplingFilterModeIntent)) {
            return false;
        }
        if (this.value != ((SetTextureSamplingFilterModeIntent) other).value) {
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
        return "SetTextureSamplingFilterModeIntent(value=" + this.value + ")";
    }
}
