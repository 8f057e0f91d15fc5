/*
 * Holds one coroutine Job that is given at construction and exposed as the final field scope.
 */
package app.border;

public final class ScopeWrapper {
    public final kotlinx.coroutines.Job scope;

    public ScopeWrapper(kotlinx.coroutines.Job scope) {
        androidx.compose.foundation.MutatePriority priority = androidx.compose.foundation.MutatePriority.UserInput;
        this.scope = scope;
    }
}
