/*
 * Defines an event whose shared INSTANCE hands a fixed resource id to GameEvent.
 */
package gamemode.ui;

public final class PlayOptionChanged extends GameEvent {
    public static final PlayOptionChanged INSTANCE = new PlayOptionChanged(2132017215);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayOptionChanged)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2109997076;
    }

    @Override
    public final String toString() {
        return "PLAY_OPTION_CHANGED";
    }

    public PlayOptionChanged(int resId) {
        super(resId);
    }
}
