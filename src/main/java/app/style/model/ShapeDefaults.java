package app.style.model;

/** The unset container shape, which StyleMerger replaces by the fallback's shape. */
public final class ShapeDefaults {
    public static final Shape DEFAULT = new Shape() {
    };

    private ShapeDefaults() {
    }
}
