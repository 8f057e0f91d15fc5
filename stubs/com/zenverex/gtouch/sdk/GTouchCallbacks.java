/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the callbacks of its mapping
 * handler. */
package com.zenverex.gtouch.sdk;

import android.os.Bundle;

public class GTouchCallbacks {
    public interface ResultCallback {
        void onSuccess(int code, Bundle data);

        void onError(int code, String error);
    }
}
