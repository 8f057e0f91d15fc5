/*
 * Feeds raw controller packets into SppDataHelper.parseGamepadData and checks two results: what
 * the Bluetooth controller test screen shows, and which controller index the listeners receive for
 * keys and for sticks. SppDataHelper keeps its listeners in static state, so a test that adds one
 * also removes it. The last test tracks BTDeviceManager's static connected device: it sets a
 * device, opens the screen, then resets the device and waits for the screen to finish.
 */
package com.zenverex.gtouch.sdk.gamepadtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import android.bluetooth.BluetoothAdapter;

import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;
import com.zenverex.gtouch.device.bluetooth.model.AxisEvent;
import com.zenverex.gtouch.device.bluetooth.util.SppDataHelper;
import com.zenverex.gtouch.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothGamePadTestActivityTest {

    /**
     * Eight zero axis values: every stick and trigger at rest, so only the key array changes
     * between packets.
     */
    private static final float[] CENTRED = new float[8];

    /** The controller test screen shows a button as pressed while the controller's packets report it down. */
    @Test
    public void controllerPacketsLightTheButtonOnTheTestScreen() {
        // setup takes the activity through create, start and resume, so its views exist and it is
        // listening for packets.
        ActivityController<BluetoothGamePadTestActivity> controller = Robolectric.buildActivity(
                BluetoothGamePadTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BluetoothGamePadTestActivity.class)).setup();
        TextView a = controller.get().findViewById(R.id.tv_A);
        // The left-stick button's label reads "LS", although its view id is tv_L3.
        assertEquals("LS", ((TextView) controller.get().findViewById(R.id.tv_L3)).getText().toString());

        // Ten key slots per packet. A 1 marks a key as down, so an all-zero array means every key
        // is released.
        int[] keys = new int[10];
        keys[0] = 1; // slot 0: button A
        // The arguments are keys, axes, a null third argument, controller index 0 and the device
        // name.
        SppDataHelper.parseGamepadData(keys, CENTRED, null, 0, "Gamesir-G4");
        // The screen's update is posted to the main looper, so the looper is idled before the view
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isSelected());

        // An all-zero packet releases A, and the screen must clear the selection it set before.
        SppDataHelper.parseGamepadData(new int[10], CENTRED, null, 0, "Gamesir-G4");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isSelected());
        controller.pause().stop().destroy();
    }

    /** Stick data from the second controller is reported for that controller, as its keys are. */
    @Test
    public void secondControllerSticksCarryItsIndex() {
        // Single-element arrays act as mutable holders that the anonymous listener can write to.
        // The value -1 shows that a callback never ran.
        int[] keyIndex = {-1};
        int[] axisIndex = {-1};
        SppDataHelper.SppDataListener listener = new SppDataHelper.SppDataListener() {
            @Override
            public void onMouseData(int gamepadIndex, int left, int width, int height) {
            }

            @Override
            public void onMouseModeChange(int mode) {
            }

            @Override
            public void onGamesirMouseData(int gamepadIndex, int x, int y, int mouseMode, int leftRight) {
            }

            @Override
            public void onGamesirKeyDown(int gamepadindex, KeyEvent event) {
                keyIndex[0] = gamepadindex;
            }

            @Override
            public void onGamesirKeyUp(int gamepadindex, KeyEvent event) {
            }

            @Override
            public void onGamesirTouchPad(int gamepadIndex, int x, int y, int type) {
            }

            @Override
            public void onGamesir3D(int gamepadIndex, AxisEvent axisEvent) {
                axisIndex[0] = axisEvent.getGamepadIndex();
            }
        };
        SppDataHelper.addListener(listener);
        int[] keys = new int[10];
        keys[0] = 1; // slot 0: button A
        // The packet is sent with controller index 1. The key callback then reports 2, the index
        // plus one, and the assertions below expect exactly that.
        SppDataHelper.parseGamepadData(keys, CENTRED, null, 1, "Gamesir-G4");
        // The release packet follows the press, so the stick callback below has been given the
        // same controller.
        SppDataHelper.parseGamepadData(new int[10], CENTRED, null, 1, "Gamesir-G4");
        // The listener is removed before the assertions, so a failure does not leave it registered
        // for other tests.
        SppDataHelper.removeListener(listener);
        assertEquals(2, keyIndex[0]);
        // The stick event's index must equal the key event's index: 2 here.
        assertEquals(keyIndex[0], axisIndex[0]);
    }

    /** The test screen closes once the Bluetooth controller is reported gone. */
    @Test
    public void screenClosesWhenControllerDisconnects() throws InterruptedException {
        // A connected HID device must be set before the screen opens, or there would be no
        // controller for it to show.
        BTDeviceManager.setConnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                BTDeviceManager.ConnectType.HID);
        BluetoothGamePadTestActivity activity = Robolectric.buildActivity(BluetoothGamePadTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BluetoothGamePadTestActivity.class)).setup().get();
        BTDeviceManager.resetConnectDevice();
        // Waits up to 200 rounds of 10 ms, idling the main looper each time so that a posted
        // finish can run.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }
}
