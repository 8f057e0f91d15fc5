/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the firmware version request to
 * the controller maker's update server. No such server is reachable here, so the request fails. */
package com.zenverex.gtouch.sdk.ota;

import android.content.Context;

import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;
import com.zenverex.gtouch.sdk.ota.entity.GameSirersionsState;

public class OtaRequest {
    public static void checkVersion(Context context, String deviceType, String firmware, boolean beta,
                                    DEResponse<GameSirersionsState, Exception> response) {
        response.onFailed(new Exception("no update server"));
    }
}
