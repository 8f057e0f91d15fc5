// Stand-in for the generated remote proxy of the maker's IGosService (used when the service lives in
// another process). A device without the service never connects; the proxy answers no request.
package aidl;

import android.os.IBinder;

import com.samsung.android.game.gos.IGosService;

public class LocalGosServiceProxy implements IGosService {
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public String requestWithJson(String command, String json) {
        return null;
    }
}
