package com.zenverex.gtouch.device.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.zenverex.gtouch.sdk.GamesirUtil;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;

import java.util.ArrayList;
import java.util.List;

/** Finds the attached USB controllers and connects one of them. */
public class UsbDeviceScanner {
    private static final UsbDeviceScanner INSTANCE = new UsbDeviceScanner();

    public interface ScanCallback {
        void onScanned(List<UsbHidDevice> devices);
    }

    public static UsbDeviceScanner getInstance() {
        return INSTANCE;
    }

    /** Lists the attached devices with a controller's name and a HID interface. */
    public static void scan(Context context, ScanCallback callback) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        List<UsbHidDevice> result = new ArrayList<>();
        for (UsbDevice usbDevice : manager.getDeviceList().values()) {
            if (GamesirUtil.checkGTouchDeviceName(usbDevice.getProductName())) {
                UsbHidDevice device = UsbHidDevice.toUsbHidDevice(context, usbDevice);
                if (device != null) {
                    result.add(device);
                }
            }
        }
        callback.onScanned(result);
    }

    /** Opens the device; a missing device fails at once. */
    public void connect(Context context, UsbHidDevice device, ConnectCallback callback) {
        if (device == null) {
            callback.onConnectFailed(null);
            return;
        }
        device.open(context, new ConnectCallback() {
            @Override
            public void onConnected(UsbHidDevice d) {
                USBDeviceManager.setUsbConnected(d, true);
                callback.onConnected(d);
            }

            @Override
            public void onConnectFailed(UsbHidDevice d) {
                USBDeviceManager.setUsbConnected(d, false);
                callback.onConnectFailed(d);
            }
        });
    }

    public void connectDevice(Context context, UsbHidDevice device, ConnectCallback callback) {
        connect(context, device, callback);
    }

    /** Writes one report to the open USB controller, trying up to `tries` times; false when none is open or every
     * write failed. The response, when given, hears the outcome. */
    public boolean sendData(byte[] data, int tries, DEResponse<Boolean, Exception> response) {
        UsbHidDevice device = USBDeviceManager.getCurrentDevice().device;
        boolean sent = false;
        for (int i = 0; i < tries && !sent && device != null && device.isConnected(); i++) {
            sent = device.write(data);
        }
        if (response != null) {
            if (sent) {
                response.onSuccessful(true);
            } else {
                response.onFailed(new Exception("no USB controller open"));
            }
        }
        return sent;
    }

    /** Tells the device listeners the current device again (after a mode switch). */
    public void refresh() {
        USBDeviceManager.dispatchCurrentDevice();
    }
}
