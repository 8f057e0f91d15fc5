/*
 * Data-free intent shared through INSTANCE. equals checks only the type, so every instance is
 * equal, and hashCode returns a fixed constant consistent with that.
 */
package app.settings;


public final class SaveGameModeDataIntent extends CustomizeGameIntent {
    public static final SaveGameModeDataIntent INSTANCE = new SaveGameModeDataIntent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SaveGameModeDataIntent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 779612061;
    }

    @Override
    public final String toString() {
        return "SaveGameModeDataIntent";
    }
}
