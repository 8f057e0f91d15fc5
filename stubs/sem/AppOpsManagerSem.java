// Stand-in for the device maker's sem* members of android.app.AppOpsManager, called with the receiver
// first. A device without them has no system-alert-window restriction to set: the call changes nothing.
package sem;

import android.app.AppOpsManager;
import android.os.IBinder;

public final class AppOpsManagerSem {
    private AppOpsManagerSem() {
    }

    public static void semSetSystemAlertWindowRestricted(AppOpsManager manager, boolean restricted, IBinder token,
            String[] exceptionPackages) {
    }
}
