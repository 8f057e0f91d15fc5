// Stand-in for the device maker's sem* fields of android.os.Build.VERSION (SEM_INT and SEM_PLATFORM_INT, the
// versions of the maker's platform layer). A device without that layer reports 0.
package sem;

public final class BuildVersionSem {
    public static final int SEM_INT = 0;
    // Not a constant, so that a test can play a device of a given platform version.
    public static int SEM_PLATFORM_INT = 0;

    private BuildVersionSem() {
    }
}
