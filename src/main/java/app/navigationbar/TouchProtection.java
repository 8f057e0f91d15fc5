/*
 * HelperIntent value holding one locked flag. equals and hashCode use only that flag, so instances
 * with the same flag are equal regardless of identity.
 */
package app.navigationbar;

public final class TouchProtection extends HelperIntent {
    public final boolean locked;

    public TouchProtection(boolean isLocked) {
        super();
        this.locked = isLocked;
    }

    @Override
    public final String toString() {
        return "TouchProtection(isLocked=" + this.locked + ")";
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.locked);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TouchProtection && this.locked == ((TouchProtection) obj).locked;
    }
}
