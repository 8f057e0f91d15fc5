/*
 * Conditional state whose fallback is always a new SavedStateHelper built with 8, an empty list
 * and false, whatever flag is passed.
 */
package app.lock;

import state.SavedStateHelper;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function0;

public final class FallbackStateHolder extends ConditionalStateBase {

    public FallbackStateHolder(final StateBase currentState,
        final Function0 message) {
        super(currentState, message);
    }

    @Override
    public final SavedStateHelper createFallbackState(
            final boolean z) {
        return new SavedStateHelper(8, EmptyList.INSTANCE, false);
    }
}
