// Stand-in for the maker's Game Optimizing Service interface (com.samsung.android.game.gos), bound by
// GosQueryUtil. A device without that service never binds, so no call reaches it.
package com.samsung.android.game.gos;

import android.os.IBinder;
import android.os.IInterface;

public interface IGosService extends IInterface {
    String requestWithJson(String command, String json) throws android.os.RemoteException;

    /** Binder side of the interface; without the service there is no binder to wrap. */
    abstract class Stub {
        public static IGosService asInterface(IBinder binder) {
            return null;
        }
    }
}
