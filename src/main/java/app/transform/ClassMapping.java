package app.transform;

/** One registered conversion: values of fromClass can be turned into toClass. */
public final class ClassMapping {
    public final Class fromClass;
    public final Class toClass;

    public ClassMapping(Class fromClass, Class toClass) {
        this.fromClass = fromClass;
        this.toClass = toClass;
    }
}
