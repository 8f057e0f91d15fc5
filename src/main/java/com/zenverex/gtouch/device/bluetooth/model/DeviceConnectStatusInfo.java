/*
 * Reduces a Bluetooth or USB device wrapper to a flat connection summary: integer state and type
 * codes, a name, a type string and a gcm flag. Each constructor fills the fields only when the
 * wrapper is non-null and reports a real connection. Otherwise every field keeps its Java default,
 * so the object reads as disconnected with connectType 0 and null names. toString renders the two
 * codes through private helpers.
 */
package com.zenverex.gtouch.device.bluetooth.model;

import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;
import com.zenverex.gtouch.device.usb.USBDeviceManager;

public class DeviceConnectStatusInfo {

    public static final int CONNECTION_STATE_DISCONNECTED = 0;
    public static final int CONNECTION_STATE_CONNECTED = 1;

    public static final int CONNECT_TYPE_DOUBT = -1;
    public static final int CONNECT_TYPE_BLUETOOTH = 1;
    public static final int CONNECT_TYPE_USB = 2;

    // 连接状态
    private int connectionState;

    // 连接类型
    private int connectType;

    // 设备名称
    private String deviceName;

    // 设备类型
    private String deviceType;

    // 是否连接了gcm
    private boolean gcmConnected;

    /**
     * Any Bluetooth type other than NOT counts as connected. DOUBT maps to CONNECT_TYPE_DOUBT and
     * every other type to CONNECT_TYPE_BLUETOOTH, while gcmConnected is true only for BLE.
     */
    public DeviceConnectStatusInfo(BTDeviceManager.DeviceWrap device) {
        // device为null时保持未连接状态
        if(device != null){
            BTDeviceManager.ConnectType tmpDevice = device.type;
            // ConnectType.NOT时保持未连接状态
            if(tmpDevice != BTDeviceManager.ConnectType.NOT){
                this.connectionState = CONNECTION_STATE_CONNECTED;
                this.connectType = (tmpDevice == BTDeviceManager.ConnectType.DOUBT) ? CONNECT_TYPE_DOUBT : CONNECT_TYPE_BLUETOOTH;
                this.deviceName = device.getDeviceName();
                this.deviceType = device.getNormalizedName();
                this.gcmConnected = (device.type == BTDeviceManager.ConnectType.BLE) ? true : false;
            }
        }
    }

    public DeviceConnectStatusInfo(USBDeviceManager.DeviceWrap device) {
        // device为null时保持未连接状态
        if(device != null){
            // Only ConnectType.USB counts; any other value leaves the object disconnected. Here
            // gcmConnected comes from the wrapper, not from the connection type.
            if(device.connectType == USBDeviceManager.ConnectType.USB){
                this.connectionState = CONNECTION_STATE_CONNECTED;
                this.connectType = CONNECT_TYPE_USB;
                this.deviceName = device.getProductName2();
                this.deviceType = device.getDisplayName();
                this.gcmConnected = device.isGcmConnected();
            }
        }
    }

    public DeviceConnectStatusInfo() {
    }

    private String connectionStateToString() {
        String result;
        switch (this.connectionState){
            case CONNECTION_STATE_CONNECTED:
                result = "CONNECTED";
                break;
            case CONNECTION_STATE_DISCONNECTED:
                result = "DISCONNECTED";
                break;
            default:
                // Covers any code other than the two constants; for example, 5 prints as
                // UNKNOWN:5.
                result = "UNKNOWN:"+this.connectionState;
        }
        return result;
    }

    private String connectTypeToString() {
        String result;
        switch (this.connectType){
            case CONNECT_TYPE_BLUETOOTH:
                result = "BLUETOOTH";
                break;
            case CONNECT_TYPE_USB:
                result = "USB";
                break;
            default:
                // CONNECT_TYPE_DOUBT has no case of its own and lands here as DOUBT:-1. A
                // disconnected object's default type 0 prints as DOUBT:0.
                result = "DOUBT:"+this.connectType;
        }
        return result;
    }

    public int getConnectType() {
        return connectType;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean isGcmConnected() {
        return gcmConnected;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGcmConnected(boolean gcmConnected) {
        this.gcmConnected = gcmConnected;
    }

    @Override
    public String toString() {
        return "DeviceConnectStatusInfo{" +
                "connectionState=" + connectionStateToString() +
                ", connectType=" + connectTypeToString() +
                ", deviceName=" + deviceName +
                ", deviceType=" + deviceType +
                ", gcmConnected=" + gcmConnected +
                '}';
    }
}
