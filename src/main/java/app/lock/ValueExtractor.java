package app.lock;

import kotlin.jvm.functions.Function1;

/**
 * Calls the supplier of a SuppliedValueHolder and returns the result; any other receiver fails the
 * cast.
 */
public final class ValueExtractor implements Function1 {

    @Override
    public final Object invoke(final Object receiver) {
        return ((SuppliedValueHolder) receiver).supplier.invoke();
    }
}
