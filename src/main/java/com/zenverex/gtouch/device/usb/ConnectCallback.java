package com.zenverex.gtouch.device.usb;

/** Result of opening a USB HID controller. */
public interface ConnectCallback {
    void onConnected(UsbHidDevice device);

    void onConnectFailed(UsbHidDevice device);
}
