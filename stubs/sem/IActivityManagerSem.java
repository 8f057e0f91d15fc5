// Stand-in for IActivityManager.setProcessForeground(token, pid, isForeground), a hidden call that older Android
// releases had and the SDK built against lacks. On this release no process is raised to the foreground this way:
// the call changes nothing.
package sem;

import android.app.IActivityManager;
import android.os.IBinder;
import android.os.RemoteException;

public final class IActivityManagerSem {
    private IActivityManagerSem() {
    }

    public static void setProcessForeground(IActivityManager am, IBinder token, int pid, boolean isForeground)
            throws RemoteException {
    }
}
