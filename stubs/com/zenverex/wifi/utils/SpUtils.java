/* Stand-in for the gamepad SDK's named key-value store: values kept in memory per store name. */
package com.zenverex.wifi.utils;

import java.util.HashMap;
import java.util.Map;

public class SpUtils {
    private static final Map<String, SpUtils> STORES = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public static synchronized SpUtils getInstance(String name) {
        return STORES.computeIfAbsent(name, n -> new SpUtils());
    }

    public synchronized void put(String key, int value) { values.put(key, value); }
}
