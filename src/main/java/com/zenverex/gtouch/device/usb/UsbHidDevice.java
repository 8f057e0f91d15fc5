/*
 * Wraps the first HID-class interface of one attached USB device. toUsbHidDevice picks that
 * interface, and the constructor sorts its endpoints into in and out. open obtains permission,
 * asking the user through a one-shot broadcast when needed, and then connect opens the device and
 * claims the interface. After that, read and write do bulk transfers until close releases the
 * connection. connection is non-null only between a successful connect and close, and isConnected
 * reports exactly that.
 */
package com.zenverex.gtouch.device.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/** A USB controller's HID interface: opened with the user's permission, then read and written by interrupt transfers. */
public class UsbHidDevice {
    private static final String ACTION_USB_PERMISSION = "com.zenverex.gtouch.USB_PERMISSION";
    private final UsbManager manager;
    private final UsbDevice usbDevice;
    private final UsbInterface hidInterface;
    private UsbEndpoint in;
    private UsbEndpoint out;
    private UsbDeviceConnection connection;

    private UsbHidDevice(UsbManager manager, UsbDevice usbDevice, UsbInterface hidInterface) {
        this.manager = manager;
        this.usbDevice = usbDevice;
        this.hidInterface = hidInterface;
        // Endpoints are sorted by direction only; if there are several of one direction, the last
        // one seen is kept.
        for (int i = 0; i < hidInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = hidInterface.getEndpoint(i);
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                in = endpoint;
            } else {
                out = endpoint;
            }
        }
    }

    /** Null when the device has no HID interface. */
    public static UsbHidDevice toUsbHidDevice(Context context, UsbDevice usbDevice) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface intf = usbDevice.getInterface(i);
            // Only the first HID interface is used, even when the device exposes more than one.
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                return new UsbHidDevice(manager, usbDevice, intf);
            }
        }
        return null;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    /** Asks for permission first when the app does not hold it. */
    public void open(Context context, ConnectCallback callback) {
        if (manager.hasPermission(usbDevice)) {
            connect(callback);
            return;
        }
        Context app = context.getApplicationContext();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The receiver unregisters on its first broadcast, so each open call handles
                // exactly one permission answer.
                app.unregisterReceiver(this);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    connect(callback);
                } else {
                    callback.onConnectFailed(UsbHidDevice.this);
                }
            }
        }, new IntentFilter(ACTION_USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED);
        // setPackage keeps the permission broadcast inside this app, matching the not-exported
        // receiver registered above.
        Intent request = new Intent(ACTION_USB_PERMISSION).setPackage(app.getPackageName());
        manager.requestPermission(usbDevice, PendingIntent.getBroadcast(app, 0, request, PendingIntent.FLAG_MUTABLE));
    }

    private void connect(ConnectCallback callback) {
        connection = manager.openDevice(usbDevice);
        // A device without an IN endpoint is refused, since read needs one; a missing OUT endpoint
        // is allowed and only makes write return false. The claim uses force true, so a kernel
        // driver holding the interface is detached. Every failure path calls close, so a
        // half-opened connection is not kept.
        if (connection == null || in == null || !connection.claimInterface(hidInterface, true)) {
            close();
            callback.onConnectFailed(this);
        } else {
            callback.onConnected(this);
        }
    }

    public byte[] read(int len) {
        // A timeout of 0 makes the transfer wait with no time limit.
        return read(len, 0);
    }

    public byte[] read(int len, int timeout) {
        byte[] data = new byte[len];
        // The returned array is always len bytes long; any bytes the transfer did not fill stay
        // zero.
        connection.bulkTransfer(in, data, len, timeout);
        return data;
    }

    public boolean write(byte[] data) {
        // A write gives up after 500 ms; a negative transfer result counts as failure.
        return out != null && connection.bulkTransfer(out, data, data.length, 500) >= 0;
    }

    public boolean isConnected() {
        return connection != null;
    }

    public void close() {
        // The interface is released before the connection closes. Clearing the field turns
        // isConnected false and makes a second close do nothing.
        if (connection != null) {
            connection.releaseInterface(hidInterface);
            connection.close();
            connection = null;
        }
    }
}
