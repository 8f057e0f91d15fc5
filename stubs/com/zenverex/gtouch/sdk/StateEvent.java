/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: a controller state event (state
 * code and the device's connect data). */
package com.zenverex.gtouch.sdk;

import com.zenverex.gtouch.sdk.entity.ConnectData;

public class StateEvent {
    private int state;
    private ConnectData connectData;

    public void setState(int state) {
        this.state = state;
    }

    public void setConnectData(ConnectData connectData) {
        this.connectData = connectData;
    }
}
