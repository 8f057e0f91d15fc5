/*
 * Holds two Lazy values from LazyValueSupplier indices 24 and 25, each computed once on its first
 * getValue.
 */
package app.boost;

import app.lazyinit.LazyValueSupplier;

public abstract class LazyTags {
    public static final kotlin.Lazy tagName = kotlin.LazyKt.lazy(new LazyValueSupplier(24));
    public static final kotlin.Lazy tagLabel = kotlin.LazyKt.lazy(new LazyValueSupplier(25));
}
