/*
 * Carries one boolean isChecked as an immutable intent. Two instances are equal exactly when their
 * flags match, and hashCode derives from the flag alone, which gives just two distinct hash values
 * across all instances.
 */
package app.settings;


public final class SetCustomizeResolutionIntent extends CustomizeGameIntent {
    public final boolean isChecked;

    public SetCustomizeResolutionIntent(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetCustomizeResolutionIntent)) {
            return false;
        }
        if (this.isChecked != ((SetCustomizeResolutionIntent) other).isChecked) {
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
        return "SetCustomizeResolutionIntent(isChecked=" + this.isChecked + ")";
    }
}
