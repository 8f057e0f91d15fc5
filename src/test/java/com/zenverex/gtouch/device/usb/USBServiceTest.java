/*
 * Connects the USB service to a simulated HID controller, disconnects it, and connects again. The
 * device gets one HID interface with one interrupt IN endpoint, and the shadow UsbManager
 * registers it with permission already granted, so connect needs no permission prompt.
 */
package com.zenverex.gtouch.device.usb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class USBServiceTest {

    @After
    public void forgetController() {
        // USBDeviceManager.currentDevice is static. It is reset after each test so that a
        // controller connected here is not still current in later tests.
        USBDeviceManager.currentDevice = new USBDeviceManager.DeviceWrap();
    }

    /** A controller that was connected and then disconnected can be connected again. */
    @Test
    public void reconnectsAfterDisconnect() {
        Context app = RuntimeEnvironment.getApplication();
        UsbInterface hid = new UsbInterface(0, 0, "hid", UsbConstants.USB_CLASS_HID, 0, 0);
        // Endpoint address 0x81 has the USB IN direction bit (0x80) set and endpoint number 1. The
        // endpoint uses interrupt transfers with 64-byte packets and an interval of 1.
        hid.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1)});
        UsbConfiguration config = new UsbConfiguration(1, "config", 0, 0);
        config.setInterfaces(new UsbInterface[]{hid});
        UsbDevice usb = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x3537, 0x1000, 0, 0, 0, null, null, "1.0",
                new UsbConfiguration[]{config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        // The second argument grants permission for the device, so the service can open it without
        // asking.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, true);
        UsbHidDevice device = UsbHidDevice.toUsbHidDevice(app, usb);
        // The service is only created, not started, so connect is called on it directly.
        USBService service = Robolectric.buildService(USBService.class).create().get();
        assertTrue(service.connect(device));
        assertTrue(service.isConnected());
        service.disconnect();
        // The second connect must succeed on the same device object, so disconnect has to leave
        // the service able to reconnect.
        assertTrue(service.connect(device));
    }
}
