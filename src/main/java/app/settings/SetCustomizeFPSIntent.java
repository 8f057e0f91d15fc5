/*
 * Immutable intent carrying a single checked flag. Equality and hashing use only that flag, so two
 * intents with the same flag are equal and hash alike: new SetCustomizeFPSIntent(true) equals any
 * other built with true.
 */
package app.settings;


public final class SetCustomizeFPSIntent extends CustomizeGameIntent {
    public final boolean isChecked;

    public SetCustomizeFPSIntent(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetCustomizeFPSIntent)) {
            return false;
        }
        if (this.isChecked != ((SetCustomizeFPSIntent) other).isChecked) {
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
        return "SetCustomizeFPSIntent(isChecked=" + this.isChecked + ")";
    }
}
