/* Stand-in for the controller's key-layout (key replace) service: the controller is the host and its protocol is
 * not in the tree. It behaves as a controller without that feature: every query and change fails. */
package com.zenverex.gtouch.sdk.keycustom.x2;

import android.content.Context;

import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;

public class KeyReplaceClient {
    public static void queryKeyReplaceStatus(Context context, DEResponse<KeyReplaceStatus, Exception> response) {
        response.onFailed(new UnsupportedOperationException("controller without key replace"));
    }

    public static void setKeyReplaceStatus(Context context, int status, DEResponse<KeyReplaceStatus, Exception> response) {
        response.onFailed(new UnsupportedOperationException("controller without key replace"));
    }
}
