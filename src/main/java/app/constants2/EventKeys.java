/*
 * Holds string keys as lazy values; each Lazy runs its ConstantSupplier once, on first access.
 * Kinds 1 to 4 return named keys, and kind 5 falls through to the supplier's default string.
 */
package app.constants2;

import kotlin.LazyKt;

import kotlin.Lazy;

public abstract class EventKeys {
    public static final Lazy typeKey = LazyKt.lazy(new ConstantSupplier(1));
    public static final Lazy packageNameKey = LazyKt.lazy(new ConstantSupplier(2));
    public static final Lazy userIdKey = LazyKt.lazy(new ConstantSupplier(3));
    public static final Lazy cloudEventKey = LazyKt.lazy(new ConstantSupplier(4));
    public static final Lazy killSelfKey = LazyKt.lazy(new ConstantSupplier(5));
}
