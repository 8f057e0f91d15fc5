/*
 * Builds the connection record for a newly found device. A Bluetooth device becomes a
 * BluetoothConnectData named by the device name and given its address. A USB device becomes a
 * UsbConnectData named by its product name and holding the UsbDevice itself. Both return null for
 * null input.
 */
package com.zenverex.gtouch.sdk.entity;

import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;

public class ConnectDataFactory {

    public static ConnectData factory(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            return null;
        }
        BluetoothConnectData connectData = new BluetoothConnectData(bluetoothDevice.getName());
        connectData.setAddress(bluetoothDevice.getAddress());
        return connectData;
    }

    public static ConnectData factory(UsbDevice usbDevice) {
        if (usbDevice == null) {
            return null;
        }
        UsbConnectData connectData = new UsbConnectData(usbDevice.getProductName());
        connectData.setUsbDevice(usbDevice);
        return connectData;
    }
}
