/*
 * Immutable intent with one isChecked flag. Equality requires the same concrete type and the same
 * flag, so it never equals another intent type holding an equal flag. The hash comes from
 * Boolean.hashCode of the flag.
 */
package app.settings;


public final class SetCustomizePerformanceModeIntent extends CustomizeGameIntent {
    public final boolean isChecked;

    public SetCustomizePerformanceModeIntent(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetCustomizePerformanceModeIntent)) {
            return false;
        }
        if (this.isChecked != ((SetCustomizePerformanceModeIntent) other).isChecked) {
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
        return "SetCustomizePerformanceModeIntent(isChecked=" + this.isChecked + ")";
    }
}
