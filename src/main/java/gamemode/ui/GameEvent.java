/*
 * Base for UI events, each carrying a resource id fixed at construction.
 */
package gamemode.ui;

public abstract class GameEvent {
    public final int resId;

    public GameEvent(int resId) {
        this.resId = resId;
    }
}
