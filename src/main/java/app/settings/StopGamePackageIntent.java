/*
 * Singleton intent with no fields, reached through INSTANCE. Equality depends only on the type and
 * hashCode is a constant, so every instance is equal and hashes the same.
 */
package app.settings;


public final class StopGamePackageIntent extends CustomizeGameIntent {
    public static final StopGamePackageIntent INSTANCE = new StopGamePackageIntent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StopGamePackageIntent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 697284969;
    }

    @Override
    public final String toString() {
        return "StopGamePackageIntent";
    }
}
