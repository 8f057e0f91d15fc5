package com.zenverex.gtouch.sdk.entity;

/** Connection data of a Bluetooth controller: its name and address. */
public class BluetoothConnectData extends ConnectData {

    private String address;

    public BluetoothConnectData(String name) {
        super(name);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
