// Library internals R8 merged into DeferredTask (Compose UI's refresh of its attached views), moved out as they were: no current caller constructs this id (kept excluded).
// Ids 4 and 5 moved here unchanged too: they call RuntimePermissionUtils.tryConnectBluetoothDeferred, which no file of the tree defines, and
// nothing posts these ids.
package app.perf;

import app.boost.RuntimePermissionUtils;
import w.z_2;
import z0.q_2;

public final class DeferredTaskLibraryCases implements Runnable {
    public final int taskId;

    public DeferredTaskLibraryCases(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 4:
                RuntimePermissionUtils.tryConnectBluetoothDeferred();
                return;
            // Ids 4 and 5 trigger the same action.
            case 5:
                RuntimePermissionUtils.tryConnectBluetoothDeferred();
                return;
            default:
                // The lock on the list is held for the whole loop. Only the first b slots of a are
                // visited, whatever the array's length.
                z_2 views = q_2.Q0;
                synchronized (views) {
                    Object[] items = views.a;
                    int length = views.b;
                    for (int i = 0; i < length; i++) {
                        q_2.i(((q_2) items[i]).getRoot());
                    }
                }
                return;
        }
    }
}
