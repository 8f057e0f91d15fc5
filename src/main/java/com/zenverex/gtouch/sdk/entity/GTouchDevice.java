/*
 * Wraps one ConnectData together with two mutable flags, connected and attached, that callers set
 * as the link state changes. Equality and hash come from the ConnectData alone, so two wrappers
 * for the same connection match in sets and maps whatever their flags. Flipping a flag never moves
 * an entry to another hash bucket.
 */
package com.zenverex.gtouch.sdk.entity;

import java.util.Objects;

public class GTouchDevice {

    /**
     * 此对象持有的连接数据对象
     */
    private final ConnectData connectData;

    /**
     * 此对象持有的连接成功的标志
     */
    private boolean connected;

    /**
     * 此对象持有的设备实际连接和配置的标志
     */
    private boolean attached;

    public GTouchDevice(ConnectData connectData) {
        this.connectData = connectData;
    }

    /**
     * With the one-argument constructor attached starts false; connected starts false with both
     * constructors.
     */
    public GTouchDevice(ConnectData connectData, boolean attached) {
        this.connectData = connectData;
        this.attached = attached;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GTouchDevice)) {
            return false;
        }
        GTouchDevice device = (GTouchDevice) obj;
        return this.getConnectData().equals(device.getConnectData());
    }

    public ConnectData getConnectData() {
        return connectData;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getConnectData());
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

}
