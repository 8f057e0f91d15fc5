/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the Usb controller connection
 * handler. With no controller connected, connect and disconnect fail and there is no device info. */
package com.zenverex.gtouch.sdk.handler.device;

import android.content.Context;

import com.zenverex.gtouch.device.bluetooth.model.DeviceInfo;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.sdk.entity.ConnectData;

import handler.DeviceHandlerCallback;
import handler.IDeviceHandler;

public class UsbDeviceHandler implements IDeviceHandler {
    private static final UsbDeviceHandler INSTANCE = new UsbDeviceHandler();

    public static UsbDeviceHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void connect(Context context, ConnectData connectData, DeviceHandlerCallback callback) {
        callback.onError(-1, "no controller connected");
    }

    @Override
    public void disconnect(Context context, ConnectData connectData, DeviceHandlerCallback callback) {
        callback.onError(-1, "no controller connected");
    }

    @Override
    public DeviceStatusInfo getDeviceStatusInfo() {
        return null;
    }

    @Override
    public DeviceInfo getConnectedDeviceInfo() {
        return null;
    }
}
