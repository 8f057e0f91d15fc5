package com.zenverex.gtouch.sdk.ota;

/** Display forms of device names. */
public class TextUtil {
    /** A product name as shown to the user: trimmed, empty when unknown. */
    public static String formatName(String name) {
        return name == null ? "" : name.trim();
    }
}
