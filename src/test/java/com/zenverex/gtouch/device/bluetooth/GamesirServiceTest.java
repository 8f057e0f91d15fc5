package com.zenverex.gtouch.device.bluetooth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
        Robolectric.buildService(GamesirService.class, intent).create().startCommand(0, 1);
        assertEquals("00:11:22:33:44:55",
                BluetoothInstance.getInstance().getFoundDevice().getDevice().getAddress());
    }
}
