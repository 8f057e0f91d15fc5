/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the touch-mapping handler that
 * talks to the controller. With no controller connected every request answers with an error. */
package com.zenverex.gtouch.sdk.handler.gtouch;

import android.content.Context;

import com.zenverex.gtouch.sdk.GTouchCallbacks.ResultCallback;
import com.zenverex.gtouch.sdk.entity.ConnectData;
import com.zenverex.gtouch.sdk.entity.GamePkgInfo;

public class GTouchHandler {
    private static final GTouchHandler INSTANCE = new GTouchHandler();

    public static GTouchHandler getInstance(Context context) {
        return INSTANCE;
    }

    private static void fail(ResultCallback call) {
        if (call != null) {
            call.onError(-1, "no controller connected");
        }
    }

    public void notifyGameState(GamePkgInfo info, ResultCallback call) {
        fail(call);
    }

    public void applyConfigFile(ConnectData device, GamePkgInfo info, String path, ResultCallback call) {
        fail(call);
    }

    public void setTouchEnabled(GamePkgInfo info, boolean touch, ResultCallback call) {
        fail(call);
    }

    public void showUi(GamePkgInfo info, Context context, boolean show, int type, ResultCallback call) {
        fail(call);
    }

    public void onConnectGCM(ConnectData device, ResultCallback call) {
        fail(call);
    }

    public void sendRotation(GamePkgInfo info, ResultCallback call) {
        fail(call);
    }
}
