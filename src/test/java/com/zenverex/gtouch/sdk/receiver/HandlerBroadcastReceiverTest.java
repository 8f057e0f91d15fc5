/*
 * Calls the receiver's onReceive directly, with no registration, and records which intents reach
 * the DeviceEventListener. A connect from a known controller name is passed on. A disconnect from
 * an unknown name is dropped. Only settled adapter states are reported: the turning-on state is
 * dropped, and the off state becomes an enabled-false callback.
 */
package com.zenverex.gtouch.sdk.receiver;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

import listener.DeviceEventListener;

@RunWith(RobolectricTestRunner.class)
public class HandlerBroadcastReceiverTest {

    /**
     * Events are kept in arrival order, so the final assertion checks both which callbacks ran and
     * their order.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback records a short string. The Bluetooth ones include the device name, which
     * shows which device got through.
     */
    private final DeviceEventListener listener = new DeviceEventListener() {
        @Override public void onHidConnected(BluetoothDevice device) { events.add("connected " + device.getName()); }
        @Override public void onHidDisConnected(BluetoothDevice device) { events.add("disconnected " + device.getName()); }
        @Override public void onBluetoothEnableChanged(boolean enabled) { events.add("enabled " + enabled); }
        @Override public void onUsbAttached(UsbDevice device) { events.add("attached"); }
        @Override public void onUsbDetached(UsbDevice device) { events.add("detached"); }
    };

    /**
     * The device's name is what the receiver filters on. The shadow sets it, because a device made
     * from an address alone has no name.
     */
    private BluetoothDevice device(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ((ShadowBluetoothDevice) Shadow.extract(device)).setName(name);
        return device;
    }

    /** Only controllers the SDK knows by name are passed on; adapter turning on/off states are ignored. */
    @Test
    public void forwardsOnlyKnownControllersAndSettledAdapterStates() {
        HandlerBroadcastReceiver receiver = new HandlerBroadcastReceiver(listener);
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device("00:11:22:33:44:55", "GameSir-G8")));
        // A device with an unknown name: its disconnect produces no event.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device("00:11:22:33:44:66", "Headphones")));
        // A transitional state: it is ignored and not reported as on or off.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // Exactly two events, in this order: the known controller's connect, then Bluetooth off.
        assertEquals(List.of("connected GameSir-G8", "enabled false"), events);
    }
}
