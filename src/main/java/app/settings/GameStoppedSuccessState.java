/*
 * Stateless UI state: every instance equals every other and all share one fixed hash code, so
 * instances are interchangeable.
 */
package app.settings;

public final class GameStoppedSuccessState extends CustomizeEachGameUiState {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof GameStoppedSuccessState);
    }

    @Override
    public final int hashCode() {
        return 1259833018;
    }

    @Override
    public final String toString() {
        return "GameStoppedAckState(ack=Successful)";
    }
}
