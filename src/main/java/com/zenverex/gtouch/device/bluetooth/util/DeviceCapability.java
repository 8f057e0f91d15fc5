package com.zenverex.gtouch.device.bluetooth.util;

/** What the connected controller supports. */
public class DeviceCapability {
    /** Handle model of events whose model name is not read: 4, the model AxisEvent gives any unlisted name. */
    public static int defaultHandleModel = 4;
}
