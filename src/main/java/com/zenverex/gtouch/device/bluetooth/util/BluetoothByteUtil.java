package com.zenverex.gtouch.device.bluetooth.util;

import java.util.List;

/** Text forms of controller packets for the logs. */
public class BluetoothByteUtil {
    /** Each byte as two hex digits, separated by sep. */
    public static String bytesToString(byte[] data, String sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; data != null && i < data.length; i++) {
            if (i > 0) sb.append(sep);
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }

    public static String join(List<?> items, String sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; items != null && i < items.size(); i++) {
            if (i > 0) sb.append(sep);
            sb.append(items.get(i));
        }
        return sb.toString();
    }
}
