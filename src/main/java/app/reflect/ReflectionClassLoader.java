package app.reflect;

/** Loads a class by name; a class the device lacks gives null. */
public final class ReflectionClassLoader {
    private ReflectionClassLoader() {
    }

    public static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
