package com.zenverex.gtouch.device.bluetooth.entity;

/** One buffered touchpad sample: the translated stick point and its uptime in milliseconds. */
public class TouchData {
    public final float x;
    public final float y;
    public final long time;

    public TouchData(float x, float y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }
}
