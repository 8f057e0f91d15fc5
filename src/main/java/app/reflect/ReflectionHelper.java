package app.reflect;

import java.util.HashMap;

/**
 * Reaches hidden framework members by name: public fields and methods of the target's class, and
 * classes cached by name (classCache). Kind 0 serves the insets info, kind 1 the view tree
 * observer.
 */
public final class ReflectionHelper {
    /** ViewTreeObserver.InternalInsetsInfo.TOUCHABLE_INSETS_REGION: only the touchable region takes touches. */
    public static final int touchableInsetsType = 3;

    public final int kind;
    public final HashMap<String, Class<?>> classCache = new HashMap<>();

    public ReflectionHelper(int kind) {
        this.kind = kind;
    }

    public Object getFieldValue(Object target, String name) throws ReflectiveOperationException {
        return target.getClass().getField(name).get(target);
    }

    public Object invokeMethod(Object target, String name, Class<?>[] parameterTypes, Object... args) throws ReflectiveOperationException {
        return target.getClass().getMethod(name, parameterTypes).invoke(target, args);
    }
}
