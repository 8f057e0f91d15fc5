package app.constants2;

import kotlin.LazyKt;

import kotlin.Lazy;

/**
 * Each key wraps one ConstantSupplier kind from 1 to 5. Kind 5 reaches the supplier's default
 * branch.
 */
public abstract class EventKeys {
    public static final Lazy typeKey = LazyFactory.create(new ConstantSupplier(1));
    public static final Lazy packageNameKey = LazyFactory.create(new ConstantSupplier(2));
    public static final Lazy userIdKey = LazyFactory.create(new ConstantSupplier(3));
    public static final Lazy cloudEventKey = LazyFactory.create(new ConstantSupplier(4));
    public static final Lazy killSelfKey = LazyFactory.create(new ConstantSupplier(5));
}
