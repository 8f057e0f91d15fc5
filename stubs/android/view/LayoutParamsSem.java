// Stand-in for the maker's sem* members of WindowManager.LayoutParams (semAddExtensionFlags), which stock
// Android lacks. It behaves like a device without them: the extension flags change nothing.
package android.view;

public final class LayoutParamsSem {
    private LayoutParamsSem() {
    }

    public static void semAddExtensionFlags(WindowManager.LayoutParams params, int flags) {
    }
}
