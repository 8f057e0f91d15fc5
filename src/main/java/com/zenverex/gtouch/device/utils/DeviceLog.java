package com.zenverex.gtouch.device.utils;

import com.zenverex.gwlibrary.log.LogUtil;

/** Device-layer log calls: LogUtil's, plus the long names the device code uses. */
public class DeviceLog extends LogUtil {
    public static void debug(String tag, String msg) { d(tag, msg); }
    public static void info(String tag, String msg) { i(tag, msg); }
    public static void log(String tag, String msg) { i(tag, msg); }
    public static void error(String tag, String msg, Throwable t) { e(tag, msg, t); }
}
