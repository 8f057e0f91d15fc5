/*
 * Defines an event whose shared INSTANCE passes a fixed resource id to GameEvent.
 */
package gamemode.ui;

public final class CancelOptionChanged extends GameEvent {
    public static final CancelOptionChanged INSTANCE = new CancelOptionChanged(2132017215);

    /**
     * Any two CancelOptionChanged objects are equal whatever their resId, and hashCode returns one
     * constant to match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelOptionChanged)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1457328050;
    }

    @Override
    public final String toString() {
        return "CANCEL_OPTION_CHANGED";
    }

    public CancelOptionChanged(int resId) {
        super(resId);
    }
}
