// Stand-in for the maker's member ActivityManager.RunningAppProcessInfo.semGetProcessState, called with the
// receiver first. It answers with the platform's own process state of the entry.
package sem;

import android.app.ActivityManager;

public final class RunningAppProcessInfoSem {
    private RunningAppProcessInfoSem() {
    }

    public static int semGetProcessState(ActivityManager.RunningAppProcessInfo info) {
        return info.processState;
    }
}
