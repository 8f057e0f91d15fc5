package b3;

/**
 * Reflection on a hidden system class that hands out system services through static getters. The one kind the code
 * uses (4, ScreenRecordService's screen capture) is android.view.WindowManagerGlobal, whose getWindowManagerService()
 * gives the window manager service. One instance is kept in {@link #instance}.
 */
public final class ServiceManagerProxy {
    public static ServiceManagerProxy instance;

    private final Class<?> managerClass;

    public ServiceManagerProxy(int kind) {
        try {
            managerClass = Class.forName("android.view.WindowManagerGlobal");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the named static getter and returns the service it gives. */
    public Object getService(String getterName) throws ReflectiveOperationException {
        return managerClass.getMethod(getterName).invoke(null);
    }
}
