/*
 * Data-free intent shared through INSTANCE. Equality checks only the type, so even a separately
 * created instance equals INSTANCE, and the hash code is a fixed constant.
 */
package app.settings;


public final class LoadPackagesIntent extends CustomizationsGamesIntent {
    public static final LoadPackagesIntent INSTANCE = new LoadPackagesIntent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadPackagesIntent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 21146413;
    }

    @Override
    public final String toString() {
        return "LoadPackages";
    }
}
