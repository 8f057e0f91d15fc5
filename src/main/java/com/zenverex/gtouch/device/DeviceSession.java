package com.zenverex.gtouch.device;

import android.content.Context;

/** The USB device input of a setting screen, kept on from start to stop (as DeviceLifecycle does for resume/pause). */
public class DeviceSession {
    private final DeviceLifecycle lifecycle;

    private DeviceSession(Context context) {
        lifecycle = DeviceLifecycle.get(context);
    }

    public static DeviceSession getInstance(Context context) {
        return new DeviceSession(context);
    }

    public void start() {
        lifecycle.resume();
    }

    public void stop() {
        lifecycle.pause();
    }
}
