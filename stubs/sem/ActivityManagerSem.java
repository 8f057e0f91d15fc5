// Stand-in for the maker's sem* members on android.app.ActivityManager, called with the receiver first.
// A device without them: semForceStopPackage, semSetProcessForeground and semSetProcessImportant do nothing.
package sem;

import android.app.ActivityManager;
import android.os.IBinder;

public final class ActivityManagerSem {
    private ActivityManagerSem() {
    }

    public static void semForceStopPackage(ActivityManager activityManager, String packageName) {
    }

    public static void semSetProcessForeground(ActivityManager manager, IBinder token, int pid, boolean isForeground) {
    }

    public static void semSetProcessImportant(ActivityManager activityManager, IBinder token, int pid, boolean important) {
    }
}
