// Stand-in for the maker's members of ActivityManager (semSetProcessForeground) and
// ActivityManager.RunningAppProcessInfo (semGetProcessState), which stock Android lacks.
// A device without them: the foreground request changes nothing, and the state is the platform's own
// process state of the entry.
package android.app;

import android.os.IBinder;

public final class ActivityManagerSem {
    private ActivityManagerSem() {
    }

    public static void semSetProcessForeground(ActivityManager manager, IBinder token, int pid, boolean isForeground) {
    }

    public static int semGetProcessState(ActivityManager.RunningAppProcessInfo info) {
        return info.processState;
    }
}
