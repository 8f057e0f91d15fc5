/*
 * Keeps one instance per Context and switches the USB device manager's receiver on with resume and
 * off with pause. The registered flag makes repeated resumes register only once and makes a pause
 * without an earlier resume do nothing.
 */
package com.zenverex.gtouch.device;

import android.content.Context;

import com.zenverex.gtouch.device.usb.USBDeviceManager;

import java.util.WeakHashMap;

/** Device input of one screen: the USB attach/detach receiver is registered while the screen is resumed. */
public class DeviceLifecycle {
    /**
     * Keyed weakly by Context; get is synchronized, so callers with the same context always share
     * one instance and one registered flag.
     */
    private static final WeakHashMap<Context, DeviceLifecycle> INSTANCES = new WeakHashMap<>();
    private final USBDeviceManager usbDeviceManager;
    private boolean registered;

    private DeviceLifecycle(Context context) {
        usbDeviceManager = new USBDeviceManager(context);
    }

    public static synchronized DeviceLifecycle get(Context context) {
        DeviceLifecycle lifecycle = INSTANCES.get(context);
        if (lifecycle == null) {
            lifecycle = new DeviceLifecycle(context);
            INSTANCES.put(context, lifecycle);
        }
        return lifecycle;
    }

    public void resume() {
        if (!registered) {
            usbDeviceManager.register();
            registered = true;
        }
    }

    public void pause() {
        if (registered) {
            usbDeviceManager.unregister();
            registered = false;
        }
    }
}
