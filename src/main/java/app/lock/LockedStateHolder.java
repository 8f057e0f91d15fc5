/*
 * State holder whose createState ignores both arguments and returns a new SavedStateHelper with 8,
 * no list and true.
 */
package app.lock;

import state.SavedStateHelper;

public final class LockedStateHolder extends StateBase {

    public LockedStateHolder(final String suppliedValue, final Lock tag) {
        super(suppliedValue, tag);
    }

    @Override
    public final SavedStateHelper createState(final Object variable,
            final String where) {
        return new SavedStateHelper(8, null, true);
    }
}
