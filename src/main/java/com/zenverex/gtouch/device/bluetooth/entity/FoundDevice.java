package com.zenverex.gtouch.device.bluetooth.entity;

import android.bluetooth.BluetoothDevice;

/** A controller seen during discovery: its reported name and the device. */
public class FoundDevice {
    private final String name;
    private final BluetoothDevice device;

    public FoundDevice(String name, BluetoothDevice device) {
        this.name = name;
        this.device = device;
    }

    public String getName() {
        return name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
