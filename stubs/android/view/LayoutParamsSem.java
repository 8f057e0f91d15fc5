// Stand-in for the maker's members of WindowManager.LayoutParams (semAddExtensionFlags, the samsungFlags
// field), which stock Android lacks. It behaves like a device without them: the flags change nothing.
package android.view;

public final class LayoutParamsSem {
    private LayoutParamsSem() {
    }

    public static void semAddExtensionFlags(WindowManager.LayoutParams params, int flags) {
    }

    public static void setSamsungFlags(WindowManager.LayoutParams params, int flags) {
    }
}
