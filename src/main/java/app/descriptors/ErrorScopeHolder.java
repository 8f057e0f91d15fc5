package app.descriptors;

import kotlin.jvm.functions.Function0;

import state.ErrorStateHolder;

/**
 * Supplier that returns the value of ErrorStateHolder.lazyInstance each time it is asked.
 */
public final class ErrorScopeHolder implements Function0 {
    public static final ErrorScopeHolder INSTANCE = new ErrorScopeHolder();

    @Override
    public final Object getValue() {
        ErrorModule errorModule = ErrorModule.INSTANCE;
        return (ErrorStateHolder) ErrorStateHolder.lazyInstance.getValue();
    }
}
