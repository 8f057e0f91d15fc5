/*
 * Exercises the process-wide GTouchDeviceManager singleton by calling its device callbacks
 * directly and counting the StateEvents that reach the listener. Both tests share the singleton,
 * so each one sets its own listener and ends with Bluetooth turned off. That releases the current
 * controller before the next test runs.
 */
package com.zenverex.gtouch.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.zenverex.gtouch.sdk.entity.BluetoothConnectData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GTouchDeviceManagerTest {

    /** A Bluetooth controller becomes current when attached; Bluetooth turning off releases it. */
    @Test
    public void bluetoothOffReleasesTheCurrentBluetoothController() {
        Context context = RuntimeEnvironment.getApplication();
        GTouchDeviceManager manager = GTouchDeviceManager.getInstance();
        List<StateEvent> events = new ArrayList<>();
        // The listener appends every StateEvent in order, so the list size counts the
        // announcements.
        manager.setIGameSirEventListener(events::add);

        // Attaching alone makes the device current and sets its name. The connected flag checked
        // next stays false because no connect callback came.
        manager.onDeviceAttached(context, new BluetoothConnectData("GameSir-G8"));
        assertEquals("GameSir-G8", manager.getConnectedDeviceName());
        assertFalse(manager.isGCMConnected());

        manager.onBluetoothEnableChanged(context, false);
        assertNull(manager.getCurrentDevice());
        // Over the attach and the Bluetooth-off together, exactly two events reach the listener.
        assertEquals(2, events.size());
    }

    /** A controller that connected before it was attached is announced when it attaches. */
    @Test
    public void attachingTheConnectedControllerAnnouncesIt() {
        BluetoothConnectData controller = new BluetoothConnectData("GameSir-G7");
        Context context = RuntimeEnvironment.getApplication();
        GTouchDeviceManager manager = GTouchDeviceManager.getInstance();
        List<StateEvent> events = new ArrayList<>();
        manager.setIGameSirEventListener(events::add);
        // The connect callback comes before the attach here, which is the reverse of the first
        // test.
        manager.onDeviceGCMConnected(context, controller);
        manager.onDeviceAttached(context, controller);
        // The count is taken before the clean-up below, so events from the release are not
        // counted.
        int announced = events.size();
        // Bluetooth off releases the shared manager's controller before the next test
        manager.onBluetoothEnableChanged(context, false);
        // The assertion comes after the release, so the singleton is freed even when the count is
        // wrong.
        assertEquals(2, announced);
    }
}
