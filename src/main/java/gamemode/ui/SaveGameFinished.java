/*
 * Defines an event whose shared INSTANCE passes its own fixed resource id to GameEvent.
 */
package gamemode.ui;

public final class SaveGameFinished extends GameEvent {
    public static final SaveGameFinished INSTANCE = new SaveGameFinished(2132017191);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveGameFinished)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 813247518;
    }

    @Override
    public final String toString() {
        return "SAVE_GAME_FINISHED";
    }

    public SaveGameFinished(int resId) {
        super(resId);
    }
}
