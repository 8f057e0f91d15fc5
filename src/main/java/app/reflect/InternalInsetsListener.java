package app.reflect;

import java.lang.reflect.Proxy;

/**
 * A hidden ViewTreeObserver.OnComputeInternalInsetsListener built as a proxy: each
 * onComputeInternalInsets call reaches {@link #onComputeInternalInsets(Object)} with the insets
 * info. getProxyInstance gives null where the device lacks the interface.
 */
public abstract class InternalInsetsListener {
    private Object proxy;

    public abstract void onComputeInternalInsets(Object insetsInfo);

    public final Object getProxyInstance() {
        if (proxy == null) {
            Class<?> listenerClass = ReflectionClassLoader.loadClass("android.view.ViewTreeObserver$OnComputeInternalInsetsListener");
            if (listenerClass == null) {
                return null;
            }
            proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, (self, method, args) -> {
                if (method.getName().equals("onComputeInternalInsets")) {
                    onComputeInternalInsets(args[0]);
                    return null;
                }
                // equals, hashCode and toString answer for the proxy itself.
                switch (method.getName()) {
                    case "equals":
                        return self == args[0];
                    case "hashCode":
                        return System.identityHashCode(self);
                    default:
                        return "InternalInsetsListener@" + Integer.toHexString(System.identityHashCode(self));
                }
            });
        }
        return proxy;
    }
}
