package app.border;

import O8.b0_2;

/**
 * Holds only the scope passed to the constructor.
 */
public final class ScopeWrapper {
    public final b0_2 scope;

    public ScopeWrapper(b0_2 scope) {
        InputPriority priority = InputPriority.UserInput;
        this.scope = scope;
    }
}
