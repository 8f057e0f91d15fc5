package app.boost;

import app.lazyinit.LazyValueSupplier;

/**
 * Both holders are read through getValue(); supplier indexes 24 and 25 decide their content.
 */
public abstract class LazyTags {
    public static final g7.n_2 tagName = O4.b_2.F(new LazyValueSupplier(24));
    public static final g7.n_2 tagLabel = O4.b_2.F(new LazyValueSupplier(25));
}
