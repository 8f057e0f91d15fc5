/*
 * Immutable HelperIntent that carries one lock flag. Equality and hash depend only on that flag,
 * so any two instances with the same value compare equal and act as the same key.
 */
package app.navigationbar;

public final class BlockNavigationBar extends HelperIntent {

    public final boolean locked;

    public BlockNavigationBar(boolean isLocked) {
        super();
        this.locked = isLocked;
    }

    @Override
    public final String toString() {
        return "BlockNavigationBar(isLocked=" + this.locked + ")";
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
        return obj instanceof BlockNavigationBar && this.locked == ((BlockNavigationBar) obj).locked;
    }
}
