/* Stand-in for the maker's Routines SDK parameter values of an action (not in the tree, not served): without the SDK
 * no values arrive, so the action's toggle reads as off. */
package app.routine.param;

public final class ActionValue {
    public boolean isEnabled() {
        return false;
    }

    public void prepare() {
    }
}
