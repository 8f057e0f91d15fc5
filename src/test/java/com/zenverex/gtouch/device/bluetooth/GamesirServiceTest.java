/*
 * Drives the controller service through Robolectric: each test starts it with a "blue_mac" extra
 * and then inspects the singleton BluetoothInstance that the service fills in. That singleton
 * outlives a test, so each start uses a different address, and checks read state the service left
 * there. A later check finds the listener the service set up and sends a disconnect broadcast to
 * it. Another check calls the enable methods on an adapter that is already on. The last test needs
 * no started service: it reads the stop requests that the Bluetooth clean-up sends.
 */
package com.zenverex.gtouch.device.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamesirServiceTest {

    /** Started with a controller address, the service takes that controller as the one to connect. */
    @Test
    public void startWithAddressTargetsThatController() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamesirService.class)
                .putExtra("blue_mac", "00:11:22:33:44:55");
        // startCommand runs the service's start handling with flags 0 and start id 1, after create
        // has run.
        Robolectric.buildService(GamesirService.class, intent).create().startCommand(0, 1);
        assertEquals("00:11:22:33:44:55",
                BluetoothInstance.getInstance().getFoundDevice().getDevice().getAddress());
    }

    /** When the controller drops its Bluetooth connection, the service's link to it is closed. */
    @Test
    public void controllerDisconnectClosesTheLink() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamesirService.class)
                .putExtra("blue_mac", "00:11:22:33:44:66");
        Robolectric.buildService(GamesirService.class, intent).create().startCommand(0, 1);
        BluetoothInstance instance = BluetoothInstance.getInstance();
        // Polls for at most 200 × 10 ms, about two seconds, because the listener may not be set
        // yet when startCommand returns.
        for (int i = 0; i < 200 && instance.getListener() == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(instance.getListener());
        // The broadcast carries no device extra. The service's receiver drops the link on the
        // disconnect action alone.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        // Registered receivers run on the main looper, so it must be idled before the listener can
        // be cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(instance.getListener());
    }

    /** Asking to keep Bluetooth on while it already is on leaves the adapter on. */
    @Test
    public void enableRequestOnAnAdapterThatIsOnKeepsItOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamesirService.class)
                .putExtra("blue_mac", "00:11:22:33:44:77");
        Robolectric.buildService(GamesirService.class, intent).create().startCommand(0, 1);
        BluetoothInstance instance = BluetoothInstance.getInstance();
        // The adapter is switched on first, so the enable request below meets an adapter that is
        // already on.
        BluetoothAdapter.getDefaultAdapter().enable();
        assertTrue(instance.enableBluetooth());
        instance.enableBluetoothIfPending();
        assertTrue(instance.isEnabled());
    }

    /** The Bluetooth clean-up stops this service, as the manifest declares it. */
    @Test
    public void bluetoothCleanupStopsTheService() {
        BTDeviceManager.stopBluetoothServices(RuntimeEnvironment.getApplication());
        // The clean-up stops two services in a fixed order, and this one is stopped first. The
        // next call therefore reads the second stop, which must be this service.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService(); // the BLE service
        assertEquals(GamesirService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStoppedService().getComponent().getClassName());
    }
}
