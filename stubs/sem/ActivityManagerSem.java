// Stand-in for the maker's sem* members on android.app.ActivityManager, called with the receiver first.
// A device without them: semForceStopPackage does nothing.
package sem;

import android.app.ActivityManager;

public final class ActivityManagerSem {
    private ActivityManagerSem() {
    }

    public static void semForceStopPackage(ActivityManager activityManager, String packageName) {
    }
}
