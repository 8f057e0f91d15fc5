/*
 * Callbacks for input hardware: Bluetooth HID devices connecting or disconnecting, Bluetooth
 * turning on or off, and USB devices attaching or detaching.
 */
package listener;

import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;

/** Controller events that HandlerBroadcastReceiver forwards. */
public interface DeviceEventListener {
    void onHidConnected(BluetoothDevice device);

    void onHidDisConnected(BluetoothDevice device);

    void onBluetoothEnableChanged(boolean enabled);

    void onUsbAttached(UsbDevice device);

    void onUsbDetached(UsbDevice device);
}
