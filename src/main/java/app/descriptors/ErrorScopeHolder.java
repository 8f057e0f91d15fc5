/*
 * A shared no-argument function that touches the error module singleton, which forces that class
 * to initialize, and then returns the shared default built-ins instance.
 */
package app.descriptors;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorModuleDescriptor;

public final class ErrorScopeHolder implements Function0 {
    public static final ErrorScopeHolder INSTANCE = new ErrorScopeHolder();

    @Override
    public final Object invoke() {
        ErrorModuleDescriptor errorModule = ErrorModuleDescriptor.INSTANCE;
        return DefaultBuiltIns.Companion.getInstance();
    }
}
