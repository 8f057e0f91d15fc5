/*
 * Feature event with a single flag telling whether the game-mode tip card is hidden; equality and
 * the hash depend on that flag alone.
 */
package app.floatingmenu2;

public final class GameModeTipCardStatus
extends FeatureEvent {
    public final boolean isHide;

    public GameModeTipCardStatus(boolean isHide) {
        this.isHide = isHide;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GameModeTipCardStatus)) {
            return false;
        }
        GameModeTipCardStatus gameModeTipCardStatus = (GameModeTipCardStatus)object;
        if (this.isHide != gameModeTipCardStatus.isHide) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Only two values are possible: 1231 when hidden and 1237 when not.
        return Boolean.hashCode(this.isHide);
    }

    public final String toString() {
        return "GameModeTipCardStatus(isHide=" + this.isHide + ")";
    }
}
