/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the answer of a connection handler. */
package handler;

import android.os.Bundle;

public interface DeviceHandlerCallback {
    void onSuccess(int resultCode, Bundle data);

    void onError(int resultCode, String msg);
}
